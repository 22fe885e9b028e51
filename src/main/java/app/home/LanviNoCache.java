/*
 * Builds debug log messages that embed a Bundle, with the wording chosen by the kind code given at
 * construction. Most kinds produce the same initData text. Kind 1 labels the bundle as data from
 * HomeFragment. Kind 3 adds a stack trace, kind 4 reports a headset address, and kind 5 prints the
 * widget_data parcelable.
 */
package app.home;

import android.os.Bundle;

import io.belvinor.android.box.data.Sentence;

import app.data.store.PermissionDialogHelper;
import kotlin.jvm.functions.Function0;
import app.ui.englishsentence.ChargingSettingsFragment;

public final class LanviNoCache implements Function0 {
    public final int kind;
    public final Bundle bundle;

    public LanviNoCache(int i, Bundle bundle) {
        this.kind = i;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Bundle bundle = this.bundle;
        switch (i) {
            case 0:
                return "initData()->bundle=" + bundle;
            case 1:
                return "initData：来自HomeFragment的数据1->" + bundle;
            case 2:
                return "initData()->bundle=" + bundle;
            case 3:
                // A new Throwable records the stack at this point, so the message shows the call
                // path that reached invoke.
                String stackTraceToString = PermissionDialogHelper.stackTraceToString(new Throwable());
                return "initData()->bundle=" + bundle + "  " + stackTraceToString;
            case 4:
                // Kinds 4 and 5 read from the bundle and so need it non-null; the other kinds only
                // concatenate it, and a null bundle prints as "null".
                return androidx.compose.material3.OooO00o_2.OooOooO("耳机连接 跳转设置页address=", bundle.getString("bl_hs_address"));
            case 5:
                return "BluetoothSettingFragment " + String.valueOf(bundle.getParcelable("widget_data"));
            case 6:
                return "initData()->bundle=" + bundle;
            case 7:
                return "initData()->bundle=" + bundle;
            case 8:
                Sentence sentence = ChargingSettingsFragment.DEFAULT_SENTENCE;
                return "initData()->bundle=" + bundle;
            case 9:
                return "initData()->bundle=" + bundle;
            case 10:
                return "initData()->bundle=" + bundle;
            case 11:
                return "initData()->bundle=" + bundle;
            default:
                return "initData()->bundle=" + bundle;
        }
    }
}
