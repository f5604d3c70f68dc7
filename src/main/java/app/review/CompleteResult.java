package app.review;

/** Result of a completed review flow. */
public class CompleteResult {
}
