/*
 * Builds a vertically stacked, rounded permission panel by inflating a layout into itself,
 * checking that each required child exists, and wrapping those children in a binding. Construction
 * styles the panel and its buttons and connects the three buttons to two replaceable callbacks.
 * Those callbacks are looked up only when a button is clicked, so they can be assigned after
 * construction. Callers set the public strings, image and span builder, then call updateViews to
 * copy them into the views; until that call, none of those values are shown. The landscape check
 * that hides the top image runs once, at construction.
 */
package io.belvinor.android.box.ui.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding.PermissionOrVipMaskBinding
import com.bradalor.birth.R
import imageloader.load
import span.PermissionHelper
import app.links.LinkConstant
import app.view.RxViewUtils
import app.spans.SpanBuilder
import app.glide.binder.RoundedCornerBinder
import app.widget4.GlideImageEngine.Companion.createRoundedColorDrawable
import app.widget4.createRoundedDrawable
import app.widget4.setClickAction

class BackgroundPermissionDialogView @JvmOverloads constructor(context: Context) : LinearLayout(context, null, 0) {

    private val binding: PermissionOrVipMaskBinding

    init {
        // The two-argument inflate attaches the inflated children directly to this LinearLayout,
        // which is why every lookup below searches this rather than a separate root.
        LayoutInflater.from(context).inflate(R.layout.view_dialog_background_permission, this)

        // Look up the required views in layout order; the first missing one aborts construction
        val ivTopTips = ViewBindings.findChildViewById<ImageView>(this, R.id.ivTopTips)
            ?: throw missingView(R.id.ivTopTips)
        val layBottom = ViewBindings.findChildViewById<LinearLayout>(this, R.id.layBottom)
            ?: throw missingView(R.id.layBottom)
        val layBottomWithoutCancel = ViewBindings.findChildViewById<FrameLayout>(this, R.id.layBottomWithoutCancel)
            ?: throw missingView(R.id.layBottomWithoutCancel)
        // The result is discarded; this only enforces that the scroll view exists.
        ViewBindings.findChildViewById<NestedScrollView>(this, R.id.scrollView)
            ?: throw missingView(R.id.scrollView)
        val tvCancel = ViewBindings.findChildViewById<TextView>(this, R.id.tvCancel)
            ?: throw missingView(R.id.tvCancel)
        val tvConfirm = ViewBindings.findChildViewById<TextView>(this, R.id.tvConfirm)
            ?: throw missingView(R.id.tvConfirm)
        val tvConfirmWithoutCancel = ViewBindings.findChildViewById<TextView>(this, R.id.tvConfirmWithoutCancel)
            ?: throw missingView(R.id.tvConfirmWithoutCancel)
        val tvContent = ViewBindings.findChildViewById<TextView>(this, R.id.tvContent)
            ?: throw missingView(R.id.tvContent)
        val tvTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tvTitle)
            ?: throw missingView(R.id.tvTitle)

        // The binding takes this view as its root plus eight children; the scroll view is not
        // among them.
        binding = PermissionOrVipMaskBinding(
            this,
            ivTopTips,
            layBottom,
            layBottomWithoutCancel,
            tvCancel,
            tvConfirm,
            tvConfirmWithoutCancel,
            tvContent,
            tvTitle
        )

        orientation = VERTICAL

        // Orientation is read only here, so rotating without rebuilding the view leaves the
        // image's visibility unchanged.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.gifImageView.visibility = View.GONE
        }

        background = createRoundedColorDrawable(16F, 0F, R.color.bg_permission_color)

        tvConfirm.background = createRoundedDrawable(color = R.color.bg_permission_positive_button_color, radius = 12F)
        tvCancel.background = createRoundedDrawable(color = R.color.bg_permission_negative_button_color, borderColor = R.color.bg_permission_nagative_stroke_color, radius = 12F, border = 1F)
        tvConfirmWithoutCancel.background = createRoundedDrawable(color = R.color.box_brown, radius = 12F)

        // Each lambda reads its listener property at click time, so reassigning
        // confirmClickListener or cancelClickListener later takes effect. Those properties are
        // initialised after this init block, so invoking them during construction would find them
        // unset.
        tvCancel.setClickAction {
            cancelClickListener.invoke()
        }

        tvConfirm.setClickAction {
            confirmClickListener.invoke()
        }

        // Both confirm buttons call the same callback.
        tvConfirmWithoutCancel.setClickAction {
            confirmClickListener.invoke()
        }
    }

    var confirmClickListener: () -> Unit = {}
    var cancelClickListener: () -> Unit = {}

    /**
     * These defaults are resolved once, from the context's resources at construction.
     */
    var cancelString = context.getString(R.string.dialog_permission_background_cancel)
    var confirmString = context.getString(R.string.dialog_permission_background_confirm)
    var title = context.getString(R.string.dialog_permission_background_title1)
    var pageId: String = ""

    fun updateViews() {
        (binding.gifImageView as ImageView).load(topImageRes, RoundedCornerBinder(10f))
        // mainContentView and maskView are driven in opposite directions by whether cancelString
        // is empty, so exactly one is visible. For example, cancelString = "" hides
        // mainContentView and shows maskView.
        binding.mainContentView.visibility = if (cancelString.isNotEmpty()) View.VISIBLE else View.GONE
        binding.maskView.visibility = if (cancelString.isEmpty()) View.VISIBLE else View.GONE

        (binding.limitVipTipsView as TextView).text = title
        binding.subtitleView.text = confirmString
        binding.titleView.text = cancelString
        binding.actionView.text = confirmString
        // The span builder is handed over here, so replacing contentSpanBuilder only matters if it
        // is done before updateViews.
        RxViewUtils.setOnClick(binding.footerView, contentSpanBuilder)
    }

    /** The colour of the plain parts of the content text: tvContent's own text colour. */
    private val color: Int
        get() = binding.footerView.currentTextColor

    /**
     * Read only by updateViews.
     */
    var topImageRes = R.drawable.ill_dialog_background_tips
    /**
     * The default builder pairs each text piece with a colour. The agreement titles use
     * protocolColor, and the separators use the content text's current colour, read through the
     * color getter when the builder runs.
     */
    var contentSpanBuilder: (SpanBuilder) -> Unit = { binder ->
        val protocolColor = app.calendar.lunar.protocolDescriptionText
        arrayOf(
            "《示例应用服务协议》" to protocolColor,
            "、" to color,
            "《示例应用隐私政策》" to protocolColor,
            "和" to color,
            "《示例应用会员协议》" to protocolColor,
        ).genMultiClickSpan(binder) {
            // The clicked piece is matched by exact text, so these literals must stay identical to
            // the array entries above. Each known title opens its own link with its own integer,
            // and any other text falls back to the default agreement with 8.
            when (it) {
                "《示例应用服务协议》" -> PermissionHelper.handleSpanClick(
                    binder,
                    LinkConstant.DEFAULT_USER_AGREEMENT,
                    5,
                    context
                )

                "《示例应用隐私政策》" -> PermissionHelper.handleSpanClick(
                    binder,
                    LinkConstant.PRIVACY_PROTECTION_AGREEMENT_NEW,
                    6,
                    context
                )

                "《示例应用会员协议》" -> PermissionHelper.handleSpanClick(
                    binder,
                    LinkConstant.CHANNEL_USER_AGREEMENT,
                    7,
                    context
                )

                else -> PermissionHelper.handleSpanClick(
                    binder,
                    LinkConstant.DEFAULT_USER_AGREEMENT,
                    8,
                    context
                )
            }
        }
    }

    /**
     * getResourceName throws Resources.NotFoundException if the id cannot be resolved.
     */
    private fun missingView(id: Int) =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
