package S3;

/** A template. */
public interface JsonTemplate {
}
