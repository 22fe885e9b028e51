/*
 * Shows caller-supplied Compose content inside a bottom sheet. onCreateDialog supplies the sheet
 * dialog with the app's bottom-sheet style, and onCreateView hosts the content in a ComposeView.
 */
package app.calendar.lunar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bradalor.birth.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetComposeFragment(val content: @Composable () -> Unit) : BottomSheetDialogFragment() {
    // The system makes a shown sheet anew this way when its activity is recreated; the content is not kept.
    constructor() : this({})

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view tree lifecycle is destroyed, so
            // it does not outlive the sheet's view even if the fragment instance is kept.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            this.setContent(this@BottomSheetComposeFragment.content)
        }
    }
}
