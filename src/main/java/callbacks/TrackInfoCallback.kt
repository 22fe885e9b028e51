package callbacks

import com.ralrero.widgetbox.proto.ContentInfo
import io.belvinor.android.box.data.HomeOperateDialogInfo

/**
 * The content info of a home popup's tracking event (kind 4, the "pop_settings_view" of an
 * aggregated recommendation): the popup's title, text, type and id, as the popup window events
 * report them (AnalyticsEvents.trackPopupWindowView).
 */
class TrackInfoCallback(
    private val dialogInfo: HomeOperateDialogInfo,
    private val kind: Int,
) : (ContentInfo.Builder) -> Any? {
    override fun invoke(builder: ContentInfo.Builder): Any? {
        builder.setTitle(dialogInfo.title)
        builder.setContent(dialogInfo.text)
        builder.setPresentingType(dialogInfo.type)
        builder.setId(dialogInfo.id)
        return Unit
    }
}
