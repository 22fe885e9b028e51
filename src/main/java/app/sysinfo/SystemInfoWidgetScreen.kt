/*
 * Builds the settings screen for a system-info widget: a title bar, a square preview that the
 * activity draws into a plain FrameLayout, a description, and a panel where one of six styles is
 * picked, with a submit control floating at the bottom. The chosen style is held only in
 * viewModel.selectedId; a tap on a tile writes its index there, and the preview and the tile
 * borders both read that same value. Saving and unlocking are left to the activity, which is
 * handed the view model, while viewModel.isLoading drives the submit control's loading state.
 */
package app.sysinfo

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.util2.AppUtils
import app.birth.ui.SectionTitle
import app.birth.ui.SelectableItem
import app.ui.components.SubmitWidget
import app.ui.base.actionButton as TitleBar
import sysinfo.monitor.SelectionViewModel
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity
import com.bradalor.birth.R

@Composable
fun SystemInfoWidgetScreen(
    activity: SystemInfoWidgetSettingActivity,
    viewModel: SelectionViewModel
) {
    // The palette is read once here and shared by the backgrounds, the text colours and the tile
    // borders below.
    val colors = AppUtils.getBoxColors()
    
    // The outer Box stacks its children, so the submit widget declared after the Column is drawn
    // over the Column's bottom edge instead of taking layout space below it.
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.background)
        ) {
            // 状态栏占位
            Spacer(modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars))

            // The title is left empty, and the back action finishes the activity rather than going
            // back inside this screen.
            TitleBar(
                title = "",
                color = colors.background,
                onBack = { activity.finish() }
            )
            Spacer(modifier = Modifier.height(10.dp))

            // Widget 预览图像 - 使用 AndroidView 包装 View
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 110.dp)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(12.dp))
            ) {
                // The factory creates one empty FrameLayout, and update passes it with the current
                // selectedId to renderWidgetPreview each time update runs. The box takes the full
                // width minus 110dp on each side and is forced square, so a 360dp-wide screen
                // gives a 140dp preview.
                AndroidView(
                    factory = { FrameLayout(activity) },
                    update = { container ->
                        activity.renderWidgetPreview(container, viewModel.selectedId.value)
                    }
                )
            }

            Spacer(modifier = Modifier.height(30.dp))

            // 描述文本和选择区域
            Text(
                text = activity.getString(R.string.app_widget_description)
                ,
                color = colors.textColor,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 35.dp)
                    .padding(bottom = 30.dp)
                    .fillMaxWidth()
                    .background(colors.surface, RoundedCornerShape(12.dp))
                    .padding(vertical = 11.dp)
            )

            // weight(1f) gives this panel whatever height is left after the title bar, preview and
            // description. Its content then scrolls vertically inside that height instead of
            // pushing the layout past the screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.dp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .background(Color.White, RoundedCornerShape(20.dp))
                    .padding(top = 15.dp)
            ) {
                
                Text(
                    text = stringResource(R.string.describe_title),
                    modifier = Modifier.padding(start = 23.dp),
                    color = colors.primary,
                    fontSize = 16.sp,
                )
                Spacer(modifier = Modifier.height(10.dp))
                // If widgetData, its config or the config's description is null, the text falls
                // back to the built-in string resource.
                Text(
                    text = activity.widgetData?.config?.description ?: activity.getString(R.string.widget_system_info_description),
                    modifier = Modifier.padding(start = 23.dp),
                    color = colorResource(id = R.color.color_87807D),
                    fontSize = 14.sp,
                )
                Spacer(modifier = Modifier.height(20.dp))

                // Both tile modifiers have the same 90dp outer size, so a tile does not change
                // size when it is selected. The selected one draws a 3dp primary outline and then
                // insets the clipped content by 8dp on each side, leaving a 74dp inner area.
                val selectedModifier = Modifier
                    .size(90.dp)
                    .border(3.dp, colors.primary, RoundedCornerShape(12.dp))
                    .padding(8.dp)
                    .roundedBorder(colors.surface)
                // Unselected tiles get only the rounded clip and the thin surface-coloured
                // outline, with no inset.
                val normalModifier = Modifier
                    .size(90.dp)
                    .roundedBorder(colors.surface)
                val context = LocalContext.current

                Column {
                    SectionTitle(
                        modifier = Modifier.padding(start = 23.dp),
                        text = stringResource(R.string.style),
                    )
                    Spacer(modifier = Modifier.height(10.dp))

                    // 水平滚动选择区域
                    androidx.compose.foundation.layout.Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState())
                    ) {
                        // This leading spacer lines the first tile up with the 23dp start padding
                        // of the texts above, and it scrolls away with the row.
                        Spacer(modifier = Modifier.width(23.dp))
                        // Indices 0 to 5 serve as the style ids. The tile whose index equals
                        // selectedId gets the selected modifier, so with selectedId 2 the third
                        // tile is outlined.
                        repeat(6) { index ->
                            val itemModifier = if (viewModel.selectedId.value == index) {
                                selectedModifier
                            } else {
                                normalModifier
                            }
                            // The value returned by WidgetImageContent for this index is invoked
                            // as the tile's content, and a click stores the index as the new
                            // selection.
                            SelectableItem(
                                modifier = itemModifier,
                                content = { WidgetImageContent(activity, index)() },
                                onClick = { viewModel.selectedId.value = index }
                            )
                        }
                    }
                }
            }
        }
        
        // 底部提交按钮 - 覆盖在最顶层
        SubmitWidget(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 34.dp),
            exploreItem = activity.widgetData ?: ExploreItemData<io.belvinor.android.box.data.ExploreItemDefaultEntry>(),
            isLoading = viewModel.isLoading.value,
            needVip = activity.widgetData?.config?.needVip?:false,
            actionHandler = { null },
            onUnlock = { activity.unlockWidget(viewModel) }
        ) {
            // Passes the view model, which holds the selected index and the loading flag, to
            // saveWidget. Above, exploreItem falls back to a new empty ExploreItemData when
            // widgetData is null, and needVip defaults to false.
            activity.saveWidget(viewModel)
        }
    }


}

// 圆角 12dp 的裁剪加 1dp 描边
fun Modifier.roundedBorder(color: Color): Modifier =
    clip(RoundedCornerShape(12.dp)).border(1.dp, color, RoundedCornerShape(12.dp))
