/*
 * Builds the lazy text for one log line from an int, chosen by type. Note that the constructor
 * takes the value first and the type second.
 */
package app.ads;

import io.belvinor.android.box.view.DragVerticalView;
import io.belvinor.android.box.widget.base.BaseCommonWidgetProvider;

import app.util.Helpers;

import kotlin.jvm.functions.Function0;

public final class LogMessageTask implements Function0 {
    public final int type;
    public final int value;

    /**
     * The arguments are stored crosswise: for example, new LogMessageTask(600, 0) gives type 0
     * with value 600, which is the ad-interval line the collector logs.
     */
    public LogMessageTask(int i, int i2) {
        this.type = i2;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        int i2 = this.value;
        switch (i) {
            case 0:
                // Type 0 passes the value between two fixed strings to OooOO0 instead of using the
                // shared helper.
                return androidx.appcompat.view.menu.OooO00o_2.OooOO0(i2, "广告间隔", " 秒");
            case 1:
                return Helpers.appendIntToString(i2, "updateViewX ");
            case 2:
                return Helpers.appendIntToString(i2, "updateViewWidth ");
            case 3:
                // Types 3 and 6 return the bare value, boxed as an Integer for 3 and as its
                // decimal string for 6.
                return Integer.valueOf(i2);
            case 4:
                return Helpers.appendIntToString(i2, "onTransition=");
            case 5:
                return Helpers.appendIntToString(i2, "playback state => ");
            case 6:
                return String.valueOf(i2);
            case 7:
                int i3 = DragVerticalView.$stable;
                return Helpers.appendIntToString(i2, "setupDragListener nowY=");
            case 8:
                int i4 = DragVerticalView.$stable;
                return Helpers.appendIntToString(i2, "setupDragListener movedY=");
            case 9:
                return Helpers.appendIntToString(i2, "SystemInfoOSSettingHandler widgetDataId ");
            case 10:
                return Helpers.appendIntToString(i2, "launchSystemInfoLoop=");
            case 11:
                return Helpers.appendIntToString(i2, "遍历");
            case 12:
                return Helpers.appendIntToString(i2, "getApplicationInfo ");
            case 13:
                return Helpers.appendIntToString(i2, "getPackageInfo ");
            case 14:
                return Helpers.appendIntToString(i2, "getInstalledPackages ");
            case 15:
                return Helpers.appendIntToString(i2, "getInstalledApplications ");
            case 16:
                return Helpers.appendIntToString(i2, "JsHandlerRenleVelUnread ");
            case 17:
                int i5 = BaseCommonWidgetProvider.updateCounter;
                return Helpers.appendIntToString(i2, "BaseWidgetProvider onAppWidgetOptionsChanged  ");
            case 18:
                int i6 = BaseCommonWidgetProvider.updateCounter;
                return Helpers.appendIntToString(i2, "MainFragment: appWidgetId=");
            case 19:
                return Helpers.appendIntToString(i2, "BluetoothHeadsetUpdater 蓝牙装置电量改变level=");
            case 20:
                return Helpers.appendIntToString(i2, "当前音量：");
            case 21:
                return Helpers.appendIntToString(i2, "蓝牙装置电量改变level=");
            case 22:
                return Helpers.appendIntToString(i2, "BluetoothDeviceReceiver 蓝牙装置电量改变level=");
            default:
                // Types above 22 give the same playback-state text as type 5.
                return Helpers.appendIntToString(i2, "playback state => ");
        }
    }
}
