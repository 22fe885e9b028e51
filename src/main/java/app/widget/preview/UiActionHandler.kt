package app.widget.preview

import android.content.DialogInterface
import android.view.View
import app.bundle.BaseHelper
import app.bundle.screenWidth
import app.island.FloatingViewUpdater
import app.island.ZenteNixController
import app.ui.binding.MusicPlayerBinding3

/**
 * Merged click/result callback; [kind] picks the body, each casting first..fourth to the types
 * that call site passes.
 * - 5: ZenteNixController's music island (controller, binding, title, artist): a tap on the
 *   collapsed island expands it to the full-width player, the reverse of collapseMusic;
 * - 15: NucleicAcidActivity's custom-duration input dialog (activity, dialog view, dialog,
 *   result callback): OK with a whole number of hours closes the dialog and hands the hours on.
 * Kind 14 (PurchaseWidgetContent's handler of PurchaseSheet's confirmed option) is not written:
 * nothing constructs PurchaseWidgetContent (README), PurchaseWidgetScreen runs its own purchase.
 */
class UiActionHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            5 -> expandMusic(first as ZenteNixController, second as MusicPlayerBinding3, third as String, fourth as String)
            15 -> {
                // An empty or non-numeric input leaves the dialog open.
                val hours = (arg as String?)?.trim()?.toIntOrNull() ?: return
                (third as DialogInterface).dismiss()
                (fourth as (Any?, Any?) -> Any?).invoke(hours, null)
            }
            else -> Unit
        }
    }

    private fun expandMusic(controller: ZenteNixController, binding: MusicPlayerBinding3, title: String, artist: String) {
        // Expanding twice is a no-op, like collapsing twice.
        if (controller.isExpanded) {
            return
        }
        controller.isExpanded = true
        val service = controller.service
        binding.groupView.visibility = View.GONE
        binding.controlTitle.text = title
        // The same fallback as bindMusicView: an empty stored subtitle shows the artist.
        binding.controlSubtitle.text = controller.subtitle.ifEmpty { artist }
        binding.controlGroup.visibility = View.VISIBLE
        controller.updatePlayState(binding)
        // The reverse of collapseMusic: from the island width to the screen width minus 40dp.
        // The height divisor starts at the collapsed ratio (width / 40dp) and is clamped at once
        // to the expanded ratio (expanded width / 155dp), so the player grows to 155dp high.
        val expandedWidth = screenWidth(service) - BaseHelper.dipIntToPx(service, 40)
        val collapsedScale = BaseHelper.pxToDip(service, controller.getWidthForType(controller.islandType)) / 40.0f
        val expandedScale = expandedWidth.toFloat() / BaseHelper.dipIntToPx(service, 155).toFloat()
        controller.animateProgress(
            binding.containerLayout,
            collapsedScale,
            expandedScale,
            true,
            FloatingViewUpdater(controller, binding)::invoke,
            controller.getWidthForType(controller.islandType),
            expandedWidth
        )
    }
}
