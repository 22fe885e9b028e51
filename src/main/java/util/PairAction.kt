package util

import app.dialog.BottomSheetPanel
import function.Action

/**
 * A dialog view's success action that closes its sheet and goes on.
 * Kind 13 (the audio photo page's gender sheet): once the gender is saved the sheet is dismissed,
 * then [next] runs (the step the gender check was guarding).
 */
class PairAction(
    private val kind: Int,
    private val next: () -> Any?,
    private val panel: BottomSheetPanel,
) : Action {

    override fun run() {
        panel.dismiss()
        next()
    }
}
