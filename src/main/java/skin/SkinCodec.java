package skin;

// Codec tag of app-update parcels.
public class SkinCodec {
    public static int tag;
}
