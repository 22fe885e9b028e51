package explore

import android.view.View
import app.widget4.AppUtils
import app.widget4.WidgetHelper
import io.belvinor.android.box.ui.MaterialSearchActivity

/**
 * Clicks of the explore header's top row (ExploreHeaderView): kind 0 the search box opens the
 * material search page, any other kind (1, "join beta") opens the community group's share link,
 * where testers of new versions gather.
 */
class ExploreActionHandler(@JvmField val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        when (kind) {
            0 -> AppUtils.startPage(view.context, MaterialSearchActivity::class, null)
            else -> WidgetHelper.openQqGroupShare(view.context)
        }
        return Unit
    }
}
