/*
 * Reacts to taps on two switches in the advanced settings screen, with the mode fixed by which
 * constructor was used. Mode 0 checks notification permission, stores the foreground-notification
 * setting and starts the widget service or restarts it. The other mode stores the
 * hide-from-recents preference and applies it to the app's task immediately. The switch's isOpened
 * value is read after the tap and treated as the new state.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.bradalor.birth.R;
import com.github.iielse.switchbutton.SwitchView;

import app.analytics.WidgetUtils;
import app.lanvino.PreferenceKeys;
import app.push.core.ToastUtils;
import app.ui.binding.SettingsBinding;
import app.widget.fishwork.ForegroundServiceHelper;
import app.widget4.AppSettings;
import app.widget4.AppUtils;
import io.belvinor.android.box.widget.domain.MiuiWidgetService;

public final class NotifySwitchListener implements View.OnClickListener {
    // 0: foreground notification switch, otherwise: hide-from-recents switch
    public final int mode;
    public final SettingsBinding binding;
    public final AdvancedSettingsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                // Without notification permission nothing is saved, and the switch is set to the
                // inverse of its isOpened() value.
                if (!AppUtils.areNotificationsEnabled2(this.fragment.requireContext())) {
                    AdvancedSettingsFragment advancedSettingsFragment = this.fragment;
                    ToastUtils.show(advancedSettingsFragment.getString(R.string.advanced_setting_notify_tips));
                    SwitchView switchView = this.binding.switch2;
                    switchView.setOpened(!switchView.isOpened());
                    return;
                }
                // The setting is saved only after the permission check passes, so it never records
                // "on" without permission.
                AppSettings.putSetting("key_app_foreground_notification", this.binding.switch2.isOpened());
                if (this.binding.switch2.isOpened()) {
                    WidgetUtils.startWidgetServiceIntent(this.fragment.requireContext());
                    return;
                }
                // Turning the switch off sets the helper flag, stops both the widget service and
                // MiuiWidgetService, and then starts the widget service again; the stop calls must
                // come before the start.
                ForegroundServiceHelper.foregroundEnabled = true;
                WidgetUtils.stopWidgetService(this.fragment.requireContext());
                this.fragment.requireContext().stopService(new Intent(this.fragment.requireContext(), MiuiWidgetService.class));
                WidgetUtils.startWidgetServiceIntent(this.fragment.requireContext());
                return;
            default:
                // The stored preference and the live recents setting get the same value, so they
                // stay in step.
                PreferenceKeys.appHideBackground.write(this.binding.switch3.isOpened());
                AppUtils.setExcludeFromRecents(this.fragment.requireContext(), this.binding.switch3.isOpened());
                return;
        }
    }

    /**
     * This parameter order selects mode 0.
     */
    public NotifySwitchListener(AdvancedSettingsFragment fragment, SettingsBinding binding) {
        this.mode = 0;
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * Swapping the parameter order selects mode 1.
     */
    public NotifySwitchListener(SettingsBinding binding, AdvancedSettingsFragment fragment) {
        this.mode = 1;
        this.binding = binding;
        this.fragment = fragment;
    }
}
