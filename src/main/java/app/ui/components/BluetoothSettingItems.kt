package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.lyric.view.SwitchListener
import com.bradalor.birth.R
import io.belvinor.android.box.view.BoxSwitchView

/**
 * The rows of the headset, charging-animation and island setting pages: an icon, a title and a
 * trailing part (text and arrow, a switch, or custom content), on white rounded sections.
 */
object BluetoothSettingItems {

    /** A white section with 12dp corners that groups setting rows. */
    fun sectionModifier(): Modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(Color.White)

    /** [modifier] on a white section with 12dp corners, padded like a single row. */
    fun settingItemBackground(modifier: Modifier): Modifier = sectionModifier()
        .then(modifier)
        .padding(horizontal = 15.dp, vertical = 16.dp)

    @Composable
    private fun ItemRow(
        modifier: Modifier,
        icon: Int,
        title: String,
        desc: String = "",
        trailing: @Composable RowScope.() -> Unit
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(icon), null, Modifier.size(22.dp))
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(title, color = colorResource(R.color.color_333333), fontSize = 15.sp, fontWeight = FontWeight(600))
                if (desc.isNotEmpty()) {
                    Text(desc, color = colorResource(R.color.color_999999), fontSize = 12.sp)
                }
            }
            trailing()
        }
    }

    /** The trailing text (when there is one) and the arrow of a row that opens something. */
    @Composable
    fun SettingItemTrailing(text: String?) {
        if (!text.isNullOrEmpty()) {
            Text(
                text,
                color = colorResource(R.color.color_999999),
                fontSize = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.width(4.dp))
        }
        Image(painterResource(R.drawable.ic_arrow_right), null, Modifier.size(14.dp))
    }

    /** The small arrow after a tip line. */
    @Composable
    fun TipIcon() {
        Image(
            painterResource(R.drawable.ic_arrow_right),
            null,
            Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.box_orange))
        )
    }

    /** A row showing [text] as its value, with an arrow. */
    @Composable
    fun Item(modifier: Modifier = Modifier, icon: Int, title: String, text: String) {
        ItemRow(modifier, icon, title) { SettingItemTrailing(text) }
    }

    /** A row that opens something: [actionText] (may be empty) and an arrow. */
    @Composable
    fun actionItem(modifier: Modifier = Modifier, icon: Int, title: String, actionText: String) {
        ItemRow(modifier, icon, title) { SettingItemTrailing(actionText) }
    }

    /** A row whose trailing part is [changeActionContent]. */
    @Composable
    fun contentItem(
        modifier: Modifier = Modifier,
        iconId: Int,
        title: String,
        changeActionContent: @Composable RowScope.() -> Unit
    ) {
        ItemRow(modifier, iconId, title, trailing = changeActionContent)
    }

    /** A row with a switch; [onToggle] gets the new state and the switch view. */
    @Composable
    fun toggleItem(
        iconId: Int,
        title: String,
        toggleState: Boolean,
        onToggle: (Boolean, BoxSwitchView?) -> Unit
    ) {
        ItemRow(Modifier, iconId, title) { Switch(toggleState, onToggle) }
    }

    /** A row with a description and a switch showing [hasValue]. */
    @Composable
    fun SwitchSettingItem(
        modifier: Modifier = Modifier,
        icon: Int,
        title: String,
        desc: String = "",
        toggle: (Boolean, BoxSwitchView?) -> Unit,
        hasValue: Boolean
    ) {
        ItemRow(modifier, icon, title, desc) { Switch(hasValue, toggle) }
    }

    /**
     * A row for a feature whose permission is missing: [desc] says so in orange, and with
     * [needEnterSetting] the [hint] and an arrow lead to the settings page.
     */
    @Composable
    fun PermissionSettingItem(
        modifier: Modifier = Modifier,
        icon: Int,
        title: String,
        desc: String,
        hint: String,
        needEnterSetting: Boolean
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(icon), null, Modifier.size(22.dp))
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(title, color = colorResource(R.color.color_333333), fontSize = 15.sp, fontWeight = FontWeight(600))
                Text(desc, color = colorResource(R.color.box_orange), fontSize = 12.sp)
            }
            if (needEnterSetting) {
                SettingItemTrailing(hint)
            }
        }
    }

    /**
     * One of the window-type cards laid side by side: icon over title, outlined in orange when
     * [selected]. An [actionable] card also shows the arrow that leads to more choices.
     */
    @Composable
    fun windowItem(
        modifier: Modifier = Modifier,
        actionable: Boolean,
        selected: Boolean,
        icon: Int,
        title: String,
        onClick: () -> Unit
    ) {
        val shape = RoundedCornerShape(12.dp)
        Column(
            modifier = modifier
                .clip(shape)
                .background(Color.White)
                .border(1.5.dp, if (selected) colorResource(R.color.box_orange) else Color.Transparent, shape)
                .clickable(onClick = onClick)
                .padding(vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(painterResource(icon), null, Modifier.size(28.dp))
            Spacer(Modifier.size(6.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    title,
                    color = if (selected) colorResource(R.color.box_orange) else colorResource(R.color.color_333333),
                    fontSize = 13.sp
                )
                if (actionable) {
                    Spacer(Modifier.width(2.dp))
                    Image(painterResource(R.drawable.ic_arrow_right), null, Modifier.size(10.dp))
                }
            }
        }
    }

    @Composable
    private fun Switch(checked: Boolean, onToggle: (Boolean, BoxSwitchView?) -> Unit) {
        val onColor = colorResource(R.color.box_orange).toArgb()
        val offColor = colorResource(R.color.light_gray).toArgb()
        AndroidView(
            factory = { context -> BoxSwitchView(context) },
            modifier = Modifier.size(46.dp, 28.dp),
            update = { view ->
                view.setOpened(checked)
                view.setTrackColor(if (checked) onColor else offColor)
                view.setOnStateChangedListener(object : SwitchListener {
                    override fun onSwitchOn(switchview: BoxSwitchView) {
                        switchview.setTrackColor(onColor)
                        onToggle(true, switchview)
                    }

                    override fun onSwitchOff(switchview: BoxSwitchView) {
                        switchview.setTrackColor(offColor)
                        onToggle(false, switchview)
                    }
                })
            }
        )
    }
}
