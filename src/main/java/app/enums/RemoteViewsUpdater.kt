/*
 * Applies one text value and a flag either to a ContentInfo builder for tracking or to a
 * system-info widget's RemoteViews. Modes 0 and 1 store text as the category and turn the flag
 * into a marker in extra. Every other mode treats the argument as RemoteViews. SystemInfoWidget
 * then sets network visibility from the flag, and the text goes into the operator name view.
 */
package app.enums

import android.widget.RemoteViews
import app.bluetooth3.SystemInfoWidget
import com.bradalor.birth.R
import com.ralrero.widgetbox.proto.ContentInfo.Builder as WidgetScope

class RemoteViewsUpdater(private val mode: Int, private val text: String, private val bulletinFlag: Boolean) : Function1<Any?, Any?> {

    // The widget argument is accepted but not kept.
    constructor(widget: SystemInfoWidget, bulletinFlag: Boolean, text: String, mode: Int) : this(mode, text, bulletinFlag)

    override fun invoke(obj: Any?): Any {
        when (mode) {
            0 -> {
                val receiver = obj as WidgetScope
                receiver.setCategory(text)
                // Extra is written on both paths: FIX_BULLETIN when the flag is set, otherwise the
                // literal alternative. A reused builder therefore never keeps an earlier marker.
                receiver.setExtra(if (bulletinFlag) "FIX_BULLETIN" else "")
            }
            1 -> {
                val receiver = obj as WidgetScope
                receiver.setCategory(text)
                receiver.setExtra(if (bulletinFlag) "FIX_BULLETIN" else "")
            }
            2 -> {
                val views = obj as RemoteViews
                // RemoteViews only records these calls. Nothing appears until the caller pushes
                // the views to the widget, so this callback has to run before that update.
                SystemInfoWidget.setNetworkVisibility(views, bulletinFlag)
                views.setTextViewText(R.id.tvNetworkOperatorName, text)
            }
            3 -> {
                val views = obj as RemoteViews
                SystemInfoWidget.setNetworkVisibility(views, bulletinFlag)
                views.setTextViewText(R.id.tvNetworkOperatorName, text)
            }
            4 -> {
                val views = obj as RemoteViews
                SystemInfoWidget.setNetworkVisibility(views, bulletinFlag)
                views.setTextViewText(R.id.tvNetworkOperatorName, text)
            }
            5 -> {
                val views = obj as RemoteViews
                SystemInfoWidget.setNetworkVisibility(views, bulletinFlag)
                views.setTextViewText(R.id.tvNetworkOperatorName, text)
            }
            6 -> {
                val views = obj as RemoteViews
                SystemInfoWidget.setNetworkVisibility(views, bulletinFlag)
                views.setTextViewText(R.id.tvNetworkOperatorName, text)
            }
            7 -> {
                val views = obj as RemoteViews
                SystemInfoWidget.setNetworkVisibility(views, bulletinFlag)
                views.setTextViewText(R.id.tvNetworkOperatorName, text)
            }
            8 -> {
                val views = obj as RemoteViews
                SystemInfoWidget.setNetworkVisibility(views, bulletinFlag)
                views.setTextViewText(R.id.tvNetworkOperatorName, text)
            }
            else -> {
                // Any mode outside 0 to 8, including negative values, lands here and behaves
                // exactly like modes 2 to 8.
                val views = obj as RemoteViews
                SystemInfoWidget.setNetworkVisibility(views, bulletinFlag)
                views.setTextViewText(R.id.tvNetworkOperatorName, text)
            }
        }
        return Unit
    }
}
