package app.ui.material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import io.belvinor.android.box.data.MaterialData

/** What a material card draws below itself (title, author, buttons), given the card's data. */
typealias ItemContent = @Composable ColumnScope.(MaterialData) -> Unit
