/*
 * Deferred producer tied to a receiver's intent. On invoke it picks a prefix by kind and passes
 * that prefix, with the intent's action, to OooOooO, then returns the result.
 */
package app.gallefen;

import android.content.Intent;
import android.content.IntentFilter;

import kotlin.jvm.functions.Function0;
import io.belvinor.android.box.widget.car.CarInfoWidgetProvider;
import io.belvinor.android.box.widget.domain.update.common.WidgetUpdateReceiver;
import io.belvinor.android.box.widget.time.Time2x2WidgetProvider;

public final class ReceiverActionSupplier implements Function0 {

    public final int kind;
    public final Intent intent;

    public ReceiverActionSupplier(int kind, Intent intent) {
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String prefix;
        Intent intent = this.intent;
        // The static reads make sure the receiver class is initialized
        switch (kind) {
        case 0:
            int unused = CarInfoWidgetProvider.$stable;
            prefix = "onReceive ";
            break;
        case 1:
            IntentFilter unused2 = WidgetUpdateReceiver.actionFilter;
            prefix = "WidgetUpdateReceiver ";
            break;
        case 2:
            int unused3 = Time2x2WidgetProvider.initMarker;
            prefix = "onReceive ";
            break;
        // Kind 3 and above take this prefix with no static read; for example, kind 7 gives
        // "LorlaZaReceiver ".
        default:
            prefix = "LorlaZaReceiver ";
            break;
        }
        // The intent must be non-null, and a null action is passed on unchanged.
        String action = intent.getAction();
        return androidx.compose.material3.OooO00o_2.OooOooO(prefix, action);
    }

}
