/*
 * Fragment whose SettingsBinding2 is inflated by FragmentDebugBindingInflater and whose view setup
 * is run by a DebugClickHandler with kind 21. When it receives an activity result, it takes the
 * first path from the selection list and passes it to a DebugClickHandler with kind 22.
 */
package app.debug2

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.ui.binding.SettingsBinding2
import ui.base.BindingFragment

class PathPickerFragment : BindingFragment<SettingsBinding2>() {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope,
     * and the work runs on the IO dispatcher.
     */
    val scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))
    var pathState: CoroutineScope? = null
    var bottomSheetState: ModalBottomSheetState? = null

    override fun createBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, SettingsBinding2> {
        return FragmentDebugBindingInflater.INSTANCE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val eragment = DebugClickHandler(this, 22)
        // Only request code 112 with result code -1 and non-null data gets through. A missing or
        // empty extra_result_selection_path list yields a null path, and then nothing happens.
        if (requestCode != 112 || resultCode != -1 || data == null) {
            return
        }
        val category = data.getStringArrayListExtra("extra_result_selection_path")
        val path = category?.getOrNull(0)
        if (path != null) {
            eragment.invoke(path)
        }
    }

    override fun createViewReadyAction(): Function1<SettingsBinding2, Unit> {
        return DebugClickHandler(this, 21)
    }
}
