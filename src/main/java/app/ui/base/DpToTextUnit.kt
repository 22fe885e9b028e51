package app.ui.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** A text size that stays this many dp whatever the user's font scale. */
@Composable
fun Dp.dpToTextUnit(): TextUnit = with(LocalDensity.current) { this@dpToTextUnit.toSp() }

@Composable
@JvmName("dpToTextUnitOf")
fun dpToTextUnit(dp: Int): TextUnit = dp.dp.dpToTextUnit()
