package review;

// Codec tag of review parcels.
public class ReviewCodec {
    public static int tag;
}
