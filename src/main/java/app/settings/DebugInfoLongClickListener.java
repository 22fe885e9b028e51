/*
 * Handles long presses for several settings screens through one listener class. The mode set at
 * construction picks the case in onLongClick, and target is cast to the type that case expects.
 * Mode 0 copies device and CPU details, mode 1 copies a value from NetworkConverterUtils when it
 * is enabled, mode 2 opens FragHubActivity showing PathPickerFragment, and any other mode copies a
 * binding's title text. Each copy is confirmed with a toast.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.bradalor.birth.R;

import app.bundle.CoreUtilsKt;
import app.debug2.PathPickerFragment;
import kotlin.ResultKt;
import app.history.NetworkConverterUtils;
import kotlin.Pair;
import app.navigation.CommonUtils;
import app.push.core.ToastUtils;
import app.ui.binding.SettingsBinding2;
import app.widget4.AppUtils;
import app.widget4.DeviceUtils;
import io.belvinor.android.box.base.FragHubActivity;

/**
 * A mode and target of the wrong type fail with ClassCastException on the first long press.
 */
public final class DebugInfoLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final Object target;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View it) {
        switch (this.mode) {
            case 0:
                AdvancedSettingsFragment advancedSettingsFragment = (AdvancedSettingsFragment) this.target;
                try {
                    // Builds one labelled line per device property, for example a label followed
                    // by Build.MODEL, then copies the whole text at once.
                    StringBuilder info = new StringBuilder();
                    info.append("getSystemModelForNew：").append(DeviceUtils.getDeviceMarketName());
                    info.append("\ngetCpuNameForNewFromSystem：").append(DeviceUtils.getSocModel());
                    info.append("\ngetSystemModel：").append(DeviceUtils.getDeviceName());
                    info.append("\ngetCpuName：").append(DeviceUtils.getCpuName());
                    info.append("\ngetCpuNameForNew：").append(DeviceUtils.getCpuHardware());
                    info.append("\nHARDWARE：").append(Build.HARDWARE);
                    info.append("\ngetBuildModel：").append(Build.MODEL);
                    AppUtils.copyToClipboard(info.toString());
                    ToastUtils.show(advancedSettingsFragment.getString(R.string.advanced_setting_copy_finish));
                    break;
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                    break;
                }
            case 1:
                FishWorkCountdownFragment fragment = (FishWorkCountdownFragment) this.target;
                // Copies only when the flag is set; otherwise it shows an error toast and copies
                // nothing.
                if (NetworkConverterUtils.enabled) {
                    AppUtils.copyToClipboard("神秘代码：" + NetworkConverterUtils.lastUpdateTime);
                    ToastUtils.show(fragment.getString(R.string.advanced_setting_copy_finish));
                } else {
                    ToastUtils.show(fragment.getString(R.string.text_error_debug));
                }
                return true;
            case 2:
                // The bundle maps the fragment_hub key to the PathPickerFragment class that the
                // hub activity receives.
                Context ctx = ((SettingsFragment) this.target).rootContext();
                Intent intent = new Intent(ctx, FragHubActivity.class);
                CommonUtils.startActivityWithExtras(intent,
                        androidx.core.os.BundleKt.bundleOf(new Pair("fragment_hub", PathPickerFragment.class)), intent, ctx, intent);
                break;
            default:
                // Copies the title exactly as currently displayed.
                AppUtils.copyToClipboard(((SettingsBinding2) this.target).titleText.getText().toString());
                ToastUtils.show("复制成功");
                break;
        }
        return true;
    }

    public DebugInfoLongClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
