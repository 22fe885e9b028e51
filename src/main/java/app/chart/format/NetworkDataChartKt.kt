/*
 * Shows a rounded, light grey card titled with the network_data_use string and, under it, a 180 dp
 * line chart. The chart appears only while the UsageViewModel reports both its dialog as visible
 * and its permission as granted. The chart view is created and refreshed through
 * PhotoActionHandler objects wrapped in remembered lambdas.
 */
@file:JvmName("NetworkDataChartKt")

package app.chart.format

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.CommonUtils
import theme.BoxTheme
import app.usage.UsageViewModel
import app.widget.gif.PhotoActionHandler
import android.content.Context
import com.github.mikephil.charting.charts.LineChart
import com.bradalor.birth.R

@Composable
fun NetworkDataChart(modifier: Modifier) {
    val usageViewModel = viewModel<UsageViewModel>()

    // Clipping comes before the background and the padding, so the grey fill keeps the rounded
    // corners and the padding falls inside the card.
    Column(
        modifier = CommonUtils.clipRoundedCorners(modifier, 8f)
            .background(color = colorResource(id = R.color.color_F8F8F8))
            .padding(horizontal = 11.dp, vertical = 15.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(text = stringResource(R.string.network_data_use), color = BoxTheme.colors.titleColor, fontSize = 12.sp)
        // Both flags must be true for the chart to appear. Otherwise the card holds only the
        // title.
        if (usageViewModel.dialogVisible.value) {
            if (usageViewModel.permissionGranted.value) {
                // AndroidView calls factory once to build the view, and calls update after that
                // and on recompositions. The remember blocks keep one lambda, and so one handler,
                // per entry into the composition.
                AndroidView(modifier = Modifier
                    .padding(top = 13.dp)
                    .fillMaxWidth()
                    .height(180.dp),
                    factory = remember<(Context) -> LineChart> { val createChart = PhotoActionHandler(3); { context -> createChart(context) as LineChart } },
                    update = remember<(LineChart) -> Unit> { val setUpChart = PhotoActionHandler(4); { chart -> setUpChart(chart) } })
            }
        }
    }
}
