/*
 * Base div properties: both sizes start as wrap content, alignments start null.
 */
package model;

// Properties every div has.
public class DivProperties {
    public SizeSpec width = new WrapContentSize();
    public SizeSpec height = new WrapContentSize();
    public String id;
    public Expression<HorizontalAlignment> alignmentHorizontal;
    public Expression<VerticalAlignment> alignmentVertical;

    public Expression<HorizontalAlignment> alignmentHorizontal() {
        return alignmentHorizontal;
    }

    public Expression<VerticalAlignment> alignmentVertical() {
        return alignmentVertical;
    }

    /**
     * Identity is the object itself, so two divs with equal fields still get different keys.
     */
    public Object identityKey() {
        return this;
    }
}
