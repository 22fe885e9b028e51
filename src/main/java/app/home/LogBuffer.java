/*
 * Runs screen startup and refresh work at ObservableStateHolder lifecycle hooks, with the kind
 * code fixing what the target is. Kind 0 treats the target as HomeActivity and runs
 * runStartupChecks in both prepare and onStart. Kind 1 treats it as AdvancedSettingsFragment: on
 * prepare it fetches car config, refreshes outdated data and prints any failure. Kind 2 answers
 * isPlayingAd for FishWorkCountdownFragment, and kind 5 answers isNotDerived from
 * WebRecordFragment's visible flag. onStart does work only for kind 0 and never calls the
 * superclass.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;

import io.belvinor.android.box.base.BaseActivity;
import io.belvinor.android.box.main.HomeActivity;
import io.belvinor.android.box.ui.HitokotoDetailFragment;
import io.belvinor.android.box.ui.weather.WeatherActivity;
import io.belvinor.android.box.widget.MiuiFishWorkMoneyWidgetProvider;

import app.analytics.WidgetUtils;
import app.bootstrap.ValueProvider;
import app.lanvino.LanviNoRepository;
import app.widget4.AppUtils;
import app.widget4.ForegroundTracker;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import app.data.ObservableStateHolder;
import app.dialog.WebRecordFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import app.settings.AdvancedSettingsFragment;
import app.settings.FishWorkCountdownFragment;
import app.settings.SettingsClickHandler;
import app.update.FeatureFlags;
import app.widget5.UseWidgetAction;
import app.widget5.WidgetRegistry;
import ui.base.BindingFragment;

public final class LogBuffer extends ObservableStateHolder {
    public final int kind;
    /**
     * Each kind branch casts this to the type that branch expects, so a kind paired with the wrong
     * target throws ClassCastException when its branch runs.
     */
    public final Object target;

    /**
     * The holder is bound to the activity passed in, while target is the fragment that the kind
     * branches cast.
     */
    public LogBuffer(BindingFragment bindingFragment, FragmentActivity fragmentActivity, int i) {
        super(fragmentActivity);
        this.kind = i;
        this.target = bindingFragment;
    }

    /**
     * The activity is both the holder's binding and the target, as kind 0 needs in
     * runStartupChecks.
     */
    public LogBuffer(BaseActivity baseActivity, int i) {
        super(baseActivity);
        this.kind = i;
        this.target = baseActivity;
    }

    @Override
    public void prepare() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                super.prepare();
                runStartupChecks();
                break;
            case 1: {
                super.prepare();
                AdvancedSettingsFragment advancedSettingsFragment = (AdvancedSettingsFragment) obj;
                Object result;
                // Both calls run inside one try, so if fetchCarConfig throws, the refresh is
                // skipped; the failure is kept as a Result failure and printed instead of leaving
                // prepare.
                try {
                    LanviNoRepository.fetchCarConfig((kotlin.jvm.functions.Function1) new SettingsClickHandler(advancedSettingsFragment, 10));
                    AdvancedSettingsFragment.refreshOutdatedData(advancedSettingsFragment);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                // On success result is Unit and nothing is printed; only a caught Throwable is
                // taken out and printed.
                Throwable exceptionOrNull = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
                if (exceptionOrNull != null) {
                    exceptionOrNull.printStackTrace();
                }
                break;
            }
            // Kinds 2 and 5 need only base preparation; their own logic lives in isPlayingAd and
            // isNotDerived.
            case 2:
            case 5:
            default:
                super.prepare();
                break;
        }
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 0:
                runStartupChecks();
                return;
            case 1:
            default:
                return;
        }
    }

    @Override
    public boolean isNotDerived() {
        switch (this.kind) {
            case 5:
                return ((WebRecordFragment) this.target).visible;
            default:
                return super.isNotDerived();
        }
    }

    @Override
    public boolean isPlayingAd() {
        switch (this.kind) {
            case 2:
                FishWorkCountdownFragment fishWorkCountdownFragment = (FishWorkCountdownFragment) this.target;
                // True only when usage-stats permission is missing and a fish-work-money widget is
                // placed, either through the MIUI provider class or as a fiwomo small widget. For
                // example, no permission plus only a fiwomo small widget gives true, while granted
                // permission gives false whatever widgets exist.
                return !AppUtils.hasUsageStatsPermission(fishWorkCountdownFragment.getRootContext()) && (WidgetUtils.hasWidgetOfClass(fishWorkCountdownFragment.getRootContext(), MiuiFishWorkMoneyWidgetProvider.class) || WidgetUtils.hasWidget("fiwomo", "small"));
            default:
                return super.isPlayingAd();
        }
    }

    /**
     * Requires target to be a HomeActivity. Launches UseWidgetAction, checks the config version
     * while printing any failure, and fetches car config with no callback. It then checks for
     * updates only when the network is connected and ForegroundTracker.isEnabled is true.
     */
    public void runStartupChecks() {
        WidgetRegistry widgetRegistry = WidgetRegistry.instance;
        // A new scope on the main dispatcher is built on each call for this launch.
        CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, 0, new UseWidgetAction(2, null), 3);
        HomeActivity homeActivity = (HomeActivity) this.target;
        int stability = HomeActivity.$stable;
        Object result;
        try {
            // Wrapped so that a config-version failure is printed and the car-config fetch and
            // update check below still run.
            homeActivity.checkConfigVersion();
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable exceptionOrNull = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
        if (exceptionOrNull != null) {
            exceptionOrNull.printStackTrace();
        }
        LanviNoRepository.fetchCarConfig(null);
        // FeatureFlags.checkUpdate(false) is skipped when offline or when
        // ForegroundTracker.isEnabled is false.
        if (AppUtils.isNetworkConnected(homeActivity) && ForegroundTracker.isEnabled) {
            FeatureFlags.checkUpdate(false);
        } else {
            AppUtils.isNetworkConnected(homeActivity);
        }
    }
}
