package app.selector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import theme.ThemeColorsKey

/**
 * The app selector drawn straight into a bottom sheet's column: [title], search bar and app list.
 * With [instant] a tapped app is confirmed at once ([onConfirm] gets it as a one-app list); without
 * it taps only toggle the app in [viewModel]'s selection.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun ColumnScope.appSelectorSheet(
    title: String,
    viewModel: AppSelectorState,
    onConfirm: (List<ApplicationData>) -> Unit,
    instant: Boolean,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Text(
        text = title,
        modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
        style = TextStyle(color = ThemeColorsKey.LocalColors.current.textColor, fontSize = 16.sp)
    )
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(0.9f).padding(horizontal = 20.dp)
    ) {
        SearchBar(
            keyword = viewModel.getQuery(),
            onChanged = viewModel::updateQuery
        )
        Spacer(modifier = Modifier.height(2.dp))
        val content: (androidx.compose.foundation.lazy.LazyListScope) -> Unit =
            AppListContent(viewModel.filteredApps, !instant, viewModel, keyboardController) { onConfirm(listOf(it)) }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = viewModel.listState,
            contentPadding = PaddingValues(vertical = 18.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            content(this)
        }
    }
}
