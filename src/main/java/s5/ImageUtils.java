package s5;

// Same helpers as utils.ImageUtils.
public class ImageUtils extends utils.ImageUtils {
}
