/*
 * Composables that build a widget settings screen and draw widget previews. Both WidgetSetting
 * overloads fill the four slots of WidgetSettingScaffold: a pager-driven preview header, a top
 * text, the setting content and a bottom control that receives the check, insert and update
 * callbacks. RemoteViewContainer hosts a native view whose pixel size comes from the widget family
 * and redraws it through RemoteViewUpdater, while the bitmap previews size an image by family
 * instead. Family strings are compared literally with "small" and "large", and any other value
 * takes the default branch.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@file:JvmName("WidgetSettingKt")
@file:JvmMultifileClass

package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.currentComposer
import app.bundle.BaseHelper
import app.ui.base.advancedShadow
import app.navigation.backgroundRounded
import app.util2.AppUtils
import app.widget.data.WidgetAppearance
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.db.entity.WidgetBackgroundAppearance

@Composable
fun WidgetSetting(
    modifier: Modifier,
    widgetFamily: String?,
    pagerState: PagerState,
    description: String?,
    settingDescription: String?,
    data: List<ExploreItemData<*>>,
    isLoading: Boolean,
    isEnabled: Boolean,
    isChecked: Boolean,
    previewContent: @Composable (ExploreItemData<*>) -> Unit,
    settingContent: @Composable (ExploreItemData<*>) -> Unit,
    widgetData: ExploreItemData<*>,
    onCheck: (Boolean) -> Unit,
    onInsert: (ExploreItemData<*>) -> Unit,
    onUpdate: (ExploreItemData<*>) -> Unit
) {
    val context = LocalContext.current
    // A null description is shown as an empty string, but settingDescription is passed on still
    // nullable. The header and bottom slots call the composables returned by WidgetSettingContent2
    // and WidgetSettingContent with the current composer. The last argument here is 1, where the
    // other overload passes 0.
    WidgetSettingScaffold(
        modifier = modifier,
        header = {
            WidgetSettingContent2(context, widgetFamily, pagerState, data, previewContent).invoke(currentComposer, 0)
        },
        topBar = {
            WidgetSettingTextContent(description ?: "")()
        },
        columnContent = {
            WidgetSettingTextContent(settingDescription, settingContent, widgetData)
        },
        bottomContent = {
            WidgetSettingContent(widgetData, isLoading, isChecked, onCheck, onInsert, onUpdate, 1).invoke(currentComposer, 0)
        }
    )
}

@Composable
fun WidgetSetting(
    modifier: Modifier = Modifier,
    widgetData: ExploreItemData<*>,
    pagerState: PagerState,
    data: List<ExploreItemData<*>>,
    isLoading: Boolean,
    isEnabled: Boolean,
    previewContent: @Composable (ExploreItemData<*>) -> Unit,
    settingContent: @Composable (ExploreItemData<*>) -> Unit,
    onCheck: (Boolean) -> Unit = {},
    onInsert: (ExploreItemData<*>) -> Unit,
    onUpdate: (ExploreItemData<*>) -> Unit
) {
    val context = LocalContext.current
    // This variant takes its top text from widgetData itself and draws settingContent for that
    // same item. Because onCheck defaults to a no-op, callers without a toggle can leave it out.
    WidgetSettingScaffold(
        modifier,
        header = {
            WidgetSetting(context, widgetData, pagerState, data, previewContent)
        },
        topBar = {
            WidgetNameText(widgetData)
        },
        columnContent = {
            settingContent(widgetData)
        },
        bottomContent = {
            WidgetSettingContent(widgetData, isEnabled, isLoading, onCheck, onInsert, onUpdate, 0).invoke(currentComposer, 0)
        }
    )
}

@Composable
fun widgetName(modifier: Modifier, text: String) {
    // The label fills the width and sits on a rounded background with 12 as the corner argument
    // and 11dp of vertical padding. It reads its text and background colours from
    // AppUtils.getBoxColors() on each recomposition.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth()
            .backgroundRounded(12, AppUtils.getBoxColors().backgroundColor)
            .padding(vertical = 11.dp),
        fontSize = 16.sp,
        color = AppUtils.getBoxColors().textColor,
        textAlign = TextAlign.Center,
    )
}

@Composable
@JvmName("remoteViewContainer")
fun RemoteViewContainer(
    widgetType: String,
    widgetFamily: String,
    size: Any?,
    widgetAppearance: WidgetAppearance,
    withPadding: Boolean = true,
) {
    val widgetHorizontalPadding = 20
    val context = LocalContext.current
    // The width is 155dp for "small" and 329dp for every other family, converted to pixels for the
    // given context.
    val aspectWidth = when (widgetFamily) {
        "small" -> {
            BaseHelper.dipIntToPx(context, 155)
        }
        else -> {
            BaseHelper.dipIntToPx(context, 329)
        }
    }
    val width = aspectWidth
    // The height is 345dp only for "large", so "large" yields 329 x 345 dp, while "small" yields
    // 155 x 155 dp and any other family 329 x 155 dp.
    val aspectHeight = when (widgetFamily) {
        "small" -> {
            BaseHelper.dipIntToPx(context, 155)
        }
        "large" -> {
            BaseHelper.dipIntToPx(context, 345)
        }
        else -> {
            BaseHelper.dipIntToPx(context, 155)
        }
    }
    val height = aspectHeight
    // The factory is remembered on the pixel size, so a new FrameLayoutFactory is built only when
    // width or height changes. The update lambda is remembered on every input, so a change in
    // type, size, appearance, family or context gives a new RemoteViewUpdater for the view. A
    // Transparent background skips the shadow. Start and end padding is 20dp only when withPadding
    // is set, while the 20dp bottom padding always applies.
    AndroidView(
        factory = remember(width, height) { FrameLayoutFactory(width, height) },
        modifier = Modifier
            .then(
                when (widgetAppearance.background) {
                    is WidgetBackgroundAppearance.Transparent -> {
                        Modifier
                    }
                    else -> {
                        Modifier.advancedShadow(Color.Black, 0.1f, 20.dp, 20.dp)
                    }
                }
            )
            .padding(
                start = if (withPadding) widgetHorizontalPadding.dp else 0.dp,
                end = if (withPadding) widgetHorizontalPadding.dp else 0.dp,
                bottom = 20.dp
            ),
        update = remember(widgetType, size, width, height, context, widgetFamily, widgetAppearance) {
            RemoteViewUpdater(width, height, context, widgetType, widgetFamily, size, widgetAppearance)
        },
    )
}

@Composable
@JvmName("singleImageBitmapPreview")
fun SingleImageBitmapPreview(
    modifier: Modifier,
    data: ImageBitmap,
    widgetFamily: String,
) {
    // The width follows the same rule as RemoteViewContainer, 155dp or 329dp, but the height is
    // fixed at 155dp, so a "large" family is still drawn 155dp tall here. The shadow takes its
    // colour from the box_brown resource.
    WidgetBitmapPreview(
        modifier = modifier
            .size(
                width = when (widgetFamily) {
                    "small" -> {
                        155.dp
                    }
                    else -> {
                        329.dp
                    }
                },
                height = 155.dp
            )
            .advancedShadow(
                colorResource(R.color.box_brown),
                0.1f,
                12.dp,
                20.dp,
            ),
        imageBitmap = data,
    )
}

@Composable
@JvmName("widgetBitmapPreview")
fun WidgetBitmapPreview(
    modifier: Modifier = Modifier,
    imageBitmap: ImageBitmap,
) {
    // The image has no content description. FillWidth scales the bitmap to the full width while
    // keeping its aspect ratio.
    Image(
        imageBitmap,
        null,
        modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
@JvmName("widgetDescription")
fun WidgetDescription(modifier: Modifier, description: String) {
    // The description sits in a titled section under the describe_title string and is limited to
    // two lines.
    LanviNoCache.titledSection(
        modifier = modifier,
        title = R.string.describe_title,
        topBar = {
            Text(
                text = description,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                color = AppUtils.getBoxColors().text2Color,
                maxLines = 2
            )
        },
    )
}
