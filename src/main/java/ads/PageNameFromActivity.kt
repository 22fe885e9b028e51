package ads

import android.app.Activity
import com.ralrero.widgetbox.proto.ContentInfo

/**
 * Content initialiser of a tracking event: the content is the class name of the activity the
 * event happened on. With no activity it is the same text app.drink.WidgetActionHandler 9 sets
 * when there is none. Kind 0 is the only kind constructed (WidgetActionHandler 12).
 */
class PageNameFromActivity(private val activity: Activity?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(builder: Any?): Any? {
        (builder as ContentInfo.Builder).setContent(activity?.javaClass?.simpleName ?: "activity==null 不可显示")
        return Unit
    }
}
