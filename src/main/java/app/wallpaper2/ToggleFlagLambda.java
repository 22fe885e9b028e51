/*
 * Callback that changes loading or empty-state flags on a WallpaperDetailViewModel: mode 0 clears
 * isLoading, mode 1 flips isEmptyStateVisible, and any other mode sets isLoading.
 */
package app.wallpaper2;

import app.wallpaper.detail.WallpaperDetailViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ToggleFlagLambda implements Function0 {
    public final int mode;
    public final WallpaperDetailViewModel toggleState;

    public ToggleFlagLambda(final WallpaperDetailViewModel toggleState, final int mode) {
        this.mode = mode;
        this.toggleState = toggleState;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                this.toggleState.isLoading.setValue(false);
                break;
            }
            case 1: {
                // Reads the current value and writes its negation, so two calls return the flag to
                // where it started.
                this.toggleState.isEmptyStateVisible.setValue(!(boolean)this.toggleState.isEmptyStateVisible.getValue());
                break;
            }
            default: {
                this.toggleState.isLoading.setValue(true);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
