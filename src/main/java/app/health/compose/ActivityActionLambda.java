/*
 * Runs one of several actions on a NucleicAcidActivity when invoked, and the kind code fixed at
 * construction chooses the action. The branches close the activity, ask to update a sample time,
 * start a refresh, open a date popup, or open a list or scan-option dialog. One branch instead
 * returns a string built from the widget id. Each list or scan-option branch stores what the
 * dialog helper returns in the activity's refreshState. It routes the user's pick to a
 * SettingsClickHandler whose int argument differs per branch (2, 4, 1, 0 and 3).
 */
package app.health.compose;

import android.graphics.Typeface;
import android.view.View;

import app.lanvino.LanviNoRepository;

import app.data.store.PermissionDialogHelper;

import app.util.Helpers;

import io.belvinor.android.box.ui.health.NucleicAcidActivity;

import kotlin.collections.CollectionsKt;

import push.popup.PopupBuilder;

import push.task.AnimatedPopup;

import ui.layout.ScaleType;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ActivityActionLambda implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 8 have their own branches, and any other value
     * falls to the default branch.
     */
    public final int kind;
    public final NucleicAcidActivity activity;

    public ActivityActionLambda(NucleicAcidActivity nucleicAcidActivity, int i) {
        this.kind = i;
        this.activity = nucleicAcidActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = NucleicAcidActivity.$stable;
                // Returns the built string instead of Unit, so a caller of this kind gets the
                // widget-id text as the result.
                return Helpers.appendIntToString(this.activity.getWidgetId(), "appWidgetId=");
            case 1:
                this.activity.finish();
                return Unit.INSTANCE;
            case 2:
                NucleicAcidActivity nucleicAcidActivity = this.activity;
                // The item id is copied into a local here. The date callback therefore uses the
                // value current when the popup is built, not when a date is picked.
                int itemId = nucleicAcidActivity.itemId;
                // Each date pick creates a new DatePickCallback for this activity and item id and
                // hands it the selected date. The clicked view is ignored.
                push.popup.OnTimeSelectListener clickHandler = (date, v) -> new DatePickCallback(nucleicAcidActivity, itemId).onDateSelected(date);
                PopupBuilder builder = new PopupBuilder();
                builder.flags = new boolean[]{true, true, true, false, false, false};
                Typeface typeface = Typeface.MONOSPACE;
                builder.scaleType = ScaleType.FILL;
                builder.visibleItems = 9;
                builder.context = nucleicAcidActivity;
                builder.clickHandler = clickHandler;
                // This array replaces the one assigned above, so the popup gets the first five
                // flags set and the last one cleared.
                builder.flags = new boolean[]{true, true, true, true, true, false};
                AnimatedPopup popup = new AnimatedPopup(builder);
                View view = popup.rootView;
                // show only when not already attached or showing
                if (view.getParent() == null && !popup.showing) {
                    // Marks the popup as showing before attaching it, so a later call fails the
                    // guard above. The root view is then added to the builder's parent view, the
                    // content plays its in-animation, and the root view takes focus.
                    popup.showing = true;
                    builder.parentView.addView(view);
                    popup.contentView.startAnimation(popup.inAnimation);
                    view.requestFocus();
                }
                return Unit.INSTANCE;
            case 3:
                this.activity.askUpdateSampleTime(this.activity.itemId);
                return Unit.INSTANCE;
            case 4:
                // Six labels are offered, and the pick goes to SettingsClickHandler with code 2.
                List listOfArray = CollectionsKt.listOf(new String[]{"自定义", "24小时", "48小时", "72小时", "7天", "14天"});
                NucleicAcidActivity nucleicAcidActivity2 = this.activity;
                // The helper's return value replaces any earlier refreshState. The title, 0.3F and
                // 8 are passed through as they are.
                nucleicAcidActivity2.refreshState = PermissionDialogHelper.showDialogWithData(nucleicAcidActivity2, listOfArray, "请选择", 0.3F, new SettingsClickHandler(nucleicAcidActivity2, 2), 8);
                return Unit.INSTANCE;
            case 5:
                // Five labels are offered here, and the pick goes to handler code 4.
                List listOfArray2 = CollectionsKt.listOf(new String[]{"0小时(出检测结果开始计时选此项)", "6小时", "12小时", "24小时", "36小时"});
                NucleicAcidActivity nucleicAcidActivity3 = this.activity;
                nucleicAcidActivity3.refreshState = PermissionDialogHelper.showDialogWithData(nucleicAcidActivity3, listOfArray2, "请选择", 0.3F, new SettingsClickHandler(nucleicAcidActivity3, 4), 8);
                return Unit.INSTANCE;
            case 6:
                NucleicAcidActivity nucleicAcidActivity4 = this.activity;
                nucleicAcidActivity4.launchRefresh();
                return Unit.INSTANCE;
            case 7:
                NucleicAcidActivity nucleicAcidActivity5 = this.activity;
                // The scan options come from LanviNoRepository rather than from a label list. The
                // pick goes to handler code 1.
                nucleicAcidActivity5.refreshState = LanviNoRepository.showScanOptionDialog(nucleicAcidActivity5, new SettingsClickHandler(nucleicAcidActivity5, 1));
                return Unit.INSTANCE;
            case 8:
                List listOfArray3 = CollectionsKt.listOf(new String[]{"支付宝", "微信"});
                NucleicAcidActivity nucleicAcidActivity6 = this.activity;
                // Two labels are offered, and the pick goes to handler code 0.
                nucleicAcidActivity6.refreshState = PermissionDialogHelper.showDialogWithData(nucleicAcidActivity6, listOfArray3, "请选择", 0.3F, new SettingsClickHandler(nucleicAcidActivity6, 0), 8);
                return Unit.INSTANCE;
            default:
                // Any kind not matched above lands here. It shows the same two labels as kind 8
                // but routes the pick to handler code 3.
                List listOfArray4 = CollectionsKt.listOf(new String[]{"支付宝", "微信"});
                NucleicAcidActivity nucleicAcidActivity7 = this.activity;
                nucleicAcidActivity7.refreshState = PermissionDialogHelper.showDialogWithData(nucleicAcidActivity7, listOfArray4, "请选择", 0.3F, new SettingsClickHandler(nucleicAcidActivity7, 3), 8);
                return Unit.INSTANCE;
        }
    }
}
