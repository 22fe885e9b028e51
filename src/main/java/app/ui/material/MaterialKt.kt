package app.ui.material

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.image.Image as ImageResource
import app.ui.theme.BoxTheme
import com.bradalor.birth.R

/**
 * The default FocusRequester is remembered so it stays the same object across recompositions and
 * the focus request still reaches the field.
 */
@Composable
fun EditableMaterialSearchBar(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    searchQuery: String,
    onValueChange: (String) -> Unit,
    onSearch: () -> Unit
) {
    // Back closes the screen only when this context is an Activity. With any other context the tap
    // does nothing.
    val context = LocalContext.current
    Row(
        modifier = Modifier.statusBarsPadding(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(14.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_back_white),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = { (context as? Activity)?.finish() }),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(Color.Black)
        )
        Spacer(modifier = Modifier.width(14.dp))
        // weight(1f) makes the rounded field fill whatever width the back icon and the fixed
        // spacers leave.
        Row(
            modifier = Modifier
                .background(
                    BoxTheme.colors.background(),
                    shape = CircleShape
                )
                .weight(1f)
                .height(36.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(11.dp))
            ImageResource(
                R.drawable.ic_search_normal,
                Modifier.size(18.dp),
                null
            )
            Spacer(modifier = Modifier.width(4.dp))
            // This can be null when no software keyboard is available, so every show or hide call
            // is skipped safely with ?.
            val keyboard = LocalSoftwareKeyboardController.current
            // Focus the field once when the bar is first shown
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
            // Requesting focus fires onFocusChanged, which is what shows the keyboard, so the
            // focusRequester must stay attached before that callback. Pressing the IME Search key
            // runs onSearch first and then hides the keyboard.
            BasicTextField(
                value = searchQuery,
                onValueChange = onValueChange,
                modifier = Modifier
                    .weight(1f)
                    .focusable()
                    .focusRequester(focusRequester)
                    .onFocusChanged { if (it.isFocused) keyboard?.show() }
                    .padding(start = 6.dp),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(id = R.color.gray_40)),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onSearch()
                        keyboard?.hide()
                    }
                ),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The decoration box must call innerTextField exactly once, or no editable
                        // text is drawn.
                        innerTextField()
                    }
                }
            )

            // The clear icon shows only while there is text. Tapping it sends "" through
            // onValueChange, so the field empties only if the caller writes that value back into
            // searchQuery.
            if (searchQuery.isNotEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_search_delete_all),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(onClick = { onValueChange("") }),
                    contentScale = ContentScale.FillBounds
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
        }
        Spacer(modifier = Modifier.width(16.dp))
    }
}
