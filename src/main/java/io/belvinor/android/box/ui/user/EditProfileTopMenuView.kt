package io.belvinor.android.box.ui.user

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.photo.setting.SettingsValueSupplier
import app.ui.callback.CallbackLambda
import app.widget4.AppUtils
import app.widget4.GlideImageEngine
import com.bradalor.birth.R
import io.belvinor.android.box.view.CommonTriangleView

@StabilityInferred(parameters = 0)
class EditProfileTopMenuView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    lateinit var cancelUserConfirmListener: Function0<Unit>

    init {
        // Inflated without attaching and then added by hand, so the layout root becomes this
        // view's only child. Lookups start from that root.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_profile_menu, this, false)
        addView(rootView)

        val btnCancelUser = requireChildView<LinearLayout>(rootView, R.id.layCancelUser)
        val layContent = requireChildView<LinearLayout>(rootView, R.id.layContent)
        requireChildView<CommonTriangleView>(rootView, R.id.triangle)

        // Placeholder so the lateinit listener is readable before a host assigns one.
        cancelUserConfirmListener = SettingsValueSupplier(15) as () -> Unit

        val ctx = context

        layContent.background = GlideImageEngine.createRoundedDrawable(
            color = R.color.color_4C4C4C,
            strokeColor = 0,
            cornerRadius = 8f,
            borderWidth = 0f
        )

        AppUtils.setClickAction(btnCancelUser, CallbackLambda(ctx, 9, this))
    }

    /**
     * Throws with the resource name when the inflated layout lacks the id.
     */
    private fun <T : View> requireChildView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
}
