/*
 * Draws a horizontally scrolling row of text tabs, one per entry in tabData. The tab whose index
 * equals selectedIndex is styled as selected and gets a small rounded bar beneath it. A tap only
 * reports the index through onTabClick, so the caller must pass that index back as selectedIndex
 * for the highlight to move.
 */
@file:JvmName("BoxTabRowKt")

package app.sysinfo.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.BoxTheme

@Composable
fun BoxTabRow(tabData: List<String>, selectedIndex: Int, onTabClick: (Int) -> Unit) {
    // The scroll position is remembered, so it survives recomposition. The two paddings combine to
    // 20dp at the start and 12dp above and below.
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .padding(start = 20.dp)
            .padding(horizontal = 0.dp, vertical = 12.dp),
    ) {
        // If selectedIndex matches no index, for example -1 or tabData.size, every tab draws
        // unselected and no indicator appears.
        tabData.forEachIndexed {
            index, tab ->

            Row {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        modifier = Modifier
                            .clickable {
                                onTabClick(index)
                            },
                        text = tab,
                        color = when {
                            index == selectedIndex -> BoxTheme.colors.selectedText
                            else -> BoxTheme.colors.unselectedText
                        },
                        fontSize = 14.sp,
                        fontWeight = if (index == selectedIndex) FontWeight.Bold else FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(8.dp))
                    if (index == selectedIndex) {
                        // Rounded indicator under the selected tab.
                        Spacer(
                            modifier = Modifier
                                .align(alignment = Alignment.CenterHorizontally)
                                .size(24.dp, 4.dp)
                                .clip(RoundedCornerShape(40))
                                .background(BoxTheme.colors.indicator)
                        )
                    }
                }
                // Every tab, the last included, is followed by a 20dp gap, which also leaves
                // trailing space at the end of the scroll.
                Spacer(modifier = Modifier.width(20.dp))
            }
        }
        
    }
}
