package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R

// The headset setting page's tiles and rows in the form HeadsetSetting calls them.

/**
 * One of the window-kind tiles laid side by side (static image, dynamic image, video): the
 * [imageId] picture over [name]. [isVip] outlines the tile in orange (the page passes whether
 * that kind already has media); [isVipItem] puts the VIP crown on its corner.
 */
@Composable
fun settingItemImage(
    modifier: Modifier = Modifier,
    isVipItem: Boolean,
    isVip: Boolean,
    imageId: Int,
    name: String,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(12.dp)
    Box(
        modifier = modifier
            .clip(shape)
            .background(Color.White)
            .border(1.5.dp, if (isVip) colorResource(R.color.box_orange) else colorResource(R.color.color_F2F2F2), shape)
            .clickable { onClick() }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painterResource(imageId), null, Modifier.size(40.dp))
            Spacer(Modifier.height(6.dp))
            Text(
                name,
                color = if (isVip) colorResource(R.color.box_orange) else colorResource(R.color.color_333333),
                fontSize = 13.sp
            )
        }
        if (isVipItem) {
            Image(
                painterResource(R.drawable.ic_widget_vip_crown),
                null,
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
                    .size(16.dp)
            )
        }
    }
}

/**
 * A row with an [icon], the [name] and [content] at its end, for a setting that needs the
 * user's attention (a missing permission, the background permission). Standing alone
 * ([withBackground]) it is a white rounded section of its own; inside a section it is a plain row.
 */
@Composable
fun warningContent(
    modifier: Modifier = Modifier,
    withBackground: Boolean = true,
    icon: Int,
    name: String,
    content: @Composable RowScope.() -> Unit
) {
    val rowModifier = if (withBackground) BluetoothSettingItems.sectionModifier().then(modifier) else modifier
    BluetoothSettingItems.contentItem(rowModifier, icon, name, content)
}

/**
 * A setting row: [icon], [name], then the [settingName] value and an arrow (or, with
 * [showToggle], nothing after the value). [isVipItem] puts the VIP crown after the name.
 */
@Composable
fun settingItem(
    modifier: Modifier = Modifier,
    icon: Int,
    name: String,
    settingName: String,
    showToggle: Boolean,
    isVipItem: Boolean
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(icon), null, Modifier.size(22.dp))
        Spacer(Modifier.width(10.dp))
        Text(name, color = colorResource(R.color.color_333333), fontSize = 15.sp, fontWeight = FontWeight(600))
        if (isVipItem) {
            Spacer(Modifier.width(4.dp))
            Image(painterResource(R.drawable.ic_widget_vip_crown), null, Modifier.size(16.dp))
        }
        Spacer(Modifier.weight(1f))
        if (showToggle) {
            settingItemText(text = settingName)
        } else {
            BluetoothSettingItems.SettingItemTrailing(settingName)
        }
    }
}
