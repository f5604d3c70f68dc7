package S3;

/** A template. */
public interface b_2 {
}
