/*
 * Renders a centered row of payment-channel radio options and reports the user's pick through a
 * callback. It keeps no selection state of its own, so the caller must pass the chosen channel
 * back in as payType. The Alipay option always appears. The WeChat Pay option appears only when
 * the basic config, taken from the in-memory holder or else parsed from stored preferences, has
 * showWechatPay set. RadioButtonOption draws each option as one clickable row holding a
 * custom-colored radio circle, an icon and a label.
 */
@file:JvmName("PayTypeSelector")

package app.ui.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bradalor.birth.R

import io.belvinor.android.box.data.ConfigBasicInfo

import app.links.StoreChannel
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.push.core.JsonParser
import theme.ThemeColorsKey

@Composable
fun PayTypeSelector(
    modifier: Modifier = Modifier,
    payType: StoreChannel,
    onChange: (StoreChannel) -> Unit
) {
    // This is worked out once, when the selector enters composition, so later config changes show
    // only after it leaves and re-enters. If neither the holder nor the stored JSON gives a
    // config, the == true check turns null into false.
    val showWechatPay = remember {
        val config = ConfigHolder.configBasicInfo
            ?: JsonParser.getInstance()
                .fromJson<ConfigBasicInfo?>(ConfigBasicInfo::class.java, PreferenceKeys.configBasicInfo.read())
        config?.showWechatPay == true
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        RadioButtonOption(
            "支付宝",
            R.drawable.ic_alipay,
            payType == StoreChannel.ALIPAY_APP,
            onSelect = { onChange(StoreChannel.ALIPAY_APP) }
        )
        // The 37dp spacer is added only alongside the second option, so a lone Alipay option stays
        // centered with no gap.
        if (showWechatPay) {
            Spacer(modifier = Modifier.size(37.dp))
            RadioButtonOption(
                "微信支付",
                R.drawable.ic_wechat_pay,
                payType == StoreChannel.WECHAT_PAY_APP,
                onSelect = { onChange(StoreChannel.WECHAT_PAY_APP) }
            )
        }
    }
}

@Composable
fun RadioButtonOption(
    text: String,
    iconRes: Int,
    selected: Boolean,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole row is the tap target because the RadioButton gets a null onClick. Tapping an
    // option that is already selected still calls onSelect, and the caller decides whether that
    // changes anything.
    Row(
        modifier = modifier.clickable(onClick = onSelect),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Both RadioButton colors are transparent, so it draws nothing visible by itself. The
            // modifiers paint the white fill and the 2dp border, whose color follows selection.
            RadioButton(
                selected = selected,
                onClick = null,
                modifier = Modifier
                    .size(16.dp)
                    .background(Color.White, CircleShape)
                    .border(
                        width = 2.dp,
                        color = if (selected) colorResource(R.color.purchase_vip_radio_border_selected) else colorResource(R.color.color_87807D_ar20),
                        shape = CircleShape
                    ),
                colors = RadioButtonDefaults.colors(
                    selectedColor = Color.Transparent,
                    unselectedColor = Color.Transparent
                )
            )
            // When selected, an 8dp dot sits centered in the 16dp circle and serves as the
            // selection mark.
            if (selected) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(
                            colorResource(R.color.purchase_vip_radio_border_selected),
                            CircleShape
                        )
                )
            }
        }
        // FillHeight scales the icon to the 24dp height inside a 30dp-wide box.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(30.dp, 24.dp),
            contentScale = ContentScale.FillHeight
        )
        // The label color comes from the theme's composition local, so it follows whichever theme
        // colors are provided above.
        val currentTheme = ThemeColorsKey.LocalColors.current
        Text(
            text = text,
            style = TextStyle(
                color = currentTheme.primaryText,
                fontSize = 14.sp,
                fontWeight = FontWeight(400)
            )
        )
    }
}
