/*
 * Acts as a recomposition callback that draws one of three composables again with the same stored
 * modifier, int value, text and click callback. caseIndex 0 calls BluetoothSettingButton, 1 calls
 * NodeFragmentManager with an extra trailing 0, and any other value calls searchMultiTypeItem.
 * Only the Composer argument is used, and the second argument is ignored.
 */
package app.bluetooth.ui;

import app.ui.components.ShareMusicSettingItemsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.explore.search2.ExploreSearchKt;

import app.ui.components.BluetoothSettingItems;

public final class ComponentRenderer implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String text;
    /**
     * Holds the changed flags from the first call. Every branch ORs in bit 1 and passes the result
     * through updateChangedFlags before forwarding it, so a stored 4 becomes 5 before the update.
     */
    public final int typeOrChangedFlags;
    public final int value;

    public ComponentRenderer(Modifier modifier, int i, String str, kotlin.jvm.functions.Function0 onClick, int i2, int i3) {
        this.caseIndex = i3;
        this.modifier = modifier;
        this.value = i;
        this.text = str;
        this.onClick = onClick;
        this.typeOrChangedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                BluetoothHeadsetComposables.BluetoothSettingButton(this.modifier, this.value, this.text, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.typeOrChangedFlags | 1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ShareMusicSettingItemsKt.NodeFragmentManager(this.modifier, this.value, this.text, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.typeOrChangedFlags | 1), 0);
                break;
            default:
                Composer composer3 = (Composer) obj;
                ExploreSearchKt.searchMultiTypeItem(this.modifier, this.value, this.text, this.onClick, composer3, RecomposeScopeImplKt.updateChangedFlags(this.typeOrChangedFlags | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
