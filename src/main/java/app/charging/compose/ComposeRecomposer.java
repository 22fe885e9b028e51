/*
 * Restart lambda for composables whose only inputs are the composer and the changed mask. The kind
 * picks the target, and each branch reruns it with the stored changed value plus bit 0, which
 * forces it to run rather than skip. Kinds 0 to 8, 10, 13, 20 and 21 have their own branches.
 * Every other value, including 9, 11, 12, 14 to 19 and anything above 21 or below 0, runs
 * ShareMusicFlowKt.showToolbar.
 */
package app.charging.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;



import app.ui.components.InputsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.material.MaterialAggregateLandingUiKt;

import app.sysinfo.overview.SystemAndMemoryInfoKt;

import app.permission.NetworkDataKt;




import app.pager.sync.SentenceKt;

import app.sharemusic.ShareMusicFlowKt;

import app.sysinfo.SystemInfoComposables2;

import app.errors.AppUtils;


public final class ComposeRecomposer implements Function2 {
    public final int changed;
    /**
     * Selects the branch in invoke; it is set once in the constructor and never changed.
     */
    public final int kind;

    /**
     * The first argument is the changed mask and the second is the kind, the reverse of the field
     * order.
     */
    public ComposeRecomposer(int i, int i2) {
        this.kind = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, kind 5 with changed 0 calls SystemInfoComposables2.chip with
        // updateChangedFlags(1).
        switch (this.kind) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LorlaZaSettingKt.BoxDivider(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                // Cases 1, 10 and 21 and the default compute the flag inline; the value equals the
                // local variable used in the other branches.
                InputsKt.AppKeyboardFocusManager(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MaterialAggregateLandingUiKt.materialAggregateLandingLoading(composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SentenceKt.SentenceList(composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 4:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SystemInfoComposables2.display(composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 5:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SystemInfoComposables2.chip(composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 6:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SystemInfoComposables2.networkData(composer, updateChangedFlags6);
                return Unit.INSTANCE;
            case 7:
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SystemInfoComposables2.network(composer, updateChangedFlags7);
                return Unit.INSTANCE;
            case 8:
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Uses the imported app.errors.AppUtils, while kind 20 writes out
                // app.util2.AppUtils in full because both classes share the simple name.
                AppUtils.showChipInfo(composer, updateChangedFlags8);
                return Unit.INSTANCE;
            case 10:
                NetworkDataKt.NetworkDataInfo(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SystemAndMemoryInfoKt.SystemAndMemoryInfo(composer, updateChangedFlags11);
                return Unit.INSTANCE;
            case 20:
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                app.util2.AppUtils.showNetworkInfo(composer, updateChangedFlags13);
                return Unit.INSTANCE;
            case 21:
                ShareMusicFlowKt.drawBackground(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Catch-all: a kind with no case of its own, such as 9 or 22, draws the toolbar rather
            // than throwing.
            default:
                ShareMusicFlowKt.showToolbar(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
