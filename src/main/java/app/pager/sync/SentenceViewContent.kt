package app.pager.sync

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.widget.gif.PhotoActionHandler
import io.belvinor.android.box.ui.base.VipPurchaseMaskView

class SentenceViewContent(
    private val fragment: SentenceFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Java hands this object to composableLambda as its compiled (Composer, Int) form, so the
        // composable body runs through that form with the composer it is given.
        val content: @Composable () -> Unit = { Box {
            SentenceList()
            // Declared after the list inside the Box and sized to fill it, so the mask view is
            // drawn over the list.
            AndroidView(
                factory = remember(fragment) {
                    SentenceFragmentCallback(fragment, 2)
                } as (Context) -> VipPurchaseMaskView,
                modifier = Modifier.fillMaxSize(),
                update = remember {
                    PhotoActionHandler(26)
                } as (VipPurchaseMaskView) -> Unit
            )
        } }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }
}
