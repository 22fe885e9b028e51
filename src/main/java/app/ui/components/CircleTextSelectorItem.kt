/*
 * Shows the default-label string centered inside a circular area that fills its parent box, in the
 * theme's text colour. The font size follows LanguageManager: 9sp when the language is Chinese,
 * 5sp otherwise.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.locale.LanguageManager
import theme.BoxTheme

import com.bradalor.birth.R

/**
 * 圆形文字选择器项内容 - 在圆形区域中居中显示默认文字
 */
class CircleTextSelectorItem {

    @Composable
    operator fun invoke(scope: BoxScope) {
        val itemModifier = Modifier
            .clip(CircleShape)
            .fillMaxSize()

        Box(
            modifier = itemModifier
        ) {
            // The label is not shrunk to fit. Text that runs past the circle's bounds is cut off
            // by the circular clip on the enclosing Box.
            Text(
                text = stringResource(R.string.text_default),
                modifier = Modifier.align(Alignment.Center),
                color = BoxTheme.colors.textColor,
                fontSize = if (LanguageManager.isChinese()) 9.sp else 5.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
