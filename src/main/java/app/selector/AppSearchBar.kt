/*
 * Draws a single-line search field: a full-width row, 44dp high, with a rounded background of
 * radius 12 and 10dp side padding, holding a search icon, a 10dp gap and the text field. The text
 * is controlled by the caller, since keyword is shown as given and every edit goes to onChanged.
 */
@file:JvmName("AppSearchBar")

package app.selector

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import app.ui.modifier.ModifierStyles as CommonUtils
import app.util2.ModifierUtils
import app.util2.text
import app.util2.textPrimary

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    keyword: String,
    onChanged: (String) -> Unit,
) {
    Row(
        CommonUtils.backgroundRounded(12, modifier.fillMaxWidth().height(44.dp), colorResource(R.color.color_F8F8F8))
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services skip it.
        Icon(painterResource(R.drawable.ic_search), null, Modifier.size(24.dp), tint = ModifierUtils.colors().text())
        Spacer(Modifier.width(10.dp))
        // Weight 1f lets the field take all the row width left after the icon and spacer.
        BasicTextField(keyword, onChanged, Modifier.weight(1f),
            textStyle = TextStyle(ModifierUtils.colors().textPrimary(), 16.sp),
            singleLine = true,
            decorationBox = { innerTextField -> innerTextField() }
        )
    }
}
