package model;

// A div of a custom type.
public class CustomDiv extends DivProperties {
    /**
     * Defaults to a constant empty string, never null.
     */
    public Expression<String> customType = new Expression<>("");
}
