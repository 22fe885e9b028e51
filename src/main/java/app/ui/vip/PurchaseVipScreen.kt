@file:JvmName("PurchaseVipScreenKt")

package app.ui.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.data.result.VipPageViewModel
import app.ui.plan.PayWallSheet
import com.bradalor.birth.R

/**
 * The standard (not lifetime) purchase page: the tree's pay-wall sheet at the bottom and a close
 * button at the top that runs [onClose]. [fromGuide] tells that the page was opened from the guide
 * flow; the close callback already handles that case.
 */
@Composable
fun purchaseVipScreen(
    viewModel: VipPageViewModel,
    modifier: Modifier?,
    fromGuide: Boolean,
    onClose: () -> Unit
) {
    Box(modifier = (modifier ?: Modifier).fillMaxSize()) {
        PayWallSheet(Modifier.align(Alignment.BottomCenter), viewModel)
        Image(
            painter = painterResource(R.drawable.ic_circle_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .clickable(onClick = onClose)
                .padding(20.dp)
                .size(28.dp)
        )
    }
}
