/*
 * Builds a five-star rating panel: it inflates the star layout into itself, fails fast on any
 * missing child, wraps the stars and texts in a binding, and styles the panel and the confirm
 * button. Tapping a star records a rating from one to five, redraws the stars and restyles the
 * button. The binding's firstView acts as the confirm button and passes the current rating to
 * onBtnConfirmClick. During construction, a popup view is logged when a tracking activity is found
 * for the context.
 */
package io.belvinor.android.box.ui.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.analytics.WidgetUtils
import app.bundle.BaseHelper
import app.enums.AnalyticsEvents
import app.ui.binding.FloatWindowPromotionBinding
import app.widget4.AppUtils
import app.widget4.GlideImageEngine
import com.bradalor.birth.R

class UserStarCommentsDialogView @JvmOverloads constructor(context: Context) :
    ConstraintLayout(context, null, 0) {

    /**
     * Stays 0 until a star is tapped, so confirming before any tap passes 0.
     */
    var rating = 0

    var onBtnConfirmClick: (rating: Int) -> Unit = {}
    private val binding: FloatWindowPromotionBinding
    private val starViews: Array<ImageView>


    init {
        // Keeps the current horizontal padding and replaces only the top and bottom padding.
        setPadding(
            paddingLeft,
            BaseHelper.dipIntToPx(context, 30),
            paddingRight,
            BaseHelper.dipIntToPx(context, 5)
        )

        // Inflates into this view itself, so the lookups below search this layout's children.
        View.inflate(context, R.layout.dialog_user_comments_star, this)

        // Fails on the first missing view, naming its resource id
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // ivTop and layStar are only checked for presence; no reference to them is kept.
        requireView<ImageView>(R.id.ivTop)
        requireView<LinearLayout>(R.id.layStar)
        val star1: ImageView = requireView(R.id.star1)
        val star2: ImageView = requireView(R.id.star2)
        val star3: ImageView = requireView(R.id.star3)
        val star4: ImageView = requireView(R.id.star4)
        val star5: ImageView = requireView(R.id.star5)
        val tvConfirm: TextView = requireView(R.id.tvConfirm)
        val tvSubtitle: TextView = requireView(R.id.tvSubtitle)
        val tvTitle: TextView = requireView(R.id.tvTitle)


        binding = FloatWindowPromotionBinding(
            this,
            star1,
            star2,
            star3,
            star4,
            star5,
            tvConfirm,
            tvSubtitle,
            tvTitle
        )



        background = GlideImageEngine.createRoundedDrawable(R.color.white, 0, 20f)


        tvConfirm.background =
            GlideImageEngine.createRoundedDrawable(R.color.color_E8E8E8, 0, Float.MAX_VALUE)
        tvConfirm.setTextColor(context.getColor(R.color.light_brown))

        starViews = arrayOf(
            star1,
            star2,
            star3,
            star4,
            star5,
        )



        // Each listener captures its own index, so tapping the star at index 2 calls setStar(2).
        for (i in 0 until starViews.size) {
            starViews[i].setOnClickListener {
                setStar(i)
            }
        }


        // Reads rating when the button is tapped, so it sends the latest star choice.
        AppUtils.setClickAction(binding.firstView as TextView) {
            onBtnConfirmClick.invoke(rating)
        }

        // When no tracking activity is found, no view event is logged.
        WidgetUtils.getTrackingActivity(context)?.let {
            val title = (binding.secondView as TextView).text.toString()
            val subtitle = (binding.thirdView as TextView).text.toString()
            AnalyticsEvents.trackPopupWindowView(
                title,
                subtitle,
                it,
                id = "rating_app",
            )
        }

    }

    /**
     * Runs on every star tap and sets the confirm button's gradient and white text again each
     * time. For position 2, rating becomes 3, stars 0 to 2 are filled and stars 3 and 4 are empty.
     */
    private fun setStar(position: Int) {

        (binding.firstView as TextView).background =
            GlideImageEngine.createGradientDrawable(
                Float.MAX_VALUE,
                Float.MAX_VALUE,
                R.color.rating_color_1,
                R.color.rating_color_2,
                GradientDrawable.Orientation.RIGHT_LEFT,
            )

        (binding.firstView as TextView).setTextColor(context.getColor(R.color.white))

        rating = position + 1
        for (i in starViews.indices) {
            if (i <= position) {
                starViews[i].setImageResource(R.drawable.ic_filled_star)
            } else {
                starViews[i].setImageResource(R.drawable.ic_empty_star)
            }
        }
    }
}
