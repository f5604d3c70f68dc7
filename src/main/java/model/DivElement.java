package model;

// A div wrapped with its kind.
public class DivElement {
    /**
     * value() returns this same wrapped DivProperties.
     */
    public final DivProperties value;

    public DivElement(DivProperties value) {
        this.value = value;
    }

    public DivProperties value() {
        return value;
    }
}
