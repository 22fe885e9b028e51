/*
 * Holder that groups a list of effects, a VideoInfoTransform and a ModalSheetHolder; the
 * constructor stores each reference as given in a public final field, without checks.
 */
package app.media4;

import java.util.List;

import app.mesh.TextureRenderer;
import app.prefs2.AppUtils;
import app.video.ModalSheetHolder;

public final class VideoConfig {
    public static final int DEFAULT_FLAGS = 0;
    public final List effects;
    public final VideoInfoTransform transform;
    public final ModalSheetHolder options;

    static {
        AppUtils.singletonListOf(new TextureRenderer());
    }

    public VideoConfig(List list, VideoInfoTransform videoInfoTransform, ModalSheetHolder modalSheetHolder) {
        this.effects = list;
        this.transform = videoInfoTransform;
        this.options = modalSheetHolder;
    }
}
