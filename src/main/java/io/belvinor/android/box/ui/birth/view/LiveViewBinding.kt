package io.belvinor.android.box.ui.birth.view

import android.view.View
import app.ui.binding.PurchasePaymentsBinding

/**
 * LiveView's names for the views of its PurchasePaymentsBinding (variant 1).
 */

/** The live_container that holds the running content (llWXPayment in variant 1). */
internal val PurchasePaymentsBinding.contentLayout: View
    get() = llWXPayment

/** The death button, shown with the running state (paymentList in variant 1). */
internal val PurchasePaymentsBinding.sectionView: View
    get() = paymentList

/** The "your life" button row (footer in variant 1). */
internal val PurchasePaymentsBinding.detailLayout: Any
    get() = footer
