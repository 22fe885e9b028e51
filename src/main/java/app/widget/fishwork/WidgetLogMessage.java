/*
 * Supplies values by kind and builds them only when invoke is called. Most kinds return a fixed
 * log text, and kinds 22 and 23 return description text from BaseWeatherWidget. Kind 2 builds a
 * list of service callbacks, and kind 18 throws instead of returning.
 */
package app.widget.fishwork;

import io.belvinor.android.box.widget.domain.WidgetService;
import io.belvinor.android.box.widget.networkdata.CommonNetworkDataWidgetSmall;
import io.belvinor.android.box.widget.weather.BaseWeatherWidget;

import java.util.Iterator;

import app.widget5.BaseWidget;

import app.widget5.WidgetRegistry;

import app.widget.lifecycle.WidgetServiceCallback;

import app.bluetooth3.BatteryWidgetUpdater;
import app.bluetooth3.BluetoothHeadsetAlertManager;
import app.bluetooth3.ChargingReceiver;
import app.bluetooth3.DeviceEventReceiver;
import app.bluetooth3.Callback3;
import app.bluetooth3.StandByWidgetController;
import app.bluetooth3.SystemInfoWidget;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

public final class WidgetLogMessage implements Function0 {
    /**
     * Fixed at construction; selects which branch invoke takes.
     */
    public final int kind;

    public WidgetLogMessage(int i) {
        this.kind = i;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Reads WidgetService.$stable before returning the text; the value read is
                // discarded.
                int i = WidgetService.$stable;
                return "onStartCommand ACTION_STOP_SERVICE";
            }
            case 1:
                return "doOnStartCommand 刷新所有组件";
            case 2:
                // Builds a new list of 15 WidgetServiceCallback instances on every call, so each
                // invocation gets fresh objects. Several classes appear more than once with
                // different constructor arguments. Arrays.asList gives a fixed-size list.
                return Arrays.asList(new WidgetServiceCallback[]{new DeviceEventReceiver(0), new BatteryWidgetUpdater(1), new BatteryWidgetUpdater(0), new SystemInfoWidget(), new DeviceEventReceiver(4), new Callback3(), new DeviceEventReceiver(1), new DeviceEventReceiver(2), new BluetoothHeadsetAlertManager(), new ChargingReceiver(0), new ChargingReceiver(2), new StandByWidgetController(), new ChargingReceiver(), new DeviceEventReceiver(3), new DeviceEventReceiver(5)});
            case 3:
                return "停止计时";
            case 4:
                return "连续重连次数达到10次，未登录，断开连接";
            case 5:
                return "连续重连次数达到10次，已登录，通过请求刷新token";
            case 6:
                return "断开Socket";
            case 7:
                return "启动DriftBottleHelper";
            case 8:
                return "刷新漂流瓶组件";
            case 9:
                return "开始连接Socket";
            case 10:
                return "连续重连次数达到10次，可能有异常";
            case 11:
                return "IntervalChecker";
            // Kind 18 never returns; it reports that a required composition local was absent.
            case 18:
                throw new IllegalStateException("CompositionLocal LocalSheetState not present");
            case 22:
                return BaseWeatherWidget.describeResultHandling();
            case 23:
                return BaseWeatherWidget.describeRequestCall();
            case 25:
                return "更新VIDEO 音量";
            case 26:
                return "更新GIF 音量";
            case 27:
                return "voiceOutsideIfNeed 0";
            case 28:
                return "voiceOutsideIfNeed 1";
            // Covers every kind without its own case, including 12 to 17, 19 to 21, 24 and
            // anything above 28.
            default:
                return "voiceOutsideIfNeed 2";
        }
    }
}
