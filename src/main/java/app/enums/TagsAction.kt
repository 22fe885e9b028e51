/*
 * Uses the list by i: 0 installs a TagsAction with i 1 as an EventReporter's content-info init.
 * That one writes the tags into a ContentInfo builder. Any other i uploads the list and returns
 * the result.
 */
package app.enums

import com.ralrero.widgetbox.proto.ContentInfo.Builder as ContentInfoBuilder
import app.track.EventReporter
import app.widget4.GlideImageEngine
import io.belvinor.android.box.data.User

class TagsAction(
    private val i: Int,
    private val arrayList: ArrayList<*>
) : Function1<Any?, Any?> {
    override fun invoke(analyticsTracker: Any?): Any? {
        when (i) {
            0 -> {
                val _tracker = (analyticsTracker as EventReporter)
                _tracker.contentInfoInit = TagsAction(1, arrayList)
                return Unit
            }
            1 -> {
                val tracker = (analyticsTracker as ContentInfoBuilder)
                // Elements are joined with commas, so [a, b] gives "a,b" and an empty list gives
                // an empty string.
                tracker.setTags(
                    arrayList.joinToString(",")
                )
                return Unit
            }
            else -> {
                (analyticsTracker as User)
                return GlideImageEngine.uploadImages(arrayList as List<String>)
            }
        }
    }
}
