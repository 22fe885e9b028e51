/*
 * Suspending read of the folderWidgetDao row whose key is the draft's interval value.
 */
package app.widget.preview

import io.belvinor.android.box.db.AppDb

import app.widget.data.WidgetDraft

internal class QuerySubscriptionCoroutine(
  private val db: AppDb,
  private val subscription: WidgetDraft,
) {
  suspend fun query() = db.folderWidgetDao().query(subscription.interval)
}
