/*
 * Suspending lookup of the stored digital-clock widget data keyed by the draft's interval; the
 * result may be null.
 */
package app.widget.preview

import app.widget.data.DigitalClockWidgetDbData as DigitalClockWidget
import app.widget.data.WidgetDraft
import io.belvinor.android.box.db.AppDb

internal suspend fun queryCacheItem(db: AppDb, item: WidgetDraft): DigitalClockWidget? {
    return db.digitalClockWidgetDao().query(item.interval)
}
