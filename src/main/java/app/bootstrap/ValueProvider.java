/*
 * One Function0 whose fixed index selects among unrelated zero-argument actions. Depending on the
 * index, invoke returns a message string, builds a new object, changes static state or settings,
 * or returns Unit. Factory cases create a new instance on every call, so any sharing must come
 * from the caller. LazyServices, for instance, wraps indices 1 and 2 in lazies.
 */
package app.bootstrap;

public final class ValueProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Chosen once at construction. It decides which branch every invoke call takes.
     */
    public final int index;

    public ValueProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Shared return value for the cases that act only through side effects.
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        switch (this.index) {
            case 0:
                return "provideClickIntent";
            case 1:
                return new app.purchase.PurchaseRepository();
            case 2:
                return new app.vip.VipLauncher();
            case 3:
                return unitValue;
            case 4:
                return "RxJava error";
            case 5:
                int i = io.belvinor.android.box.MainApplication.$stable;
                // A new, empty ViewModelStore on each call.
                return new androidx.lifecycle.ViewModelStore();
            case 6:
                int i2 = io.belvinor.android.box.MainApplication.$stable;
                // Returns the flag's current value, boxed as the Object result.
                return app.push.core.BuildFlags.isEnabled();
            case 7:
                // Passes the live size of AppLifecycle.activityStack together with a prefix to
                // appendIntToString, so the result reflects the stack at call time.
                return app.util.Helpers.appendIntToString(io.belvinor.android.box.arch.AppLifecycle.activityStack.size(), "activityStack.size ");
            case 8:
                int i3 = io.belvinor.android.box.base.CustomDialogView.$stable;
                return unitValue;
            case 9:
                int i4 = io.belvinor.android.box.base.CustomDialogView.$stable;
                return Boolean.FALSE;
            case 10:
                // Depends on AppContextHolder.instance already holding a context when this runs.
                return new app.data.repository.WidgetRepository(AppContextHolder.instance.getContext());
            case 11:
                return "baichuan sdk init success";
            case 12:
                kotlin.jvm.functions.Function0 function0 = app.boot.BootManager.bootAction;
                return unitValue;
            case 13:
                // Sets the foreground flag first, then stamps the ad show time, so both change
                // together on every call.
                app.dispatch3.HomePopupCallbacks.foregroundEnabled = true;
                app.ads.InterstitialAdManager interstitialAdManager = app.ads.InterstitialAdManager.INSTANCE;
                app.ads.InterstitialAdManager.recordShowTime();
                return unitValue;
            case 14:
                app.dispatch3.HomePopupCallbacks homePopupCallbacks2 = app.dispatch3.HomePopupCallbacks.INSTANCE;
                return unitValue;
            case 15:
                return unitValue;
            case 16:
                kotlin.Lazy settingsLazy = app.widget4.AppSettings.instance;
                java.lang.Boolean bool = java.lang.Boolean.FALSE;
                // Each call writes false for the home-fragment tip setting, whatever its previous
                // value.
                app.widget4.AppSettings.putSetting("key_show_home_fragment_tip", bool);
                return unitValue;
            case 17:
                return "onPageSelected";
            case 18:
                // Passes the prefix and the ad SDK's version name to OooOooO and returns that
                // result.
                return androidx.compose.material3.OooO00o_2.OooOooO("initToponAdSdk ", com.anythink.core.api.ATSDK.getSDKVersionName());
            case 19:
                return "refresh";
            case 20:
                // Cases 20 and 21 return fixed non-English log texts unchanged.
                return "发现当前tab队列和最新的tab队列不一致，重新渲染";
            case 21:
                return "重置选中页面为0";
            case 22:
                return "AppFlyersHelper->startMain";
            case 23:
                return new app.birth.ui.BirthDetailFragment();
            case 24:
                return new app.movie.detail.CalendarDetailWebFragment();
            case 25:
                return new app.carcontrol.CarSettingFragment();
            case 26:
                // The language check runs on every call. If isChinese is true the result is
                // FishWidgetFragment, otherwise FishWorkCountdownFragment.
                return app.locale.LanguageManager.INSTANCE.isChinese() ? new app.widget.fish.FishWidgetFragment() : new app.settings.FishWorkCountdownFragment();
            case 27:
                return new app.photo.setting.PhotoSettingFragment();
            case 28:
                // Cases 23 to 28 each return a new fragment instance.
                return new app.bluetooth.BluetoothDevicesFragment();
            // Every index outside 0 to 28, including negative ones, lands here and builds a
            // ZenteNixSettingFragment.
            default:
                return new app.zentenix.ui2.ZenteNixSettingFragment();
        }
    }
}
