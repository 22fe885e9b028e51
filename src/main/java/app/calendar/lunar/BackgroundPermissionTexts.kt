package app.calendar.lunar

import android.view.View
import android.widget.TextView
import app.ui.binding.PermissionOrVipMaskBinding

// The views of the background-permission dialog as BackgroundPermissionDialogView binds them
// (tvCancel, tvConfirm, tvConfirmWithoutCancel, tvContent, tvTitle into titleView, subtitleView,
// actionView, footerView, limitVipTipsView): the title and the two button labels.

/** The dialog title (tvTitle). */
internal val PermissionOrVipMaskBinding.secondGroup: View get() = limitVipTipsView

/** The cancel button (tvCancel). */
internal val PermissionOrVipMaskBinding.titleText: TextView get() = titleView

/** The confirm button (tvConfirm). */
internal val PermissionOrVipMaskBinding.subtitleText: TextView get() = subtitleView
