package bundle;

/** Bundle parcel codec. */
public final class BundleCodec {
    public static int tag;
}
