package base;

/** Base of the view contracts. */
public interface BaseContract {
}
