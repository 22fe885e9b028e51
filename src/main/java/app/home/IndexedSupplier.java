package app.home;

import androidx.lifecycle.MutableLiveData;

import app.countdown.widget.CountDownDayDetailRoute;
import app.util.date.DateUtils;
import app.ui.englishsentence.ChargingSettingsFragment;
import app.view.flow.GenshinDetailFragment;
import kotlin.jvm.functions.Function0;
import app.headers.HttpClients;
import app.sharemusic.ShareMusicRepository;
import app.pager.sync.SentenceFragment;
import app.sysinfo.SystemInfoFragment;
import kotlin.Unit;

import io.belvinor.android.box.receiver.WidgetPinnedReceiver;
import io.belvinor.android.box.service.NotificationMusicListenerService;
import io.belvinor.android.box.service.livewapper.BoxWallpaperService$WallpaperEngine$VideoPathReceiver;
import io.belvinor.android.box.ui.HitokotoDetailFragment;
import io.belvinor.android.box.ui.charging.LorlaZaSettingFragment;

/**
 * The index fixed at construction picks which value invoke builds. Fragment and LiveData cases
 * return a new instance on every call.
 */
public final class IndexedSupplier implements Function0 {
    public final int index;

    public IndexedSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        String stringPlus;
        MutableLiveData liveData;
        // Only indexes 0 to 28 have their own case. Any other index, including a negative one,
        // falls to default, whose result carries the current time and so changes from call to
        // call.
        switch (this.index) {
            case 0:
                LorlaZaSettingFragment lorlaZaSettingFragment = new LorlaZaSettingFragment();
                return lorlaZaSettingFragment;
            case 1:
                ChargingSettingsFragment chargingSettingsFragment = new ChargingSettingsFragment();
                return chargingSettingsFragment;
            case 2:
                return new SystemInfoFragment();
            case 3:
                return new HitokotoDetailFragment();
            case 4:
                CountDownDayDetailRoute countDownDayDetailRoute = new CountDownDayDetailRoute();
                return countDownDayDetailRoute;
            case 5:
                GenshinDetailFragment genshinDetailFragment = new GenshinDetailFragment();
                return genshinDetailFragment;
            case 6:
                SentenceFragment sentenceFragment = new SentenceFragment();
                return sentenceFragment;
            case 7:
                return "use cached asset";
            case 8:
                // Index 8 serves ExploreViewModel. Each call yields a separate MutableLiveData, so
                // sharing one depends on the caller caching it.
                liveData = new MutableLiveData();
                return liveData;
            case 9:
                // An unset settings hook is skipped, and UnitValue is still returned.
                Function0 function0 = HttpClients.settings;
                if (function0 != null) {
                    function0.invoke();
                }
                Object unitValue = Unit.INSTANCE;
                return unitValue;
            case 10:
                // userAgent must be non-null, because String.concat throws NullPointerException on
                // a null argument.
                stringPlus = "initWebViewUa ".concat(HttpClients.userAgent);
                return stringPlus;
            case 11:
                return "register callback";
            case 12:
                return "unregister callback";
            case 13:
                return "App Screen => 非合格pdd页面";
            case 14:
                // reading the field makes sure the receiver class is initialized
                int videoType = BoxWallpaperService$WallpaperEngine$VideoPathReceiver.initMarker;
                stringPlus = "BoxWallpaperService VideoPathReceiver ";
                return stringPlus;
            case 15:
                // reading the field makes sure the receiver class is initialized
                int type = WidgetPinnedReceiver.initMarker;
                stringPlus = "WidgetPinnedReceiver onReceive ";
                return stringPlus;
            case 16:
                return "DynamicProbeService#onCreate";
            case 17:
                return "显示美团";
            case 18:
                return "显示滴滴";
            case 19:
                return "自动粘贴";
            case 20:
                return "执行自动粘贴";
            case 21:
                return "不执行自动粘贴";
            case 22:
                return "DynamicProbeService#onDestroy";
            case 23:
                return "隐藏弹窗";
            case 24:
                return "显示饿了么";
            case 25:
                NotificationMusicListenerService service = NotificationMusicListenerService.currentInstance;
                return new ShareMusicRepository();
            case 26:
                NotificationMusicListenerService service2 = NotificationMusicListenerService.currentInstance;
                return android.os.Process.myUserHandle();
            case 27:
                return "shareMusicFlow----------------------------";
            case 28:
                return "音乐分享-> 开始上传歌曲";
            default:
                // The time uses pattern HH:mm:ss, so a 14:05:09 run ends the message with
                // "14:05:09".
                return "音乐分享-> ---------------------------完成时间".concat(DateUtils.INSTANCE.formatWithPattern(System.currentTimeMillis(), "HH:mm:ss"));
        }
    }
}
