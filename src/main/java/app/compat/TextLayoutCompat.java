package app.compat;

/** Common type of the per-version text layout helpers. */
public abstract class TextLayoutCompat {
}
