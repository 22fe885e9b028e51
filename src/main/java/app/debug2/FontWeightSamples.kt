/*
 * Composable debug sample that stacks seven Text lines from the top. Each line is labelled with
 * its weight and drawn at that weight, from 100 to 700 in steps of 100, so you can compare how the
 * font renders each weight.
 */
package app.debug2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object FontWeightSamples {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Top) {
            Text(text = "a100测试", fontWeight = FontWeight(100))
            Text(text = "a200测试", fontWeight = FontWeight(200))
            Text(text = "a300测试", fontWeight = FontWeight(300))
            Text(text = "a400测试", fontWeight = FontWeight(400))
            Text(text = "a500测试", fontWeight = FontWeight(500))
            Text(text = "a600测试", fontWeight = FontWeight(600))
            Text(text = "a700测试", fontWeight = FontWeight(700))
        }
    }
}
