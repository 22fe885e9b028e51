package io.belvinor.android.box.ui.user

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.enums.ClickActionHandler
import app.photo.setting.SettingsValueSupplier
import app.picker2.CancelUserDialogCallback
import app.ui.binding.DialogContentBinding
import app.user.UserManager
import app.widget4.AppUtils
import app.widget4.GlideImageEngine
import com.bradalor.birth.R

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class CancelUserDialogView(context: Context, flags: Int) : ConstraintLayout(context, null, 0) {

    lateinit var cancelUserConfirmListener: Function0<Unit>
    lateinit var dismissListener: Function0<Unit>

    init {
        // Bit 8 clear means the confirmation step
        val isAfterAgree = (flags and 8) == 0
        val layoutInflater = LayoutInflater.from(context)
        // The two-argument inflate attaches the layout to this view, so the child lookups below
        // search this view.
        layoutInflater.inflate(R.layout.view_dialog_cancel_user, this)
        val btnCancel = requireChildView<TextView>(R.id.btnCancel)
        val btnConfirm = requireChildView<TextView>(R.id.btnOk)
        val checkboxAgreement = requireChildView<CheckBox>(R.id.checkboxAgreement)
        requireChildView<ImageView>(R.id.ivBox)
        requireChildView<NestedScrollView>(com.bun.miitmdid.R.id.scrollView)
        val tvAgreementContent = requireChildView<TextView>(R.id.tvContent)
        val tvTitle = requireChildView<TextView>(R.id.tvTitle)
        val dialogView = DialogContentBinding(
            this, btnCancel, btnConfirm, checkboxAgreement, tvAgreementContent, tvTitle
        )

        // Placeholder listeners keep both lateinit properties readable until the host assigns its
        // own.
        dismissListener = SettingsValueSupplier(13) as () -> Unit
        cancelUserConfirmListener = SettingsValueSupplier(13) as () -> Unit
        background = GlideImageEngine.createRoundedColorDrawable(16f, 0f, R.color.white)

        UserManager.getInstance()
        tvTitle.paint.isFakeBoldText = true
        btnCancel.background = GlideImageEngine.createRoundedDrawable(
            color = R.color.transparent,
            strokeColor = R.color.color_B3B3B3,
            cornerRadius = 12f,
            borderWidth = 0.5f,
        )
        btnConfirm.background = GlideImageEngine.createRoundedDrawable(
            color = R.color.box_brown,
            strokeColor = 0,
            cornerRadius = 12f,
            borderWidth = 0f,
        )
        AppUtils.setClickAction(
            btnCancel,
            CancelUserDialogCallback(
                this, 0
            )
        )
        // The checkbox appears only in the agreement step.
        checkboxAgreement.isVisible = !isAfterAgree
        // Only the confirmation step swaps in its own title, body and button labels. The agreement
        // step keeps the texts from the layout.
        if (isAfterAgree) {
            tvTitle.text = context.getString(R.string.dialog_cancel_user_confirm_title)
            tvAgreementContent.text = context.getString(R.string.dialog_cancel_user_confirm_content)
            btnCancel.text = context.getString(R.string.dialog_cancel_user_confirm_cancel)
            btnConfirm.text = context.getString(R.string.dialog_cancel_user_confirm_confirm)
        }
        // The confirm handler receives isAfterAgree, so one button can serve both steps.
        AppUtils.setClickAction(
            btnConfirm,
            ClickActionHandler(
                1, dialogView, context, this, isAfterAgree
            )
        )
    }

    /**
     * Fails at construction with the resource name if the layout lacks an expected id, instead of
     * failing later at first use.
     */
    private fun <T : View> requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
}
