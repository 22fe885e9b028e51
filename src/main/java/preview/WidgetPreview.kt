package preview

import android.widget.RemoteViews

/** The preview a launcher shows in a widget pin request (the "appWidgetPreview" extra). */
class WidgetPreview(val views: RemoteViews)
