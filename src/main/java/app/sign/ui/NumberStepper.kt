package app.sign.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.CommonSelectorItem
import com.bradalor.birth.R

/**
 * A "-  value  +" stepper: each tap moves [value] by one inside [min]..[max] and hands the new
 * value to [onValueChange]; a button at its bound does nothing (Java restart body:
 * WidgetContentLambda).
 */
@Composable
fun NumberStepper(
    modifier: Modifier = Modifier,
    value: Int,
    min: Int,
    max: Int,
    onValueChange: (Int) -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        StepButton(text = "-", enabled = value > min) { onValueChange(value - 1) }
        Text(
            text = value.toString(),
            modifier = Modifier.widthIn(min = 44.dp),
            color = colorResource(R.color.color_333333),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        StepButton(text = "+", enabled = value < max) { onValueChange(value + 1) }
    }
}

@Composable
private fun StepButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    CommonSelectorItem(
        Modifier.size(32.dp).clickable(enabled = enabled, onClick = onClick),
        selected = false
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(if (enabled) R.color.color_333333 else R.color.color_999999),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
