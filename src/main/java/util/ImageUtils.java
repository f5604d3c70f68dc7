package util;

// Same helpers as utils.ImageUtils.
public class ImageUtils extends utils.ImageUtils {
}
