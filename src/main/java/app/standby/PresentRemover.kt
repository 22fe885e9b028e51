/*
 * Deletes the stored present record for one standby id and returns it, or returns null without
 * deleting when no record exists.
 */
package app.standby

import app.widget.data.StandbyPresentData
import io.belvinor.android.box.standby.StandbyId

class PresentRemover(
    private val standbyId: StandbyId,
) {
    suspend fun remove(): StandbyPresentData? {
        val db = StandbyPresentRepo.getDatabase()
        val present = db.query(standbyId.value) as StandbyPresentData?
        if (present != null) {
            db.delete(standbyId.value)
        }
        return present
    }
}
