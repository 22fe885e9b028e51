package helper

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.navigation.CommonUtils
import io.belvinor.android.box.base.FragHubActivity
import ui.tutorial.WidgetAddTutorialFragment

/**
 * Clicks of the explore header that carry its binding: kind 7 ("widget help for new users") opens
 * the widget-add tutorial in FragHubActivity, as the settings page's tutorial entry does.
 */
class WidgetHelperAction(private val binding: Any, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        val context = view.context
        val intent = Intent(context, FragHubActivity::class.java)
        CommonUtils.startActivityWithExtras(
            intent, bundleOf(Pair("fragment_hub", WidgetAddTutorialFragment::class.java)), intent, context, intent
        )
        return Unit
    }
}
