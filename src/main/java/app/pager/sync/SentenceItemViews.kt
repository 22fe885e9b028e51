/*
 * Shows one sentence entry as a clickable card whose body is drawn by SentenceItem's Content.
 */
package app.pager.sync

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SentenceItem(date: String, image: String, content: String, author: String, clickable: () -> Unit) {
    // The two paddings add up to 15dp on the left and right, 10dp on top and none below.
    Card (modifier = Modifier
        .padding(horizontal = 15.dp, vertical = 0.dp)
        .padding(top = 10.dp)
        .clickable(onClick = clickable)
    ) {
        SentenceItem(date, image, content, author).Content()
    }
}
