/*
 * Produces a value from two strings when invoked, with swStyle choosing which value. Most styles
 * build a log line from a fixed prefix, the first string, a separator and the second string. Style
 * 0 instead tests the strings for content, and style 5 both logs and posts a Bluetooth reset
 * event.
 */
package app.fragment2;

import android.os.Build;

import io.belvinor.android.box.base.CustomDialogView;
import io.belvinor.android.box.widget.car.CarInfoWidget;
import io.belvinor.android.box.widget.car.CommonCarInfoWidget;

import app.prefs2.AppUtils;
import app.bluetooth.event.ResetBluetoothDeviceEvent;
import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SystemInfoLogSupplier implements Function0 {
    public final String first;
    public final String second;
    public final int swStyle;

    public SystemInfoLogSupplier(String str, String str2, int i) {
        this.swStyle = i;
        this.first = str;
        this.second = str2;
    }

    /**
     * The two-argument form always selects style 7, which adds the device model to the text.
     */
    public SystemInfoLogSupplier(String str, String str2) {
        this.swStyle = 7;
        String str3 = Build.MODEL;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object invoke() {
        int i = this.swStyle;
        String str = this.second;
        String str2 = this.first;
        switch (i) {
            case 0:
                int flags = CustomDialogView.$stable;
                // Style 0 yields true when at least one string is non-empty: ("", "x") gives true
                // and ("", "") gives false. A null string throws NullPointerException.
                return Boolean.valueOf(str2.length() > 0 || str.length() > 0);
            case 1:
                return androidx.databinding.OooO00o_2.OooO0oO("App Screen => ", str2, " ", str);
            case 2:
                return androidx.databinding.OooO00o_2.OooO0oO("进入", str2, " | ", str);
            case 3:
                return androidx.databinding.OooO00o_2.OooO0oO("initdata START_HOME_TAB1 ", str2, " ", str);
            case 4:
                return androidx.databinding.OooO00o_2.OooO0oO("耳机故障检测：重新绑定name=", str2, " address=", str);
            case 5:
                // The nested style-4 supplier is built with this.second as its first field and
                // this.first as its second, while the event below receives first and then second.
                AppUtils.logInfo(new SystemInfoLogSupplier(str, str2, 4));
                ResetBluetoothDeviceEvent resetBluetoothDeviceEvent = new ResetBluetoothDeviceEvent(str2, str);
                // Posted on the default EventBus, so subscribers registered there for
                // ResetBluetoothDeviceEvent receive it. This style returns Unit rather than text.
                EventBus.getDefault().post(resetBluetoothDeviceEvent);
                return Unit.INSTANCE;
            case 6:
                return androidx.databinding.OooO00o_2.OooO0oO("previewVelroZa--->downloadedPicPath=", str2, " downloadedAudioPath=", str);
            case 7:
                // Style 7 uses the first string as systemModel and Build.MODEL, read at call time,
                // as buildModel. It then appends " phone:", the second string and a trailing
                // space.
                return androidx.compose.material3.OooO00o_2.OooOo0o("model systemModel:", str2, " buildModel:", Build.MODEL, " phone:").append(str).append(" ").toString();
            case 8:
                return androidx.databinding.OooO00o_2.OooO0oO("JsHandlerVelroZaWidgetUse ", str2, "  ", str);
            case 9:
                return androidx.databinding.OooO00o_2.OooO0oO("JsHandlerBluetoothPopupUse ", str2, "  ", str);
            case 10:
                return androidx.databinding.OooO00o_2.OooO0oO("JsHandlerLorlaZaUse ", str2, "  ", str);
            case 11:
                // Styles 11 and 12 leave the text to the car widgets' describe methods, passing
                // first and then second.
                return CarInfoWidget.describeCarImageRequest(str2, str);
            case 12:
                return CommonCarInfoWidget.describeCarInfo(str2, str);
            default:
                // Any style outside 0 to 12 lands here and uses the generic widget prefix.
                return androidx.databinding.OooO00o_2.OooO0oO("BaseSystemInfoWidget ", str2, "  ", str);
        }
    }
}
