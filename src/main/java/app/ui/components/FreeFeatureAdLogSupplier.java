/*
 * Lazily builds a debug log line about the free-feature reward-ad decision. The privacy flag and
 * the stored load-time setting are read only when invoke runs.
 */
package app.ui.components;

import app.debug.SettingsState;
import kotlin.jvm.functions.Function0;
import app.widget4.AppSettings;

public final class FreeFeatureAdLogSupplier implements Function0 {
    public final boolean adEnabled;
    public final int count;
    public final long loadTime;

    /**
     * Parameters arrive as count, adEnabled, loadTime, an order that differs from the fields.
     */
    public FreeFeatureAdLogSupplier(int count, boolean adEnabled, long loadTime) {
        this.adEnabled = adEnabled;
        this.loadTime = loadTime;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        boolean privacyAccepted = SettingsState.privacyAccepted;
        // With count 2, adEnabled true, loadTime 1500, privacy false and a stored setting of 3,
        // the line ends "false true 1500 2 3". The 0 is the setting's default.
        return "isFreeFeatureWatchAdEnabled need show ad dialog " + privacyAccepted + " " + this.adEnabled + " " + this.loadTime + " " + this.count + " " + AppSettings.getSetting(0, "key_widget_add_reward_ad_load_time_in_today");
    }
}
