/*
 * Stores twenty-seven arguments plus three changed-flag words for the LorlaZaSetting composable.
 * When the runtime invokes it, it passes them back unchanged, so the only work at restart is
 * recomputing the flags.
 */
package app.charging.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.callbacks.LorlaZaSettingUiState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Restart block for LorlaZaSetting. It holds every argument of one call so the
 * composable can run again with the same inputs when its scope is invalidated. Field order follows
 * that call's parameter order and must stay in step with it.
 */
public final class LorlaZaSettingContent implements Function2 {
    public final Modifier modifier;
    /**
     * Held by reference from the original call, so a re-run draws with this same state object, not
     * a newer one.
     */
    public final LorlaZaSettingUiState uiState;
    public final boolean showPreview;
    public final boolean enabled;
    public final boolean loading;
    public final Function1 onSettingChange;
    public final Function0 onCloseClick;
    public final Function0 onConfirmClick;
    public final boolean isSelected;
    public final Function0 onItemClick;
    public final Function0 onBackClick;
    public final Function0 onRetryClick;
    public final boolean hasPermission;
    /**
     * The only String argument; stored exactly as the caller passed it.
     */
    public final String downloadedPath;
    public final Function0 onPreviewClick;
    public final Function0 onUploadClick;
    public final Function1 onSelectType;
    public final Function1 onSelectMode;
    public final Function1 onSelectStyle;
    public final boolean showDialog;
    public final boolean isDark;
    public final Function1 onDismiss;
    public final boolean isPlaying;
    public final Function1 onSelectSpeed;
    public final Function0 onInfoClick;
    public final boolean showBadge;
    public final Function1 onRemoveClick;
    /**
     * Packed change state for the first ten arguments, modifier through onItemClick, three bits
     * each above the low force bit.
     */
    public final int changedFlags;
    /**
     * Same packing for arguments eleven to twenty, onBackClick through showDialog.
     */
    public final int changedFlags1;
    /**
     * Covers the last seven, isDark through onRemoveClick; at ten arguments per word, 27 arguments
     * need three words.
     */
    public final int changedFlags2;

    /**
     * Parameters are matched by position only; swapping two of the same type, such as two
     * Function0 callbacks, still compiles but rewires the screen.
     */
    public LorlaZaSettingContent(Modifier modifier, LorlaZaSettingUiState uiState, boolean showPreview, boolean enabled, boolean loading, Function1 onSettingChange, Function0 onCloseClick, Function0 onConfirmClick, boolean isSelected, Function0 onItemClick, Function0 onBackClick, Function0 onRetryClick, boolean hasPermission, String downloadedPath, Function0 onPreviewClick, Function0 onUploadClick, Function1 onSelectType, Function1 onSelectMode, Function1 onSelectStyle, boolean showDialog, boolean isDark, Function1 onDismiss, boolean isPlaying, Function1 onSelectSpeed, Function0 onInfoClick, boolean showBadge, Function1 onRemoveClick, int changedFlags, int changedFlags1, int changedFlags2) {
        this.modifier = modifier;
        this.uiState = uiState;
        this.showPreview = showPreview;
        this.enabled = enabled;
        this.loading = loading;
        this.onSettingChange = onSettingChange;
        this.onCloseClick = onCloseClick;
        this.onConfirmClick = onConfirmClick;
        this.isSelected = isSelected;
        this.onItemClick = onItemClick;
        this.onBackClick = onBackClick;
        this.onRetryClick = onRetryClick;
        this.hasPermission = hasPermission;
        this.downloadedPath = downloadedPath;
        this.onPreviewClick = onPreviewClick;
        this.onUploadClick = onUploadClick;
        this.onSelectType = onSelectType;
        this.onSelectMode = onSelectMode;
        this.onSelectStyle = onSelectStyle;
        this.showDialog = showDialog;
        this.isDark = isDark;
        this.onDismiss = onDismiss;
        this.isPlaying = isPlaying;
        this.onSelectSpeed = onSelectSpeed;
        this.onInfoClick = onInfoClick;
        this.showBadge = showBadge;
        this.onRemoveClick = onRemoveClick;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Number) flags).intValue();
        // Fields are read into locals in parameter order and passed on in that same order.
        Modifier modifier = this.modifier;
        LorlaZaSettingUiState uiState = this.uiState;
        boolean showPreview = this.showPreview;
        boolean enabled = this.enabled;
        boolean loading = this.loading;
        Function1 onSettingChange = this.onSettingChange;
        Function0 onCloseClick = this.onCloseClick;
        Function0 onConfirmClick = this.onConfirmClick;
        boolean isSelected = this.isSelected;
        Function0 onItemClick = this.onItemClick;
        Function0 onBackClick = this.onBackClick;
        Function0 onRetryClick = this.onRetryClick;
        boolean hasPermission = this.hasPermission;
        String downloadedPath = this.downloadedPath;
        Function0 onPreviewClick = this.onPreviewClick;
        Function0 onUploadClick = this.onUploadClick;
        Function1 onSelectType = this.onSelectType;
        Function1 onSelectMode = this.onSelectMode;
        Function1 onSelectStyle = this.onSelectStyle;
        boolean showDialog = this.showDialog;
        boolean isDark = this.isDark;
        Function1 onDismiss = this.onDismiss;
        boolean isPlaying = this.isPlaying;
        Function1 onSelectSpeed = this.onSelectSpeed;
        Function0 onInfoClick = this.onInfoClick;
        boolean showBadge = this.showBadge;
        Function1 onRemoveClick = this.onRemoveClick;
        int i = this.changedFlags;
        // Only the first word gets the force bit ORed in, since the runtime reads the force bit
        // from the first changed word; all three still pass through updateChangedFlags.
        LorlaZaSettingKt.LorlaZaSetting(modifier, uiState, showPreview, enabled, loading, onSettingChange, onCloseClick, onConfirmClick, isSelected, onItemClick, onBackClick, onRetryClick, hasPermission, downloadedPath, onPreviewClick, onUploadClick, onSelectType, onSelectMode, onSelectStyle, showDialog, isDark, onDismiss, isPlaying, onSelectSpeed, onInfoClick, showBadge, onRemoveClick, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
