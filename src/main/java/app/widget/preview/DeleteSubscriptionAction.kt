/*
 * Removes a widget draft from the local database when invoked: first the draft record itself, then
 * the linked photo or normal widget row, found by the draft's interval value. All three index
 * branches run identical steps, so index has no effect on what is deleted.
 */
package app.widget.preview

import io.belvinor.android.box.db.AppDb

import app.widget.data.WidgetDraft

/** Deletes the widget record together with its photo or normal widget data. */
internal class DeleteSubscriptionAction(
  private val db: AppDb,
  private val subscription: WidgetDraft,
  private val index: Int,
) : Function0<Unit> {
  override fun invoke() {
    when (index) {
      0 -> {
        db.myLocalWidgetDao().delete(subscription)
        // Only the exact string "photo" picks the photo table; any other type, including an
        // unknown one, goes to the normal widget table.
        if (subscription.type == "photo") {
          // interval is used as the id of the linked row in both tables.
          db.photoWidgetDao().deleteById(subscription.interval)
        } else {
          db.normalWidgetDao().deleteNormalWidgetById(subscription.interval)
        }
      }
      1 -> {
        db.myLocalWidgetDao().delete(subscription)
        if (subscription.type == "photo") {
          db.photoWidgetDao().deleteById(subscription.interval)
        } else {
          db.normalWidgetDao().deleteNormalWidgetById(subscription.interval)
        }
      }
      else -> {
        db.myLocalWidgetDao().delete(subscription)
        if (subscription.type == "photo") {
          db.photoWidgetDao().deleteById(subscription.interval)
        } else {
          db.normalWidgetDao().deleteNormalWidgetById(subscription.interval)
        }
      }
    }
  }
}
