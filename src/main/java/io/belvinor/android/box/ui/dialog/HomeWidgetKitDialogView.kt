/*
 * Shows an offer for a widget kit. init inflates the layout, binds four required children, rounds
 * the icon corners and paints a four-color left-to-right gradient on the root layout. It also logs
 * a popup view event when a tracking activity is found. Tapping the root layout launches a reward
 * flow for widgetList in the context's lifecycleScope and then calls finishListener at once.
 * Tapping the close view calls closeClickListener. Both listeners default to empty lambdas, so
 * taps are harmless before the caller sets them.
 */
package io.belvinor.android.box.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.widget5.ShowRewardDialog
import kotlinx.coroutines.launch
import app.enums.AnalyticsEvents
import app.analytics.WidgetUtils
import app.ui.binding.SelectorDialogBinding
import app.widget4.DeviceUtils.getActivity as activity
import app.widget4.GlideImageEngine.Companion.createGradientWithColors
import app.widget4.DeviceUtils.setRoundedCorners
import app.widget4.setClickAction
import com.bradalor.birth.R

@SuppressLint("ViewConstructor")
class HomeWidgetKitDialogView(
    context: Context,
    widgetList:List<WidgetModel>
) : FrameLayout(context, null, 0) {

    private val binding: SelectorDialogBinding
    var finishListener:()->Unit = {}
    var closeClickListener:()->Unit = {}

    init {
        View.inflate(context, R.layout.view_dialog_widget_kit_add, this)
        // Each lookup throws NullPointerException with the resource name if the layout lacks that
        // view.
        binding = SelectorDialogBinding(
            this,
            requireChild<ImageView>(R.id.iv_Bg),
            requireChild<FrameLayout>(R.id.ivClose),
            requireChild<LinearLayout>(R.id.layBottom),
            requireChild<TextView>(R.id.tvConfirm)
        )
        // The result is discarded and any exception from the lookup is swallowed by runCatching.
        runCatching {
            activity(context)
        }
        setRoundedCorners(binding.iconImage, 24f)
        // The four theme colors are read here, at construction, so a later theme change does not
        // repaint this background.
        binding.rootLayout.background = createGradientWithColors(
            topRadius = Float.MAX_VALUE,
            bottomRadius = Float.MAX_VALUE,
            colors = intArrayOf(
                context.getColor(R.color.theme_button_1_free),
                context.getColor(R.color.theme_button_2_free),
                context.getColor(R.color.theme_button_3_free),
                context.getColor(R.color.theme_button_4_free)
            ),
           orientation =  GradientDrawable.Orientation.LEFT_RIGHT
        )
        // The context must be a LifecycleOwner, or this cast throws ClassCastException. finishListener
        // runs once the reward flow is launched, without waiting for it.
        binding.rootLayout.setClickAction {
            (context as LifecycleOwner).lifecycleScope.launch { ShowRewardDialog.runRewardFlow(context, widgetList) {} }
            finishListener()
        }

        binding.closeImage.setClickAction {
            closeClickListener()
        }
        // The popup view event is logged only when a tracking activity is found for this context;
        // otherwise nothing is recorded.
        WidgetUtils.getTrackingActivity(context)?.let {
            AnalyticsEvents.trackPopupWindowView("热门组件套装一键获取","",it,id = "hot_widget_kit")
        }
    }

    // Looks up a required child view and fails the same way a view binding does
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
