package app.ui.plan

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.purchase.PurchaseError

/**
 * The pay wall error's action button (kind 0): a Play Service upgrade error opens the store page of
 * Google Play services; the other errors reload the products through [onRetry].
 */
class DefaultVipClickIntentFactory(
    private val error: PurchaseError,
    private val context: Context,
    private val kind: Int,
    private val onRetry: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (error == PurchaseError.playUpgrade) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            onRetry()
        }
    }
}
