/*
 * Renders a full-screen permission guide as one Compose column. At the top is a title bar placed
 * under the status bar. Below it is a weighted, scrollable body, and outside background mode a
 * bottom bar is pinned beneath that. The shared finishedState picks the header image and tip text,
 * and it is also handed to the view model's resume refresh. A remembered step state is passed to
 * both the guide body and the bottom bar.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.permission.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import app.navigation.ModalSheetHolder
import app.permission.state.PermissionViewModel
import app.widget8.SheetStateHolder
import theme.ThemeColorsKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * isBackground switches between two layouts: when true the necessity section is shown and the
 * pinned bottom bar is left out, when false the reverse.
 */
class PermissionSettingPage(
    val isBackground: Boolean,
    val onClose: () -> Unit,
    val permissionType: String,
    val permissionState: PermissionViewModel,
    val finishedState: MutableState<Boolean>,
    val context: Context,
    val permissionHelper: CoroutineScope,
    val bottomSheet: SheetStateHolder,
    val showBanner: Boolean,
    val onConfirm: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column {
            Spacer(Modifier.windowInsetsPadding(WindowInsets.statusBars))
            ModalSheetHolder.Title(
                title = stringResource(
                    if (isBackground) R.string.permission_setting_page_title else R.string.permission_setting_page_background_title
                ), onClose = onClose
            )
            // Current step of the guide, shared by the guide content and the bottom bar
            val step = remember { mutableStateOf(PermissionStep.FIRST) }
            val status = finishedState
            // Reading through the delegate during composition subscribes this function to
            // finishedState, so any write to that object, which is also given to refreshOnResume,
            // recomposes the image and tip text.
            val finished by status

            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on the lifecycle owner, so the call starts once per owner and restarts only if
            // the owner changes; its coroutine is cancelled when the page leaves composition.
            LaunchedEffect(lifecycleOwner) {
                permissionState.refreshOnResume(lifecycleOwner, finishedState, permissionType, isBackground)
            }

            // weight(1f) gives this body the height left between the title and the bottom bar, so
            // only the body scrolls; background and padding follow verticalScroll, so they scroll
            // with the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.dp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .background(Color.White)
                    .padding(start = 20.dp, end = 20.dp, bottom = 30.dp),
            ) {
                Spacer(Modifier.height(15.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(
                            if (finished) R.drawable.ill_user_comments_top else R.drawable.ill_user_comments_feedback_top
                        ),
                        contentDescription = null, modifier = Modifier.size(90.dp)
                    )
                    Spacer(Modifier.height(15.dp))

                    Text(
                        stringResource(if (finished) R.string.permission_setting_page_background_top_tips_finish else R.string.permission_setting_page_background_top_tips),
                        modifier = Modifier,
                        style = TextStyle(
                            color = ThemeColorsKey.LocalColors.current.textColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center
                        )
                    )

                    Spacer(Modifier.height(20.dp))
                }

                if (isBackground) {
                    // Flags from the type string: "type_necessity" gives true, true;
                    // "type_life_service" gives false, false; any other type gives false, true.
                    necessityPermission(
                        permissionState,
                        permissionType,
                        permissionType == "type_necessity",
                        permissionType != "type_life_service",
                        {
                            // show() suspends, so it is launched in the given scope instead of
                            // running inside the click callback.
                            permissionHelper.launch { bottomSheet.sheetState.show() }
                        }
                    )
                    Spacer(Modifier.height(20.dp))
                }

                // Shown in both layouts with the same step object the bottom bar gets, so both
                // work from one current step.
                backgroundPermission(showBanner, step, isBackground, permissionState, permissionType)

                // Only this type gets a confirm button inside the scrolling body, calling the same
                // onConfirm the pinned bottom bar receives.
                if (permissionType == "type_necessity_with_dynamic_island") {
                    Spacer(Modifier.height(20.dp))
                    FinishBottomUI { onConfirm() }
                    Spacer(Modifier.height(30.dp))
                }
            }

            if (!isBackground) {
                Box(modifier = Modifier.padding(horizontal = 20.dp)) {
                    backgroundBottomUI(step, showBanner, onConfirm, permissionState)
                }
            }
        }
    }
}
