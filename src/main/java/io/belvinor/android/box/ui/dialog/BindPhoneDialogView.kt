/*
 * Hosts a phone-binding form inside a FrameLayout. It inflates the layout detached, adds it as a
 * child, verifies the required views and builds a binding from them. Construction gives the input
 * rows, the root and the confirm button their backgrounds. It then hands both clickable buttons to
 * BindPhoneClickHandler together with this view, distinguishing them by a trailing 0 or 1.
 * lifecycle, onSuccess and countDownTimer start as null and are left for other code to fill.
 * resetVerifyCodeButton restores a text view's label, colour and clickability.
 */
package io.belvinor.android.box.ui.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import app.ui.binding.FloatWindowPromotionBinding
import com.bradalor.birth.R
import app.debug2.createGradientDrawable
import app.calendar.lunar.BindPhoneClickHandler
import app.widget4.GlideImageEngine.Companion.createRoundedColorDrawable
import app.widget4.createRoundedDrawable
import app.widget4.setClickAction

/**
 * 绑定手机 view
 */
class BindPhoneDialogView @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    val binding: FloatWindowPromotionBinding

    var lifecycle: Lifecycle? = null
    @JvmField
    var onSuccess: (() -> Unit)? = null
    @JvmField
    var countDownTimer: CountDownTimer? = null

    init {
        // Passing false gives the root layout parameters suited to this parent without attaching
        // it; the addView call below does the attaching, and without it nothing would show.
        val root =
            LayoutInflater.from(context).inflate(R.layout.view_dialog_bind_phone, this, false)

        addView(root)

        // Look up the required views in layout order; the first missing one aborts construction
        val btnVerifyCode = ViewBindings.findChildViewById<TextView>(root, R.id.btnVerifyCode)
            ?: throw missingView(root, R.id.btnVerifyCode)
        val etPhone = ViewBindings.findChildViewById<EditText>(root, R.id.etPhone)
            ?: throw missingView(root, R.id.etPhone)
        val etPwd = ViewBindings.findChildViewById<EditText>(root, R.id.etPwd)
            ?: throw missingView(root, R.id.etPwd)
        val layPhone = ViewBindings.findChildViewById<FrameLayout>(root, R.id.layPhone)
            ?: throw missingView(root, R.id.layPhone)
        val layPwd = ViewBindings.findChildViewById<FrameLayout>(root, R.id.layPwd)
            ?: throw missingView(root, R.id.layPwd)
        val tvConfirm = ViewBindings.findChildViewById<TextView>(root, R.id.tvConfirm)
            ?: throw missingView(root, R.id.tvConfirm)
        // tvTip and tvTitle are only checked for presence and are not kept.
        ViewBindings.findChildViewById<TextView>(root, R.id.tvTip)
            ?: throw missingView(root, R.id.tvTip)
        ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
            ?: throw missingView(root, R.id.tvTitle)

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = FloatWindowPromotionBinding(
            root as ConstraintLayout,
            btnVerifyCode,
            etPhone,
            etPwd,
            layPhone,
            layPwd,
            tvConfirm
        )

        // Inside run the receiver is the binding, so the dialog view itself must be named as
        // this@BindPhoneDialogView.
        binding.run {
            layPhone.background = createRoundedDrawable(
                radius = 12f,
                color = R.color.color_F8F8F8,
            )
            layPwd.background = createRoundedDrawable(
                radius = 12f,
                color = R.color.color_F8F8F8,
            )
            root.background = createRoundedColorDrawable(
                20f, 0f, R.color.white,
            )
            tvConfirm.background = createGradientDrawable(12F)
            // Both buttons use the same handler type, given the binding, context and this view;
            // only the final integer differs.
            btnVerifyCode.setClickAction(BindPhoneClickHandler(this, context, this@BindPhoneDialogView, 0))
            tvConfirm.setClickAction(BindPhoneClickHandler(this, context, this@BindPhoneDialogView, 1))
        }
    }

    /**
     * 重置验证码按钮
     */
    fun resetVerifyCodeButton() {
        (binding.firstView as TextView).run {
            text = context.getString(R.string.album_login_get_code)
            setTextColor(ContextCompat.getColor(context, R.color.box_orange))
            // Re-enabling clicks lets taps reach the button's click action again.
            isClickable = true
        }
    }

    /**
     * The resource name is looked up through the inflated root's resources.
     */
    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
