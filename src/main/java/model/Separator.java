package model;

// Where a container shows its separators.
public class Separator {
    /**
     * By default separators show only between items, not at start or end.
     */
    public Expression<Boolean> showAtStart = new Expression<>(false);
    public Expression<Boolean> showBetween = new Expression<>(true);
    public Expression<Boolean> showAtEnd = new Expression<>(false);
}
