package app.widget.fish

import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable as composeClickable

/** A click that runs the launcher (opens the mini program or its web link, see MiniProgramLauncher). */
fun Modifier.clickable(onClick: MiniProgramLauncher): Modifier = composeClickable { onClick.invoke() }
