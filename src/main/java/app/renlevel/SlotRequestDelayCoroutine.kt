/*
 * Calls fetchWidgetSlot only through RateLimitedSync.runIfDue, which is given its own key and
 * 1800L.
 */
package app.renlevel

import app.sync.RateLimitedSync

suspend fun requestSlotDelay() {
    RateLimitedSync.runIfDue("key_widget_slot_request_time", 1800L) {
        fetchWidgetSlot()
    }
}
