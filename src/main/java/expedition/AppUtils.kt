package expedition

import app.ui.binding.ExpeditionItemBinding
import com.bradalor.birth.R
import io.belvinor.android.box.data.Expedition

/** Expedition cells of the Genshin note widgets (CommonGenshinNoteWidget, GenshinNoteWidget). */
object AppUtils {

    /**
     * Shows the expedition's status ("Ongoing", "Finished", anything else unknown, matched as the
     * widgets' GENSHIN_ROLE_STATUS_* constants) in the status colour the widget picked for it.
     */
    @JvmStatic
    fun bindExpeditionStatus(binding: ExpeditionItemBinding, expedition: Expedition, color: Int) {
        val context = binding.rootLayout.context
        binding.tvStatus.text = when (expedition.status) {
            "Ongoing" -> context.getString(R.string.genshin_status_ongoing)
            "Finished" -> context.getString(R.string.genshin_status_finished)
            else -> context.getString(R.string.genshin_status_unknow)
        }
        binding.tvStatus.setTextColor(color)
    }
}
