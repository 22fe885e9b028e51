package app.skip

import app.skiptarget.SkipCandidate
import org.json.JSONObject

/** Decides whether a candidate is passed over; ServiceAdapter skips every unmatched candidate. */
interface SkipRule {
    fun shouldSkip(candidate: SkipCandidate, jsonObject: JSONObject?): Boolean
}
