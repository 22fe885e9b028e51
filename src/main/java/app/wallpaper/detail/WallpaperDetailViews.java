package app.wallpaper.detail;

import androidx.compose.runtime.Composer;

import app.wallpaper2.WallpaperDetailKt;
import io.belvinor.android.box.data.MaterialData;
import kotlin.jvm.functions.Function1;

/**
 * The wallpaper detail page of one pager item (app.wallpaper2 WallpaperDetail), for the pager's
 * content lambda, which holds the Composer itself.
 */
public final class WallpaperDetailViews {
    private WallpaperDetailViews() {
    }

    /**
     * onSettingClick receives the loaded wallpaper bitmap (the set-wallpaper dialog), trackBuilder
     * fills the "set_wallpaper_click" event.
     */
    public static void DetailPage(WallpaperDetailViewModel viewModel, MaterialData data, Function1 onSettingClick,
                                  Function1 trackBuilder, Composer composer, int changed) {
        WallpaperDetailKt.WallpaperDetail(viewModel, data, onSettingClick, trackBuilder, composer, changed);
    }
}
