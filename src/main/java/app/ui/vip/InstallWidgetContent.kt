package app.ui.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.result.ExploreItemViewModel
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData

/**
 * The widget purchase page's layout, as PurchaseWidgetContent lays it out: the widget's preview
 * ([previewHeight] tall, its back arrow calls [onBack]) on top, and [content] (the purchase sheet)
 * below, taking the remaining height, its top corners rounded. The widget is the item of the
 * page's ExploreItemViewModel (the one the activity holds).
 */
@Composable
fun InstallWidgetContent(
    previewHeight: Dp,
    onBack: () -> Unit,
    content: @Composable (Modifier, ExploreItemData<*>) -> Unit,
) {
    val data = viewModel<ExploreItemViewModel>().item
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_FFE39A)),
        verticalArrangement = Arrangement.Top
    ) {
        WidgetPreview(Modifier.fillMaxWidth(), data, previewHeight, onBack)
        content(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
            data
        )
    }
}
