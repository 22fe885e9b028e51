package guide.shape;

import android.graphics.Path;

import kotlin.jvm.functions.Function0;

/**
 * Builds the outline path a {@link HighlightShape} keeps in its lazy holder; one empty path per
 * shape, made on first use.
 */
public final class HolderFactory implements Function0<Path> {
    public static final HolderFactory FACTORY = new HolderFactory();

    @Override
    public Path invoke() {
        return new Path();
    }
}
