package animation.effects;

import app.push.image.ImageUtils;

public abstract class IndexTable {
    // Switch mapping table sized to the values returned by ImageUtils.createArray.
    public static final int[] indices;

    static {
        // Length follows the values ImageUtils.createArray(2) returns; entry 1 maps to case 1.
        int[] arr = new int[ImageUtils.createArray(2).length];
        try {
            arr[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        indices = arr;
    }
}
