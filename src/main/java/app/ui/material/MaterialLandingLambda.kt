/*
 * One class serves as two tracking callbacks for the landing activity. Kind 0 takes an
 * EventReporter and installs a kind 1 instance as its page-info initializer, which then fills a
 * PageInfo builder.
 */
package app.ui.material

import com.ralrero.widgetbox.proto.PageInfo
import app.track.EventReporter
import io.belvinor.android.box.ui.material.MaterialAggregateLandingActivity

class MaterialLandingLambda(private val activity: MaterialAggregateLandingActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Each kind casts its argument blindly, so passing the other kind's argument type
                // throws a ClassCastException.
                val reporter = p1 as EventReporter
                reporter.pageInfoInit = MaterialLandingLambda(activity, 1)
            }
            else -> {
                val tracker = p1 as PageInfo.Builder
                val id = activity.intent.getStringExtra("id")
                // A missing id extra becomes an empty id.
                tracker.setId(id ?: "")
            }
        }
    }
}
