/*
 * One click listener shared by many fragments, where kind decides which fragment type the stored
 * BindingFragment is cast to. Most kinds just call that fragment's performClick. Kind 1 differs
 * and can route through a permission tip first. Each kind must be paired with the matching
 * fragment, because a mismatched cast throws ClassCastException. Kind 5 and every value above 9
 * fall to the default tutorial fragment case.
 */
package app.music.detail;

import android.view.View;

import app.data.store.PermissionDialogHelper;

import app.photo.setting.VelroZaSettingFragment;
import app.photo.setting.CommonWidgetFragment;
import app.photo.setting.PhotoPickerLauncher;
import app.photo.setting.WatermarkWidgetFragment;
import app.photo.setting.WatermarkWidgetFragment2;

import app.smoking.SmokingDetailScreen;
import app.picker2.ImagePickerFragment;
import app.fliptime.TimeWidgetSettingFragment;
import app.vip.ui2.VipFragment;
import app.dialog.WebRecordFragment;
import ui.base.BindingFragment;
import ui.tutorial.WidgetAddTutorialFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final BindingFragment view;

    /**
     * view is the fragment acted on, not the clicked View that onClick receives.
     */
    public ClickDispatcher(BindingFragment view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((IpodMusicPageFragment) this.view).performClick();
                return;
            case 1:
                VelroZaSettingFragment fragment = (VelroZaSettingFragment) this.view;
                // A position of -1 runs the fragment's own click directly; any other position
                // first shows the permission tips dialog, with a kind 1 PhotoPickerLauncher as its
                // follow-up action.
                if (fragment.getPosition() == -1) {
                    fragment.performClick();

                } else {
                    PermissionDialogHelper.showVelroZaPermissionTips(fragment.getRootContext(),
                        new PhotoPickerLauncher(fragment, 1));
                }
                break;
            case 2:
                ((CommonWidgetFragment) this.view).performClick();
                return;
            case 3:
                ((WatermarkWidgetFragment) this.view).performClick();
                return;
            case 4:
                ((WatermarkWidgetFragment2) this.view).performClick();
                return;
            case 6:
                ((ImagePickerFragment) this.view).performClick();
                return;
            case 7:
                ((TimeWidgetSettingFragment) this.view).performClick();
                return;
            case 8:
                ((VipFragment) this.view).performClick();
                return;
            case 9:
                ((WebRecordFragment) this.view).performClick();
                return;
            default:
                ((WidgetAddTutorialFragment) this.view).performClick();
                return;
        }
    }
}
