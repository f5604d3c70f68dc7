package util;

// Same helpers as utils.BitmapUtils.
public class BitmapUtils extends utils.BitmapUtils {
}
