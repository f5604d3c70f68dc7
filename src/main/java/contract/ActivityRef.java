package contract;

/** The presenter's handle on its activity. */
public interface ActivityRef {
}
