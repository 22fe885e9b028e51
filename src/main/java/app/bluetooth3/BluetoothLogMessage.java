/*
 * Supplies a fixed log message chosen by an integer kind, as a Kotlin no-argument function, so the
 * value is only produced when invoke is called. Kinds 0 through 25 return a string, kinds 26
 * through 28 return Unit, and any other kind returns a new empty MutableLiveData. Kinds 21, 22, 23
 * and 26 to 28 first read a static flags field from another class and discard the value.
 */
package app.bluetooth3;

import app.island.CountdownDispatcher;
import kotlin.Unit;
import app.widget.fishwork.WidgetCountdownTimer;
import app.widget.task.FishWidgetTask;

import androidx.lifecycle.MutableLiveData;

import io.belvinor.android.box.setting.domain.MySubscribeLargeWidgetAdapter;
import io.belvinor.android.box.setting.domain.MySubscribeMediumWidgetAdapter;
import io.belvinor.android.box.setting.domain.MySubscribeSmallWidgetAdapter;

public final class BluetoothLogMessage implements kotlin.jvm.functions.Function0 {

    /**
     * Selects the result in invoke and is set once by the constructor.
     */
    public final int kind;

    public BluetoothLogMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each case returns directly, so no kind falls through to the next. Kinds 0 to 20, 24 and
        // 25 are plain constant strings.
        switch (kind) {
            case 0:
                return "voiceOutsideIfNeed 3";
            case 1:
                return "音量发生改变";
            case 2:
                return "BluetoothHeadsetUpdater updateGifView";
            case 3:
                return "BluetoothHeadsetUpdater inner";
            case 4:
                return "BluetoothHeadsetUpdater preload";
            case 5:
                return "耳机连接";
            case 6:
                return "耳机连接 enable=true";
            case 7:
                return "耳机连接 增强模式 开始扫描";
            case 8:
                return "耳机连接 显示弹窗";
            case 9:
                return "耳机连接 断开连接";
            case 10:
                return "断开连接";
            case 11:
                return "接收广播结束";
            case 12:
                return "耳机连接 弹窗不允许显示";
            case 13:
                return "灭屏";
            case 14:
                return "亮屏";
            case 15:
                return "亮屏已解锁";
            case 16:
                return "轮询中，未解锁";
            case 17:
                return "开始轮询";
            case 18:
                return "player stop";
            case 19:
                return "CommonFishWorkCountdownWidget calWork ";
            case 20:
                return "CommonFishWorkCountdownWidget updateRest ";
            // Reads WidgetCountdownTimer.flags into a local that is never used, then returns the
            // message.
            case 21: {
                int flags = WidgetCountdownTimer.flags;
                return "摸鱼组件->休息刷新";
            }
            case 22: {
                int flags = FishWidgetTask.flags;
                return "摸鱼组件->时间刷新";
            }
            case 23: {
                int flags = CountdownDispatcher.flags;
                return "FishWorkCountdownServiceHelper  66ms刷新一次";
            }
            case 24:
                return "fishwork->更新数据";
            case 25:
                return "fishwork->数据一致";
            // Cases 26 to 28 return Unit.INSTANCE, so callers using these kinds receive no message
            // text.
            case 26: {
                int flags = MySubscribeLargeWidgetAdapter.flags;
                return Unit.INSTANCE;
            }
            case 27: {
                int flags = MySubscribeMediumWidgetAdapter.flags;
                return Unit.INSTANCE;
            }
            case 28: {
                int flags = MySubscribeSmallWidgetAdapter.flags;
                return Unit.INSTANCE;
            }
        }
        // Reached only for kinds outside 0 to 28, for example -1 or 29. Each such call creates a
        // separate MutableLiveData.
        return new MutableLiveData();
    }

}
