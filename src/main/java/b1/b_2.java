package b1;

/** Type helper: default value and type test. */
public interface b_2 {
    Object h();

    boolean u(Object value);
}
