package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.pridero.ui.ApplicationItem
import com.bradalor.birth.R
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

// The two item bodies of LazyItemLambda as composable values: its invoke takes the Composer
// itself, so it runs them in their compiled form (Modifier, item, Composer, changed).

/** Case 0: one entry's text, centred, 16sp, dark gray. */
internal val lazyTextItem: @Composable (Modifier, String) -> Unit = { modifier, text ->
    Text(
        modifier = modifier,
        text = text,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        color = colorResource(id = R.color.dark_gray)
    )
}

/** Case 1: one application row (icon, name, check mark when selected). */
internal val lazyApplicationItem: @Composable (Modifier, ApplicationData) -> Unit = { modifier, data ->
    ApplicationItem(modifier, data)
}
