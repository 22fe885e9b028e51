package app.debug2

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// The trail banner's gradient outline and background in extension form, as the charging
// setting page applies them: composed { GradientOutlineModifier(this) }.

fun Modifier.gradientOutline(): Modifier = composed { GradientOutlineModifier(this) }

fun Modifier.gradientBackground(): Modifier = composed { GradientBackgroundModifier(this) }
