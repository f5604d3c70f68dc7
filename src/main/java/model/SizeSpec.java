package model;

// Size of a div along one axis.
public class SizeSpec {
    /**
     * value() returns this field as is, null until set.
     */
    public Object value;

    public Object value() {
        return value;
    }
}
