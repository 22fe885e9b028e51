package app.drink

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.FlowTextSelector

/**
 * The "have drunk" row of the drink setting: one tile per count from 0 to [targetDays], so the
 * count can not go past the target.
 */
@Composable
fun LabelContent(drunkCount: Int, targetDays: Int, onChanged: (Int) -> Unit) {
    FlowTextSelector(Modifier, (0..targetDays).toList(), drunkCount, { it.toString() }, onChanged)
}
