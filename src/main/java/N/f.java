package N;

/** Content info wrapper. */
public class f {
    public final O0.g_2 impl;

    public f(O0.g_2 impl) {
        this.impl = impl;
    }
}
