/*
 * Bundles several fragment-bound actions into one zero-argument function chosen by kind: kind 0
 * yields a keyword/category string, kinds 1, 3 and 5 show the loading dialog, and kinds 2, 4 and 6
 * dismiss it.
 */
package app.explore.search

import app.util.Helpers
import app.widget4.DialogUtils

class DialogAction(
    private val fragment: MaterialSearchFragment,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> {
            "keyword: ${fragment.pendingKeyword}, category: ${fragment.lastIndex}"
        }

        1, 3, 5 -> {
            fragment.alertDialog = DialogUtils.showLoadingDialog(context = fragment.requireContext())
            Unit
        }

        2, 4, 6 -> {
            // Does nothing when no dialog was stored.
            fragment.alertDialog?.dismiss()
            Unit
        }

        else -> {
            Helpers.appendIntToString(fragment.viewModel.suggestions.size, "wtf->")
        }
    }
}
