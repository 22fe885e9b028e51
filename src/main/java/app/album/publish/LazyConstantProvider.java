/*
 * Zero-argument Kotlin function whose type number picks one of many unrelated results, so the same
 * class serves as a lazy initializer, a log message supplier and a small action. Some cases return
 * fixed strings, others return fresh objects, and some compute flags from user, login, settings or
 * widget state. A few run side effects such as toasts, EventBus posts or static flag writes and
 * return Unit. Callers must cast the result to what their type number yields.
 */
package app.album.publish;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.ads.InterstitialAdManager;
import app.util7.AppHelper;
import app.bluetooth3.DeviceEventReceiver;
import app.lanvino.CarBrand;
import app.lanvino.ConfigHolder;
import app.lanvino.PreferenceKeys;
import org.greenrobot.eventbus.EventBus;
import app.birth.action.ExploreRepository;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.push.core.BuildFlags;
import app.push.core.ToastUtils;
import app.widget4.AppSettings;
import app.client.ApiClient;
import app.ui.components.SubmitKt;
import app.user.UserManager;
import app.widget.NameBox;
import app.widget5.WidgetRegistry;
import coroutines.WheelPickerState;
import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.data.User;

import java.util.LinkedHashSet;

public final class LazyConstantProvider implements Function0 {
    public final int type;

    /**
     * The type number is fixed at construction, so each instance always yields the same kind of
     * result.
     */
    public LazyConstantProvider(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // TabPageChangeCallback passes type 0 to LogUtils.log as the message supplier.
                return " AlbumApi.readPho";

            case 1:
                // Type 1 gives a new, empty MutableLiveData on every call; AlbumViewModel stores
                // it through a Lazy so only one is made there.
                return new MutableLiveData<>();

            case 2:
                return "save annual summary snapshot failed";

            case 3:
                return "audio_photo showWidgetAddSubmitAdDialogIfNeed";

            case 4: {
                User user = UserManager.getInstance().user;
                // True for a beta user or when BuildFlags is enabled; with no user, it depends on
                // BuildFlags alone.
                return (user != null && user.isBeta()) || BuildFlags.isEnabled();
            }

            case 5:
                // Builds a status string from two registry checks, for example
                // "DISTANCE=true,WEATHER=false".
                return "DISTANCE=" + WidgetRegistry.isTypeAdded("distance") + ",WEATHER=" + WidgetRegistry.isTypeAdded("weather");

            case 6:
                // Side effect only: records the interstitial show time and returns Unit.
                InterstitialAdManager.recordShowTime();
                return Unit.INSTANCE;

            case 7:
                return "\u4e0a\u4f20\u65e5\u5fd7";

            case 8: {
                UserManager manager = UserManager.getInstance();
                // vipLoggedIn is set only when the stored login flag is true, a current user
                // exists, the token is non-empty and the cached user is VIP.
                boolean vipLoggedIn = false;
                if ((Boolean) AppSettings.get(Boolean.FALSE, "key_user_wechat_is_login")
                        && AppHelper.getCurrentUser() != null
                        && ApiClient.INSTANCE.getCredentials().token.length() > 0) {
                    User user = manager.user;
                    if (user != null && user.isVip()
                            && ApiClient.INSTANCE.getCredentials().token.length() > 0
                            && AppHelper.getCurrentUser() != null) {
                        vipLoggedIn = true;
                    }
                }
                // The negation means true whenever any of those checks fails, including a null
                // user or an empty token.
                return !vipLoggedIn;
            }

            case 9:
                return new LinkedHashSet<>();

            case 10:
                return "\u5f00\u59cb\u64ad\u653e";

            case 11:
                return "BluetoothGuide start 2";

            case 12:
                return "player dispose";

            case 13:
                return "player play";

            case 14:
                return "launch jd url failed";

            case 15:
                ToastUtils.show("\u8be5\u529f\u80fd\u6682\u672a\u5f00\u653e");
                return Unit.INSTANCE;

            case 16: {
                // Posts a NameBox event carrying the tab type string and returns Unit; type 27
                // does the same.
                NameBox event = new NameBox("home_main_tab_type_dynamic_island");
                EventBus.getDefault().post(event);
                return Unit.INSTANCE;
            }

            case 17:
                // Writes a static flag on DeviceEventReceiver and returns Unit.
                DeviceEventReceiver.sSuppressed = true;
                return Unit.INSTANCE;

            case 18: {
                ExploreItemData findItem = ExploreRepository.getInstance().findItem("bluetooth", "small", "");
                ExploreItemConfig config;
                boolean unlocked;
                // The item counts as unlocked only if it exists, has a config and that config does
                // not require the VIP page; any null along the way leaves it locked.
                if (findItem != null && (config = findItem.getConfig()) != null && !config.needShowVipPage(null)) {
                    unlocked = true;
                } else {
                    unlocked = false;
                }
                // True only when reward ads are enabled and the item is locked.
                return SubmitKt.shouldShowRewardAd() && !unlocked;
            }

            case 19:
                ToastUtils.show("\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                return Unit.INSTANCE;

            case 20: {
                CarBrand carBrand = ConfigHolder.carBrand;
                // The in-memory brand is preferred, and the stored preference is read only when it
                // is null.
                if (carBrand == null) {
                    carBrand = (CarBrand) PreferenceKeys.carType.read();
                }
                // Compared by identity against the SAIC_VW enum constant.
                return Boolean.valueOf(carBrand == CarBrand.SAIC_VW);
            }

            case 21: {
                UserManager manager = UserManager.getInstance();
                // Same checks and result as type 8.
                boolean vipLoggedIn = false;
                if ((Boolean) AppSettings.get(Boolean.FALSE, "key_user_wechat_is_login")
                        && AppHelper.getCurrentUser() != null
                        && ApiClient.INSTANCE.getCredentials().token.length() > 0) {
                    User user = manager.user;
                    if (user != null && user.isVip()
                            && ApiClient.INSTANCE.getCredentials().token.length() > 0
                            && AppHelper.getCurrentUser() != null) {
                        vipLoggedIn = true;
                    }
                }
                return !vipLoggedIn;
            }

            case 22:
                return "\u8033\u673a\u8fde\u63a5 insertBluetoothInfo Dao#insert";

            case 23:
                return "\u66f4\u65b0ExploreWidgetRepository";

            case 24:
                return "\u6210\u529f\u54cd\u5e94";

            case 25:
                return "\u4e0a\u4f20\u5b8c\u6210";

            case 26:
                // Returns the reward ad flag directly, without the unlock check used by type 18.
                return SubmitKt.shouldShowRewardAd();

            case 27: {
                NameBox event = new NameBox("home_main_tab_type_dynamic_island");
                EventBus.getDefault().post(event);
                return Unit.INSTANCE;
            }

            case 28:
                ToastUtils.show("\u8be5\u529f\u80fd\u6682\u672a\u5f00\u653e");
                return Unit.INSTANCE;

            default:
                // Any type not listed, such as 29 or a negative number, yields a new
                // WheelPickerState(0).
                return new WheelPickerState(0);
        }
    }

    /**
     * The context argument is not stored; only the type number is kept.
     */
    public LazyConstantProvider(Context context, int i) {
        this.type = i;
    }
}
