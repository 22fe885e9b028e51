/*
 * Inflates the medium widget row and returns its binding. Inflating with false and adding the view
 * by hand keeps the returned view the row, not the parent.
 */
package app.widget.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bradalor.birth.R
import app.ui.binding.LoadingCheckBinding as ListItemMyWidgetMediumBinding

object MyWidgetMediumInflater : (LayoutInflater, ViewGroup?, Boolean) -> ListItemMyWidgetMediumBinding {
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ListItemMyWidgetMediumBinding {
        val root = inflater.inflate(R.layout.list_item_my_widget_medium, parent, false)
        if (attachToParent) {
            // When attachToParent is true, the parent must not be null, or this throws.
            parent!!.addView(root)
        }
        return bindMyWidgetMedium(root)
    }
}
