/*
 * Packs several unrelated one-argument callbacks into one class: the constructor's mode picks
 * which body invoke runs, and title, subtitle and extra supply its values. Modes 0, 3 and 4
 * install further builders on an EventReporter, modes 1, 2, 5 and 6 fill a protobuf builder in
 * place, and any other mode sends a network request.
 */
package app.enums

import app.client.ApiClient
import app.music.notification.TrackEventAction
import app.push.core.JsonParser
import app.standby.StandbyMapper
import app.track.EventReporter
import app.widget4.WidgetSizes
import io.belvinor.android.box.data.VelroZaShareSuccessResponse
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import com.ralrero.widgetbox.proto.ContentInfo.Builder as WidgetScope

class EventTrackingBlock(
    private val title: String,
    private val subtitle: String,
    private val extra: String,
    private val mode: Int,
) : Function1<Any?, Any?> {
    /**
     * The argument must match the type the chosen mode casts to, or the cast throws
     * ClassCastException. Only the fallback branch returns something other than Unit.
     */
    override fun invoke(obj: Any?): Any {
        when (mode) {
            0 -> {
                val reporter = obj as EventReporter
                val id = title
                reporter.contentInfoInit = TrackEventAction(id, 12)
                reporter.contentAddInfoInit = StandbyMapper(24)
                // VelroZaShareAction mode 0 later turns subtitle into a size through
                // WidgetSizes.fromFamily and sets extra as the style.
                reporter.widgetInfoInit = VelroZaShareAction(subtitle, extra, 0)
            }
            1 -> {
                val receiver = obj as DistanceLayoutScope
                receiver.setTitle(title)
                receiver.setSize(WidgetSizes.fromFamily(subtitle))
                receiver.setCategory(extra)
            }
            2 -> {
                val receiver = obj as WidgetScope
                receiver.setTitle(title)
                receiver.setSubtitle(subtitle)
                receiver.setCategory(extra)
            }
            3 -> {
                val reporter = obj as EventReporter
                reporter.pageInfoInit = WidgetActionHandler(title, 4)
                // VelroZaShareAction mode 3 later writes subtitle as the content title and extra
                // as the caption.
                reporter.contentInfoInit = VelroZaShareAction(subtitle, extra, 3)
            }
            4 -> {
                val reporter = obj as EventReporter
                val pageName = title
                val contentName = subtitle
                val contentId = extra
                // The nested mode 2 instance runs only when the reporter invokes it, and then
                // writes title, subtitle and extra as title, subtitle and category.
                reporter.contentInfoInit = EventTrackingBlock(pageName, contentName, contentId, 2)
            }
            5 -> {
                val receiver = obj as WidgetScope
                // Fields are shifted: title goes to extra, subtitle to caption and extra to
                // subtitle.
                receiver.setExtra(title)
                receiver.setCaption(subtitle)
                receiver.setSubtitle(extra)
            }
            6 -> {
                val receiver = obj as WidgetScope
                receiver.setExtra(title)
                receiver.setCaption(subtitle)
                receiver.setSubtitle(extra)
            }
            else -> {
                // Publishes an audio/photo pair together with its texts and category.
                val pair = obj as Pair<*, *>
                // Both pair elements must be non-null strings, or these casts throw before any
                // request is built.
                val audioPath = pair.first as String
                val photoPath = pair.second as String
                // The single extra value becomes a one-element categories array, so extra
                // "weather" is sent as ["weather"].
                val categories = arrayOf(extra)
                val request = ApiClient.getListRequest(
                    "/v1/widgets/audio-photo/publish",
                    VelroZaShareSuccessResponse::class
                )
                request.addParam(JsonParser.getInstance().fromJson(Any::class.java, audioPath), "audio")
                request.addParam(title, "title")
                request.addParam(subtitle, "subtitle")
                request.addParam(JsonParser.getInstance().fromJson(Any::class.java, photoPath), "photo")
                request.addParam(categories, "categories")
                return request.asFlow()
            }
        }
        return Unit
    }
}
