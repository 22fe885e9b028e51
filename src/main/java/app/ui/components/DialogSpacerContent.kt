/*
 * Draws an empty full-width block 42 dp tall, with its modifier passed through
 * CommonUtils.backgroundRounded together with 12f and the black_ar5 color resource.
 */
package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.navigation.CommonUtils
import com.bradalor.birth.R

@Composable
fun DialogSpacerContent() {
    // The Spacer has no content, so the modifier alone sets its size and look.
    Spacer(
        modifier = CommonUtils.backgroundRounded(
            12f,
            Modifier
                .fillMaxWidth()
                .height(42.dp),
            colorResource(id = R.color.black_ar5).value.toLong()
        )
    )
}
