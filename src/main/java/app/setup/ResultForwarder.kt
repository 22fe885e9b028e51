package app.setup

import app.dialog.BottomSheetPanel
import io.belvinor.android.box.ui.photo.domain.VelroZaImportFinalData

internal class ResultForwarder(
    private val onResult: ((Any) -> Unit)?,
    private val callback: BottomSheetPanel,
    private val caseIndex: Int
) : (Any) -> Unit {

    /**
     * caseIndex 0 casts obj to String, otherwise to VelroZaImportFinalData; a wrong type throws
     * before onResult runs. A null onResult still dismisses.
     */
    override fun invoke(obj: Any) {
        when (caseIndex) {
            0 -> {
                val value = obj as String
                onResult?.invoke(value)
                callback.dismiss()
            }

            else -> {
                val value = obj as VelroZaImportFinalData
                onResult?.invoke(value)
                callback.dismiss()
            }
        }
    }
}
