/*
 * Builds the music-sharing settings screen in Compose from three composables: a row for a chosen
 * app, a pass-through page entry and the main setting composable. The main composable collects the
 * view model's position text, friends, selected app, expanded flag and widget data as State. It
 * also creates a pager sized to the app list and one coroutine scope. It wraps the page body in a
 * modal bottom sheet. The sheet content and the lifecycle observer share that scope, the view
 * model, applicationSelectorState and the sheet state with the body, so all of them act on the
 * same state.
 */
@file:JvmName("ShareMusicKt")

package app.sharemusic

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import lifecycle.OnLifecycleEvent
import modifier.itemStyle
import app.selector.AppSelectorState
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import com.bradalor.birth.R

/**
 * Shows one app as a full-width row: a 30dp icon, its name, a weighted gap, the connected label
 * and a 5dp end margin. The icon drawable is fetched from the package on each recomposition of
 * this row.
 */
@Composable
fun SelectedApp(applicationData: ApplicationData) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .itemStyle(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.size(30.dp),
            painter = rememberDrawablePainter(applicationData.getDrawableFromPackage(context)),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = applicationData.name,
            color = colorResource(id = R.color.dark_brown),
            fontSize = 14.sp,
            textAlign = TextAlign.Start
        )
        // A zero base width with weight 1 makes this spacer take all the leftover width, which
        // pushes the connected label to the row's end.
        Spacer(
            modifier = Modifier
                .width(0.dp)
                .weight(1f)
        )
        Text(
            text = stringResource(id = R.string.app_connected),
            color = colorResource(R.color.light_brown),
            fontSize = 14.sp,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.width(5.dp))
    }
}

/**
 * Passes every argument unchanged, and in the same order, to ShareMusicWidgetSetting.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShareMusicSettingPage(
    viewModel: ShareMusicViewModel,
    widgetData: ExploreItemData<*>,
    applicationSelectorState: AppSelectorState,
    sheetState: ModalBottomSheetState,
    data: List<ApplicationData>,
    onCheck: () -> Unit,
    onCheckBindPhone: () -> Unit,
){
    ShareMusicWidgetSetting(
        viewModel,
        widgetData,
        applicationSelectorState,
        sheetState,
        data,
        onCheck,
        onCheckBindPhone
    )
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun ShareMusicWidgetSetting(
    viewModel: ShareMusicViewModel,
    widgetData: ExploreItemData<*>,
    applicationSelectorState: AppSelectorState,
    sheetState: ModalBottomSheetState,
    data: List<ApplicationData>,
    onCheck: () -> Unit,
    onCheckBindPhone: () -> Unit,
){
    val context = LocalContext.current
    val positionText = viewModel.positionText.collectAsState()
    // The page count is a lambda, so it follows the current data size: three apps give three
    // pages, and an empty list gives none.
    val pagerState = rememberPagerState(pageCount = { data.size })
    val list = viewModel.friends.collectAsState()

    val selectedApp = viewModel.selectedApp.collectAsState()
    val expanded = viewModel.expanded.collectAsState()
    val widgetDataState = viewModel.widgetData.collectAsState()

    // One scope tied to this composition is shared by the lifecycle observer, the sheet content
    // and the page body.
    val coroutineScope = rememberCoroutineScope()

    // A new ResumeObserver is built for every lifecycle event and invoked at once with that owner
    // and event, using the selected-app state and the sheet state.
    OnLifecycleEvent(null) { owner, event ->
        ResumeObserver(
            viewModel,
            context,
            coroutineScope,
            selectedApps = selectedApp,
            musicViewModel = applicationSelectorState,
            sheetState = sheetState,
        ).invoke(owner, event)
    }

    // The sheet content and the page body get the same view model, scope, applicationSelectorState
    // and sheetState, so both work on one sheet. Only the top corners are rounded, by 20dp.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            ShareMusicSheetContent(
                musicViewModel = applicationSelectorState,
                coroutineScope = coroutineScope,
                viewModel = viewModel,
                sheetState = sheetState,
            )
        },
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        sheetBackgroundColor = Color.White,
    ){
        // ShareMusicWidgetContent is the page body; it takes the State holders.
        ShareMusicWidgetContent(
            pagerState,
            data,
            onCheck,
            viewModel,
            widgetDataState,
            positionText,
            expanded,
            context,
            onCheckBindPhone,
            coroutineScope,
            applicationSelectorState,
            sheetState,
            list,
            selectedApp,
        ).invoke(currentComposer, 0)
    }
}
