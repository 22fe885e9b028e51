package app.widget.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.LoadingCheckAltBinding
import app.ui.binding.LoadingCheckBinding
import com.bradalor.birth.R
import com.iwdael.loading.LoadingView
import io.belvinor.android.box.view.InterceptFrameLayout

// The medium and large my-widget rows are bound by LoadingCheckBinding and LoadingCheckAltBinding
// (checkbox, ivDelete, ivImage, layInstall, layWidget, loadingView, tvInstall, tvTitle, in that
// order). The row jobs name their views by layout id; these give them those names.

/** Install button of the medium row. */
val LoadingCheckBinding.layInstall: FrameLayout get() = frameLayout

/** Label of the install button, swapped with the loading view while adding. */
val LoadingCheckBinding.tvInstall: TextView get() = titleText

/** Container the live preview is drawn into. */
val LoadingCheckBinding.layWidget: InterceptFrameLayout get() = interceptLayout

/** Static preview image. */
val LoadingCheckBinding.ivImage: ImageView get() = secondImage

/** Install button of the large row. */
val LoadingCheckAltBinding.layInstall: FrameLayout get() = frameLayout

val LoadingCheckAltBinding.tvInstall: TextView get() = titleText

val LoadingCheckAltBinding.layWidget: InterceptFrameLayout get() = interceptLayout

val LoadingCheckAltBinding.ivImage: ImageView get() = secondImage

/**
 * Binds an inflated list_item_my_widget_medium, failing with the resource name of the first view
 * that is missing, like the generated bind().
 */
fun bindMyWidgetMedium(root: View): LoadingCheckBinding {
    val views = MyWidgetRowViews.find(root)
    return LoadingCheckBinding(
        root as ConstraintLayout, views.checkbox, views.ivDelete, views.ivImage, views.layInstall,
        views.layWidget, views.loadingView, views.tvInstall, views.tvTitle,
    )
}

/** Inflates and binds list_item_my_widget_large; the root is added by hand when attaching. */
fun inflateMyWidgetLarge(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoadingCheckAltBinding {
    val root = inflater.inflate(R.layout.list_item_my_widget_large, parent, false)
    if (attachToParent) {
        parent!!.addView(root)
    }
    val views = MyWidgetRowViews.find(root)
    return LoadingCheckAltBinding(
        root as ConstraintLayout, views.checkbox, views.ivDelete, views.ivImage, views.layInstall,
        views.layWidget, views.loadingView, views.tvInstall, views.tvTitle,
    )
}

/** The eight views both rows hold. */
private class MyWidgetRowViews(
    val checkbox: CheckBox,
    val ivDelete: ImageView,
    val ivImage: ImageView,
    val layInstall: FrameLayout,
    val layWidget: InterceptFrameLayout,
    val loadingView: LoadingView,
    val tvInstall: TextView,
    val tvTitle: TextView,
) {
    companion object {
        fun find(root: View): MyWidgetRowViews {
            var id = R.id.checkbox
            val checkbox = ViewBindings.findChildViewById<CheckBox>(root, id)
            if (checkbox != null) {
                id = R.id.ivDelete
                val ivDelete = ViewBindings.findChildViewById<ImageView>(root, id)
                if (ivDelete != null) {
                    id = R.id.ivImage
                    val ivImage = ViewBindings.findChildViewById<ImageView>(root, id)
                    if (ivImage != null) {
                        id = R.id.layInstall
                        val layInstall = ViewBindings.findChildViewById<FrameLayout>(root, id)
                        if (layInstall != null) {
                            id = R.id.layWidget
                            val layWidget = ViewBindings.findChildViewById<InterceptFrameLayout>(root, id)
                            if (layWidget != null) {
                                id = R.id.loadingView
                                val loadingView = ViewBindings.findChildViewById<LoadingView>(root, id)
                                if (loadingView != null) {
                                    id = R.id.tvInstall
                                    val tvInstall = ViewBindings.findChildViewById<TextView>(root, id)
                                    if (tvInstall != null) {
                                        id = R.id.tvTitle
                                        val tvTitle = ViewBindings.findChildViewById<TextView>(root, id)
                                        if (tvTitle != null) {
                                            return MyWidgetRowViews(
                                                checkbox, ivDelete, ivImage, layInstall, layWidget,
                                                loadingView, tvInstall, tvTitle,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
