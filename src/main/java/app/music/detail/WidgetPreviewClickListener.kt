/*
 * Click handler on an IpodMusic page preview that opens FragHubActivity hosting
 * NormalWidgetEditFragment. It puts the widget item under "widget_data" and the fragment class
 * under "fragment_hub", and the clicked view is not read.
 */
package app.music.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bundle.bundleOf
import app.navigation.CommonUtils
import app.widget.config.NormalWidgetEditFragment
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreItemData

class WidgetPreviewClickListener(
    private val fragment: IpodMusicPageFragment,
    private val widgetData: ExploreItemData<*>?,
    private val index: Int
): (View)->Unit{
    override fun invoke(view: View) {
        val context = fragment.rootContext
        val intent: Intent
        val bundle: Bundle
        // Index 0 and every other index build the same intent and bundle, so the result does not
        // depend on index.
        when(index){
            0 -> {
                val widgetBundle = bundleOf("widget_data" to widgetData)
                intent = Intent(context, FragHubActivity::class.java)
                bundle = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
                bundle.putAll(widgetBundle)
            }
            else -> {
                val widgetBundle = bundleOf("widget_data" to widgetData)
                intent = Intent(context, FragHubActivity::class.java)
                bundle = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
                bundle.putAll(widgetBundle)
            }
        }
        // The same intent is passed in three argument positions, together with the bundle and the
        // fragment's rootContext.
        CommonUtils.startActivityWithExtras(intent, bundle, intent, context, intent)
    }

}
