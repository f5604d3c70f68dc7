package app.compat;

/** Default layout helper instance. */
public class DefaultLayout {
}
