/*
 * Suspending read of the garnoNixWidgetDao row whose key is the draft's interval value.
 */
package app.widget.preview

import io.belvinor.android.box.db.AppDb

import app.widget.data.WidgetDraft

internal class LoadSubscriptionCoroutine(
  private val db: AppDb,
  private val subscription: WidgetDraft,
) {
  suspend fun load() = db.garnoNixWidgetDao().query(subscription.interval)
}
