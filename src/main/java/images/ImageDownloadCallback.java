package images;

/** Result slot of an image download. */
public interface ImageDownloadCallback {
}
