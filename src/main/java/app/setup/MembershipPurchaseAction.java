/*
 * Click handler for the two buttons of a purchase-prompt bottom sheet. Type 0 logs a click with
 * the confirm label, opens the VIP purchase page and closes the panel. Any other type logs the
 * same dialog with the refuse label and only closes the panel. The page type given at construction
 * is passed into both analytics calls.
 */
package app.setup;

import android.content.Context;

import app.analytics.WidgetUtils;

import app.track.WidgetInfoProvider;

import app.enums.AnalyticsEvents;

import app.widget4.WidgetHelper;

import app.dialog.BottomSheetPanel;

import page.PageType;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MembershipPurchaseAction implements Function0 {
    /**
     * Selects the branch in invoke: 0 is the confirm button, and every other value is the refuse
     * button.
     */
    public final int type;
    public final Context context;
    public final PageType pageType;
    public final BottomSheetPanel panel;

    public MembershipPurchaseAction(Context context, PageType pageType, BottomSheetPanel bottomSheetPanel, int i) {
        this.type = i;
        this.context = context;
        this.pageType = pageType;
        this.panel = bottomSheetPanel;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        BottomSheetPanel bottomSheetPanel = this.panel;
        Context context = this.context;
        switch (i) {
            case 0:
                WidgetInfoProvider trackingActivity = WidgetUtils.getTrackingActivity(context);
                // Analytics is skipped when no tracking activity is found for the context, but the
                // purchase page and the dismissal below still run.
                if (trackingActivity != null) {
                    // The event code and dialog title are the same as in the default branch; only
                    // the button label argument differs.
                    AnalyticsEvents.trackDialogClick(956, "前往开通小组件会员", "前往开通", null, null, null, null, null, this.pageType, null, trackingActivity);
                }
                WidgetHelper.openPurchaseVipPage(context, null);
                bottomSheetPanel.dismiss();
                break;
            default:
                WidgetInfoProvider trackingActivity2 = WidgetUtils.getTrackingActivity(context);
                if (trackingActivity2 != null) {
                    AnalyticsEvents.trackDialogClick(956, "前往开通小组件会员", "残忍拒绝", null, null, null, null, null, this.pageType, null, trackingActivity2);
                }
                bottomSheetPanel.dismiss();
                break;
        }
        // Unit is returned to meet the Kotlin Function0 contract, so callers get no result.
        return Unit.INSTANCE;
    }
}
