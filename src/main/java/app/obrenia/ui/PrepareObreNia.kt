@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obrenia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.selector.ModalBottomSheetKt2
import app.selector.rememberApplicationSelectorState
import app.util2.AppUtils
import app.widget4.AppUtils as UsageAccess
import com.bradalor.birth.R
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.launch
import lifecycle.LifecycleEffect

// The prepare page of the annual summary: ask for usage access, let the user pick the app they
// recommend, then show the generating stage while PermissionViewModel builds the summary.

/** Actions the prepare page's stage bottoms send up (the page state lives in PermissionViewModel). */
object PrepareViewModel {
    sealed interface Action {
        /** Usage access was checked again (each time the page resumes). */
        data class PermissionChecked(val granted: Boolean) : Action
    }
}

/**
 * The prepare page (ObreNiaContent): the summary page body (ObreNiaBody) over the app-selector
 * sheet. [onPermissionChecked] gets each usage-access check, [onExplore] goes on to the
 * recommend stage once access is granted, [onGenerate] builds the summary for the picked app.
 */
@Composable
fun prepareObreNia(
    state: PermissionState,
    onPermissionChecked: (Boolean) -> Unit,
    onExplore: () -> Unit,
    onGenerate: (ApplicationData) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val selectorState = rememberApplicationSelectorState()
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = Color.White,
        sheetContent = {
            ModalBottomSheetKt2.appSelectorSheet(
                title = stringResource(R.string.obrenia_prepare_select_app_title),
                state = selectorState,
                onSelect = { app ->
                    scope.launch { sheetState.hide() }
                    onGenerate(app)
                },
                skipPartiallyExpanded = true,
                multiSelect = false,
                sheetState = sheetState,
            )
        },
    ) {
        ObreNiaBody(
            state = state,
            context = context,
            onAction = { action ->
                when (action) {
                    is PrepareViewModel.Action.PermissionChecked -> onPermissionChecked(action.granted)
                }
            },
            onShare = onExplore,
            viewModel = scope,
            sheetState = sheetState,
        ).invoke()
    }
}

/**
 * First stage: asks for usage access. Usage access is checked each time the page resumes (so also
 * on return from the settings screen) and sent as [PrepareViewModel.Action.PermissionChecked].
 * [request] is the last result: the button opens the settings, or starts once access is granted.
 */
@Composable
fun requestPermissionStageBottom(
    modifier: Modifier?,
    request: Boolean,
    onAction: (PrepareViewModel.Action) -> Unit,
    onShareClick: () -> Unit,
) {
    val context = LocalContext.current
    LifecycleEffect(null) {
        onAction(PrepareViewModel.Action.PermissionChecked(UsageAccess.hasUsageStatsPermission(context)))
    }
    StageBottom(
        modifier = modifier,
        tip = stringResource(
            if (request) R.string.obrenia_prepare_permission_granted_tip else R.string.obrenia_prepare_permission_tip
        ),
        button = stringResource(if (request) R.string.obrenia_prepare_start_btn else R.string.obrenia_prepare_permission_btn),
        onClick = onShareClick,
    )
}

/** Second stage: [onAction] opens the sheet to pick the app the user recommends. */
@Composable
fun recommendAppStageBottom(modifier: Modifier?, onAction: () -> Unit) {
    StageBottom(
        modifier = modifier,
        tip = stringResource(R.string.obrenia_prepare_recommend_tip),
        button = stringResource(R.string.obrenia_prepare_recommend_btn),
        onClick = onAction,
    )
}

/** Third stage while the summary is built. */
@Composable
fun generatingStageBottom(modifier: Modifier?) {
    ThirdStage(modifier) {}
}

/** The third (generating) stage: a progress indicator over the text; a tap runs [content]. */
@Composable
fun ThirdStage(modifier: Modifier?, content: () -> Unit) {
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize().clickable(onClick = content),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        CircularProgressIndicator(modifier = Modifier.size(32.dp), color = AppUtils.getBoxColors().buttonColor)
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = stringResource(R.string.obrenia_prepare_generating),
            style = TextStyle(color = AppUtils.getBoxColors().textColor, fontSize = 14.sp),
        )
    }
}

/** A stage's tip text over its 52dp button (the button style of the summary page). */
@Composable
private fun StageBottom(modifier: Modifier?, tip: String, button: String, onClick: () -> Unit) {
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = tip,
            modifier = Modifier.padding(horizontal = 20.dp),
            style = TextStyle(color = AppUtils.getBoxColors().textColor, fontSize = 14.sp, textAlign = TextAlign.Center),
        )
        Spacer(modifier = Modifier.height(20.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(horizontal = 20.dp)
                .background(AppUtils.getBoxColors().buttonColor, RoundedCornerShape(12.dp))
                .clickable(onClick = onClick)
        ) {
            Text(
                text = button,
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(color = Color.White, fontSize = 16.sp),
            )
        }
    }
}

/** The summary screen (ObreNiaActivity's content) as the compiled composable lambda ComposableSingletons wraps. */
class ObreNiaScreen private constructor() : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = { ObreNiaLambda() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    companion object {
        @JvmField
        val instance = ObreNiaScreen()
    }
}
