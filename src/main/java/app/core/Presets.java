/*
 * Holds shared instances created once when the class loads: five Preset objects built with 2
 * through 6, plus a ResultHolder and a TaggedHolder both built with 3.
 */
package app.core;

import app.results.ResultHolder;

import adapter2.TaggedHolder;

public abstract class Presets {

    public static final Preset TYPE_TWO = new Preset(2);
    public static final Preset TYPE_FIVE = new Preset(5);
    public static final Preset TYPE_SIX = new Preset(6);
    public static final Preset TYPE_FOUR = new Preset(4);
    public static final ResultHolder RESULT_HOLDER_THREE = new ResultHolder(3);
    public static final Preset TYPE_THREE = new Preset(3);
    public static final TaggedHolder TAGGED_HOLDER_THREE = new TaggedHolder(3);
}
