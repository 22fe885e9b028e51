@file:JvmName("TextScreen")

package app.music.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pridero.ui.ApplicationItem
import app.selector.AppListLoader
import app.ui.base.actionButton
import app.ui.material.SearchClickAction
import com.bradalor.birth.R
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import theme.BoxTheme

/**
 * The music-jump screen of MusicJumpActivity (a music widget tapped while nothing plays): a title
 * bar whose back arrow calls [onBack], over the list of launchable apps to open instead.
 */
@Composable
fun TextScreenContent(onBack: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BoxTheme.colors.background)
            .statusBarsPadding()
    ) {
        actionButton(stringResource(R.string.select_music_app), onBack = onBack)
        textContent(Modifier.weight(1f))
    }
}

/** The installed launchable apps (AppListLoader), loaded once off the main thread. */
@Composable
fun textContent(modifier: Modifier) {
    val apps = remember { mutableStateListOf<ApplicationData>() }
    LaunchedEffect(Unit) {
        val loaded = withContext(Dispatchers.IO) { AppListLoader.load() }
        apps.clear()
        apps.addAll(loaded)
    }
    LazyColumn(modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        items(apps.size) { index ->
            TextScreenItem(Modifier.padding(vertical = 8.dp), apps[index])
        }
    }
}

/**
 * One app row; a tap opens the app and keeps it as the last selected music app
 * (SearchClickAction case 1, "key_music_jump_last_selected_app").
 */
@Composable
fun TextScreenItem(modifier: Modifier, app: ApplicationData) {
    val context = LocalContext.current
    ApplicationItem(modifier.clickable { SearchClickAction(1, context, app).invoke() }, app)
}
