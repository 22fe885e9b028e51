/*
 * Builds a Compose network-data screen: a permission row, a chart, and cards that format usage
 * figures from UsageViewModel. Every composable here that calls viewModel<UsageViewModel>() gets
 * the instance scoped to the nearest ViewModelStoreOwner, so under one owner they all read the
 * same usage and permission state. NetworkDataInfo starts the usage collection and permission
 * refresh once. The other composables then render what those fill in. formatDataAmount is the one
 * non-composable helper: it turns a raw amount into a two-size, two-colour styled string.
 */
@file:JvmName("NetworkDataKt")

package app.permission

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.charging.compose.ActionDispatcher
import app.chart.format.NetworkDataChart
import app.zentenix.ui2.HomeTabAction
import theme.BoxTheme
import app.usage.UsageViewModel
import app.widget4.AppUtils
import com.bradalor.birth.R
import sysinfo.monitor.EditStateViewModel

@Composable
fun NetworkDataInfo() {
    val context = LocalContext.current
    val usageViewModel = viewModel<UsageViewModel>()
    val editStateViewModel = viewModel<EditStateViewModel>()

    // Keying on Unit runs this block once when NetworkDataInfo enters composition and cancels it
    // when it leaves, so recompositions do not restart collection.
    LaunchedEffect(Unit) {
        app.usage.UsageStatsCollector(usageViewModel).collect()
    }

    // A separate effect runs alongside the collector in its own coroutine, so a suspending collect
    // does not delay the permission refresh.
    LaunchedEffect(Unit) {
        permissionRefreshStarter(usageViewModel, context, editStateViewModel)
    }

    Column(
        Modifier.background(Color.White)
    ) {
        Authorization()
        NetworkDataChart(Modifier.padding(top = 14.dp))
        NetworkData(Modifier.padding(top = 14.dp))
    }
}

@Composable
fun NetworkData(modifier: Modifier = Modifier) {
    val usageViewModel = viewModel<UsageViewModel>()
    // IntrinsicSize.Min gives the row the height of its tallest child's minimum intrinsic height,
    // which is the two stacked cards on the left. This is what lets fillMaxHeight on the right
    // column stretch to match them instead of taking the whole available height.
    Row(modifier = modifier.height(IntrinsicSize.Min)) {
        Column {
            // The left cards and the right panel share one formatter but use different sizes:
            // 16/12 sp for the cards and 32/14 sp for the headline total.
            NetworkDataItem(
                title = stringResource(R.string.system_info_network_data_month),
                content = formatDataAmount(
                    usageViewModel.dailyUsage.value,
                    BoxTheme.colors.primary, BoxTheme.colors.secondary, 16.sp, 12.sp
                ),
                icon = R.drawable.ic_sim_data,
            )
            Spacer(Modifier.height(14.dp))
            NetworkDataItem(
                title = stringResource(R.string.system_info_network_data_wifi_month),
                content = formatDataAmount(
                    usageViewModel.weeklyUsage.value,
                    BoxTheme.colors.primary, BoxTheme.colors.secondary, 16.sp, 12.sp
                ),
                icon = R.drawable.ic_wifi_data,
            )
        }
        Spacer(Modifier.width(14.dp))
        // clip comes before background so the grey fill is drawn inside the rounded shape.
        // weight(1f) gives this panel all the width left after the left column and the 14 dp
        // spacer.
        Column(
            Modifier.clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.color_F8F8F8))
                .weight(1f).fillMaxHeight()
                .padding(vertical = 26.dp, horizontal = 22.dp)
        ) {
            Text(
                formatDataAmount(
                    usageViewModel.totalUsage.value,
                    BoxTheme.colors.primary, BoxTheme.colors.secondary, 32.sp, 14.sp
                )
            )
            Text(
                fontSize = 11.sp,
                text = stringResource(R.string.system_info_network_data_today),
                color = BoxTheme.colors.primary
            )
        }
    }
}

@Composable
fun NetworkDataItem(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes icon: Int,
    content: AnnotatedString
){
    Column(
        Modifier.clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.color_F8F8F8))
            .padding(horizontal = 11.dp, vertical = 7.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                fontSize = 11.sp,
                text = title,
                color = BoxTheme.colors.primary,
                modifier = Modifier.padding(end = 24.dp)
            )
            // A null content description marks the icon as decorative, so accessibility services
            // skip it and read only the title and amount.
            Image(
                painterResource(icon),
                null,
                Modifier.size(14.dp, 13.dp)
            )
        }
        Text(content)
    }

}

/**
 * AppUtils.formatBytes returns a pair that is used as value and unit label. The value is rendered
 * as a two-decimal number followed by a space, then the unit. For example, a pair of (value, "GB")
 * yields the formatted value, a space, then "GB".
 */
fun formatDataAmount(
    valueInMBorGB: Long,
    valueColor: Color,
    unitColor: Color,
    valueSize: TextUnit,
    unitSize: TextUnit
): AnnotatedString {
    val data = AppUtils.formatBytes(valueInMBorGB)
    return buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = valueColor,
                fontSize = valueSize
            )
        ) {
            append("${AppUtils.formatFloatTwoDecimals(data.first)} ")
            // The unit span is nested inside the value span, so it inherits any unset style from
            // the outer span and overrides only colour and font size.
            withStyle(
                SpanStyle(
                    color = unitColor,
                    fontSize = unitSize
                )
            ) {
                append(data.second)
            }
        }
    }
}

@Composable
fun Authorization(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val usageViewModel = viewModel<UsageViewModel>()
    // clip precedes clickable so the press ripple stays within the 12 dp rounded corners. Padding
    // comes last, so the whole padded area is tappable.
    Row(
        Modifier.clip(RoundedCornerShape(12.dp))
            .clickable(onClick = { ActionDispatcher(16, context, usageViewModel)() })
            .background(colorResource(R.color.color_F8F8F8))
            .padding(horizontal = 20.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.system_info_network_data_phone_use_permission),
            color = BoxTheme.colors.primary,
            fontSize = 16.sp
        )
        // weight(1f) lets the tips text take the leftover width, which pushes the permission
        // status text to the trailing edge of the row.
        Text(
            text = stringResource(R.string.system_info_network_data_phone_use_permission_tips),
            color = BoxTheme.colors.secondary,
            fontSize = 12.sp,
            modifier = Modifier.weight(1f)
        )
        Text(
            text = usageViewModel.permissionText.value,
            color = BoxTheme.colors.hint,
            fontSize = 12.sp,
        )
    }
}

@Composable
fun BuyVip(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Text(
        text = stringResource(R.string.system_info_network_data_vip_tips),
        color = BoxTheme.colors.accent,
        fontSize = 16.sp,
        modifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = HomeTabAction(context, 7) as () -> Unit)
            .background(BoxTheme.colors.surface)
            .padding(vertical = 14.dp),
        textAlign = TextAlign.Center
    )
}
