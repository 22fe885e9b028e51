/*
 * Draws one entry of the explore category row: a clickable column with an icon over a centred
 * label, found in the shared list by its index. Selection is not held here. The parent passes
 * selectedIndex and hears taps through onSelect, so the highlight moves only after the parent
 * supplies a new index. The background animates between the white_15 colour resource and
 * transparent when the selection moves to or from this tab.
 */
package app.zentenix.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bradalor.birth.R

// One tab of the category row: icon above a centred label, highlighted when selected.
@Composable
internal fun CategoryTabItem(
    items: List<ExploreCategory>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    index: Int
) {
    // ExploreCategoryTab passes each index from this same list, so the lookup stays in range.
    val exploreItem = items[index]
    val bgColor by animateColorAsState(
        targetValue = if (selectedIndex == index) colorResource(id = R.color.white_15) else Color.Transparent,
        label = "BgColor"
    )
    // Background comes before clickable and padding, so the 5dp inset is inside both the highlight
    // and the tap area.
    Column(
        modifier = Modifier
            .background(color = bgColor, shape = RoundedCornerShape(8.dp))
            .clickable { onSelect(index) }
            .padding(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = exploreItem.iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.standby_primary_blue)
        )
        // The 55dp minimum width keeps short labels from narrowing the tab.
        Text(
            text = stringResource(id = exploreItem.titleRes),
            modifier = Modifier.requiredWidthIn(min = 55.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.standby_primary_blue),
                fontSize = 12.sp
            )
        )
    }
}
