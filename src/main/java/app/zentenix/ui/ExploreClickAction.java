/*
 * Click handler whose behavior is chosen by selector. With 0 it clears a shared selection index
 * and passes an explore item to a callback; any other value opens the wallpaper detail screen for
 * a material item within a list. The three captured slots change type with the selector, so each
 * creator must store the types that the matching branch casts to.
 */
package app.zentenix.ui;

import android.content.Context;
import android.os.Parcelable;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.data.MaterialItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.bundle.BaseHelper;

public final class ExploreClickAction implements Function0 {
    public final int selector;
    public final Object $captured0;
    public final Parcelable $captured1;
    public final State $captured2;

    public ExploreClickAction(Object $captured0, Parcelable $captured1, State $captured2, int selector) {
        this.selector = selector;
        this.$captured0 = $captured0;
        this.$captured1 = $captured1;
        this.$captured2 = $captured2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            // The selection is reset to -1 before the callback is handed the item.
            case 0:
                ((MutableIntState) this.$captured2).setIntValue(-1);
                ((Function1) this.$captured0).invoke((ExploreItemData) this.$captured1);
                return Unit.INSTANCE;

            default:
                Context context = (Context) this.$captured0;
                String string = ((MaterialItem) this.$captured1).getItem().getId();
                // A missing item id becomes an empty string, so the detail call never receives
                // null.
                if (string == null) {
                    string = "";
                }
                // The list is read from the State when the click happens, so its current value is
                // used.
                BaseHelper.openWallpaperDetailFromItems(context, string, (List) this.$captured2.getValue());
                break;

        }

        return Unit.INSTANCE;
    }
}
