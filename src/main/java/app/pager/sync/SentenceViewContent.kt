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
    @Composable
    override fun invoke(composer: Composer, flags: Int) {
        Box {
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
                }
            )
        }
    }
}
