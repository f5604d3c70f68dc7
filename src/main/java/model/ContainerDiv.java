/*
 * Container div properties with constant defaults: vertical orientation, content aligned to start
 * and top, and an aspect ratio of 0.0 once an Aspect is set.
 */
package model;

// A container div.
public class ContainerDiv extends DivProperties {
    public Aspect aspect;
    public Expression<Orientation> orientation = new Expression<>(Orientation.VERTICAL);
    public Object itemBuilder;
    public Expression<HorizontalAlignment> contentAlignmentHorizontal = new Expression<>(HorizontalAlignment.START);
    public Expression<VerticalAlignment> contentAlignmentVertical = new Expression<>(VerticalAlignment.TOP);

    public static class Aspect {
        public Expression<Double> ratio = new Expression<>(0.0);
    }
}
