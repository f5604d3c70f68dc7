package app.compat;

/** Text layout helper for API levels before 34. */
public class LegacyTextLayout extends TextLayoutCompat {
}
