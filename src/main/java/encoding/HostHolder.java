package encoding;

/** A named field. */
public class HostHolder {
    public final String name;

    public HostHolder(String name) {
        this.name = name;
    }
}
