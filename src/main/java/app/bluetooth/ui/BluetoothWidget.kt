/*
 * Builds a Compose screen for configuring a Bluetooth widget: a preview image, a name label, and a
 * settings panel. The caller owns all state: the preview bitmap, the style bitmaps, the selected
 * index, and the update and text-visibility flags. Taps are reported through onStyleClick with the
 * tapped style's list index and through onConfirmClick, so the caller must update selectedIndex
 * and recompose for a selection to appear. BluetoothWidget lays out the page and hands the
 * remaining height to BluetoothSetting, which stacks the description, the horizontal style picker
 * and SaveButton on a white rounded panel that scrolls vertically.
 */
package app.bluetooth.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.birth.ui.CommonComposables
import app.navigation.CommonUtils
import app.navigation.spacerHeight
import app.navigation.backgroundRounded
import app.navigation.borderRounded
import app.navigation.clipRoundedCorners
import app.util2.AppUtils
import com.bradalor.birth.R
import theme.BoxTheme

/**
 * Passes width and height through to every style tile, and passes isUpdate and showText through to
 * SaveButton, which uses them to choose and show its label.
 */
@Composable
@JvmName("BluetoothSetting")
fun BluetoothSetting(
    modifier: Modifier,
    des: String,
    width: Dp,
    height: Dp,
    isUpdate: Boolean,
    selectedIndex: Int,
    list: List<Bitmap>,
    showText: Boolean,
    onStyleClick: (Int) -> Unit,
    onConfirmClick: () -> Unit,
) {
    val backModifier =
        modifier
            .fillMaxWidth()
            .height(0.dp)
            .verticalScroll(rememberScrollState())
            .backgroundRounded(
                radius = 20f, color = Color.White
            )
    // Children are top-aligned in a fixed order: description, style picker, then the button last,
    // so on short screens the button is reached by scrolling the panel.
    Column(
        modifier = backModifier,
        verticalArrangement = Arrangement.Top,
    ) {
        BluetoothSettingDescribe(
            modifier = Modifier.padding(bottom = 15.dp),
            des = des,
        )
        BluetoothSettingStyle(
            width = width,
            height = height,
            modifier = Modifier,
            selectedIndex = selectedIndex,
            list = list,
            onClicked = onStyleClick,
        )
        SaveButton(
            isUpdate = isUpdate,
            showText = showText,
            onClicked = onConfirmClick
        )
    }

}

/**
 * Shows a fixed title from resources and then the caller's text, both indented 23dp to line up
 * with the style row's leading spacer.
 */
@Composable
fun BluetoothSettingDescribe(
    modifier: Modifier,
    des: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        CommonComposables.Title(
            modifier = Modifier.padding(start = 23.dp, top = 20.dp),
            text = stringResource(R.string.describe_title)
        )
        Spacer(modifier = Modifier.height(10.dp))
        CommonComposables.Description(
            modifier = Modifier.padding(start = 23.dp),
            text = des
        )
    }
}

/**
 * Draws one tappable tile per bitmap in a horizontally scrolling row. A tile is marked only when
 * its index equals selectedIndex, so a selectedIndex outside the list marks no tile.
 */
@Composable
@JvmName("BluetoothSettingStyle")
fun BluetoothSettingStyle(
    width: Dp,
    height: Dp,
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    list: List<Bitmap>,
    onClicked: (Int) -> Unit,
) {
    val colors = BoxTheme.colors
    Column(modifier = Modifier) {
        CommonComposables.Title(
            modifier = Modifier.padding(start = 23.dp),
            text = stringResource(R.string.style)
        )
        spacerHeight(10f, modifier = Modifier)

        // A selected tile keeps the same outer size but gets a 3dp outline border and 8dp inner
        // padding. With 90dp tiles this leaves a 74dp area inside for the image.
        val selectedModifier = Modifier
            .size(width, height)
            .borderRounded(
                radius = 12f,
                lineWidth = 3.dp,
                color = colors.outline
            )
            .padding(8.dp)
        val notSelectedModifier = Modifier.size(width, height)
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
        ) {
            // This leading 23dp spacer sits inside the scrolling row, so it scrolls away with the
            // tiles rather than staying as a fixed margin.
            Spacer(modifier = Modifier.width(23.dp))
            list.forEachIndexed { index, bitmap ->
                val needToSelected = selectedIndex == index
                // Both modifiers are built once per composition and shared by all tiles. For
                // example, with selectedIndex 2 only the third bitmap gets the outlined, padded
                // modifier.
                val borderModifier = if (needToSelected) selectedModifier else notSelectedModifier
                // The style at index 1 gets no thin border.
                val modifierTemp =
                    borderModifier.withSelectedBorder(colors.selectedBorder, index == 1)
                // The bitmap is converted again on every recomposition because the result is not
                // remembered.
                val imageBitmap = bitmap.asImageBitmap()
                CommonComposables.ClickableImage(
                    modifier = modifierTemp,
                    bitmap = imageBitmap,
                    onClick = remember(onClicked, index) {
                        {
                            onClicked(index)
                        }
                    }
                )
            }
        }
    }
}


// Clips to rounded corners and, unless noBorder is set, draws a thin rounded border.
fun Modifier.withSelectedBorder(
    color: androidx.compose.ui.graphics.Color,
    noBorder: Boolean,
) =
    if (noBorder) {
        // The clip radius matches the 12f used by the selected outline, so both layers share the
        // same corner curve.
        clipRoundedCorners(12f)
    } else {
        clipRoundedCorners(12f).borderRounded(
            radius = 12f,
            lineWidth = 1.dp,
            color = color
        )
    }


/**
 * Centres the widget name in a rounded box inset 35dp from each side. The vertical padding is
 * applied after the background, so it enlarges the filled area around the text.
 */
@Composable
fun BluetoothWidgetName(
    modifier: Modifier = Modifier
) {
    val colors = AppUtils.getBoxColors()
    Text(
        text = stringResource(id = R.string.bluetooth_widget_name),
        modifier = modifier
            .padding(horizontal = 35.dp)
            .fillMaxWidth()
            .backgroundRounded(radius = 12f, color = colors.backgroundColor)
            .padding(vertical = 11.dp),
        color = colors.titleColor,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun BluetoothWidget(
    modifier: Modifier,
    bitmap: Bitmap,
    showText: Boolean,
    list: List<Bitmap>,
    selectedIndex: Int,
    isUpdate: Boolean,
    onStyleClick: (Int) -> Unit,
    onConfirmClick: () -> Unit,
) {
    // Stacks the content at full size on a light grey background, centred horizontally.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_F2F2F2)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(15.dp))
        Image(
            modifier = Modifier.size(155.dp),
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(30.dp))
        BluetoothWidgetName()
        Spacer(modifier = Modifier.height(20.dp))
        // weight(1f) gives the settings panel all height left after the fixed spacers, the 155dp
        // preview and the name label. Every style tile is fixed at 90dp square.
        BluetoothSetting(
            modifier = Modifier.weight(1f),
            des = stringResource(R.string.bluetooth_widget_desc),
            width = 90.dp,
            height = 90.dp,
            isUpdate = isUpdate,
            selectedIndex = selectedIndex,
            list = list,
            showText = showText,
            onStyleClick = onStyleClick,
            onConfirmClick = onConfirmClick
        )
    }
}


@Composable
fun SaveButton(
    modifier: Modifier = Modifier,
    isUpdate: Boolean,
    showText: Boolean,
    onClicked: () -> Unit
) {

    val colors = AppUtils.getBoxColors()
    // isUpdate only chooses which resource string is used as the label. It does not change what a
    // click does.
    val text = if (isUpdate)
        stringResource(id = R.string.common_widget_setting_update)
    else
        stringResource(R.string.common_widget_setting_save)
    // The padding comes before the clip, background and clickable, so the 25dp side and 32dp
    // vertical margins are neither filled nor tappable. The clip comes before the background, so
    // the fill gets rounded corners.
    val clickModifier = modifier
        .padding(horizontal = 25.dp, vertical = 32.dp)
        .clipRoundedCorners(12f)
        .background(colors.buttonColor)
        .fillMaxWidth()
        .clickable {
            onClicked()
        }
    Box(
        modifier = clickModifier
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center)
        ) {
            // An empty text keeps the button's height while the text is hidden.
            Text(
                text = if (showText) text else "",
                modifier = Modifier.padding(vertical = 14.dp),
                color = colors.textColor,
                fontSize = 16.sp,
            )
        }
        // When the text is hidden, the divider is drawn centred over the empty label inside the
        // same clickable box, so the button can still be tapped.
        if (!showText) {
            CommonComposables.Divider(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
