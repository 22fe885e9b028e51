package app.widget4

import android.content.Context
import android.os.Bundle

/**
 * The "go VIP" step of the Huawei add-widget purchase dialogs (WidgetAction kinds 5/7, set by
 * PermissionDialogHelper as the dialog's onGoVip): the purchase page opens with the dialog's
 * extras (widget_size_type, widget_track_style), as WidgetPinnedReceiver opens it after a pin.
 * INFERENCE from those extras; the add itself is not restarted here.
 */
fun WidgetHelper.startAddWidget(context: Context, bundle: Bundle?) {
    openPurchaseVipPage(context, bundle)
}
