package wordwidget

import android.text.format.DateUtils
import app.widget.word.WordWidgetUpdateTask
import app.widget4.AppSettings

/**
 * The word widgets' daily word (CommonWord2x2Widget / CommonWord4x2Widget read it from
 * "key_widget_word_data"). A word counts as out of date once the day it was requested
 * ("key_last_word_request_time", also written when the word page changes it) is over.
 */
class WordDataHelper {

    /**
     * Fetches a new word (WordWidgetUpdateTask) when the stored one is out of date; the request
     * time is written only after a successful fetch, so a failed one is tried again on the next
     * render.
     */
    suspend fun setWordDataOutOfDateCalculator() {
        val lastRequest = AppSettings.get(0L, "key_last_word_request_time")
        if (lastRequest > 0L && DateUtils.isToday(lastRequest)) {
            return
        }
        if (WordWidgetUpdateTask.execute()) {
            AppSettings.putSetting("key_last_word_request_time", System.currentTimeMillis())
        }
    }
}
