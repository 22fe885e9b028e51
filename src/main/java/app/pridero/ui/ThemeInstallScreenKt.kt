/*
 * Builds the Compose screen for installing a desktop theme. It has a title bar, a tab row tied to
 * a horizontal pager, and a bottom button with a tips link drawn over the pager.
 * ThemeInstallScreen reads the pages, the install step, the loading flag and the button text from
 * the view model. The tab row and the pager share one PagerState: tapping a tab scrolls the pager,
 * and the pager's current page sets the selected tab, the button colors and the tips text. A
 * remembered MutableState holds the tips flag; the link sets it and the dialog's dismiss clears
 * it.
 */
@file:JvmName("ThemeInstallScreenKt")

package app.pridero.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.request.ImageRequest
import com.bradalor.birth.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import io.belvinor.android.box.data.DesktopThemeDetailData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import theme.BoxTheme
import app.desktop.theme.ThemeInstallViewModel
import app.ui.base.actionButton as TitleBar

@Composable
@OptIn(ExperimentalPagerApi::class)
fun ThemeInstallScreen(
    vm: ThemeInstallViewModel,
    desktopTheme: DesktopThemeDetailData?,

    onImageSettingClick: (Bitmap) -> Unit,
    onInstallIconClick: (List<ThemeInstallIconItem>) -> Unit
) {

    // Starts on page 0, which is why the primary button colors appear before the user swipes.
    val pagerState = rememberPagerState()
    // The same list sizes the tabs and the pager, and ThemeInstallPageContent indexes vm.pages by
    // page number, so the counts always match.
    val pages = vm.pages

    // The install step picks the bottom button's text and colors
    val installStepState = vm.step.observeAsState(0)
    // Before the LiveData emits, loading reads as false. Its negation is passed to the button as
    // its enabled flag.
    val installLoading by vm.loading.observeAsState(false)

    // The MutableState object itself is passed to the dialog so the dialog can reset it on
    // dismiss.
    var showTipsState = remember {
        mutableStateOf(false)
    }

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // This is not remembered, so each recomposition builds a new request. It carries a null
    // wallpaper when desktopTheme is null, and it is shared by the wallpaper page and the install
    // click.
    val imageRequest = ImageRequest.Builder(context)
        .data(desktopTheme?.wallpaper)
        .build()

    // This composes nothing until the tips flag becomes true.
    ShowTipsDialogIfNeed(showTipsState)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {

        Column {
            val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
            // Back goes through the activity's back dispatcher; if no owner is provided, the tap
            // does nothing.
            TitleBar(stringResource(id = R.string.theme_install_page_title), onBack = {
                backDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
            })
            Spacer(modifier = Modifier.height(15.dp))

            ThemeInstallTabRow(pagerState = pagerState, themeInstallPages = pages)

            Spacer(modifier = Modifier.height(22.dp))

            // The 145dp bottom padding leaves room for the bottom column drawn over it: 40dp
            // padding, the 52dp button, the 15dp spacer and the tips text.
            HorizontalPager(
                count = pages.size,
                modifier = Modifier.padding(bottom = 145.dp),
                state = pagerState
            ) { page ->
                ThemeInstallPageContent(vm, page, imageRequest)
            }

        }


        // As the second child of the Box, this column draws on top of the pager and sits at the
        // bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 40.dp)
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The view model chooses the label from the page and the step, so it changes when the
            // user swipes or the step advances.
            val buttonText = vm.buttonText(pagerState.currentPage, installStepState.value)
            // The first step on the first page uses the primary button colors
            val backgroundColor = if (pagerState.currentPage == 0 && installStepState.value == 0) {
                BoxTheme.colors.primaryButtonBackground
            } else {
                BoxTheme.colors.secondaryButtonBackground
            }
            // This uses the same test as the background, so the text and background switch
            // together; for example, page 0 at step 1 gets secondary colors for both.
            val textColor = if (pagerState.currentPage == 0 && installStepState.value == 0) {
                BoxTheme.colors.primaryButtonText
            } else {
                BoxTheme.colors.secondaryButtonText
            }
            // The button's enabled flag is the negation of loading, so taps are ignored while
            // loading.
            ThemeInstallBottomBtn(!installLoading, buttonText, backgroundColor, textColor) {
                // The current page is passed so the view model can pick the install action; the
                // two callbacks are forwarded unchanged for it to call.
                vm.onInstallClick(
                    context,
                    pagerState.currentPage,
                    scope,
                    imageRequest,
                    onImageSettingClick,
                    onInstallIconClick
                )
            }

            Spacer(modifier = Modifier.height(15.dp))

            // On pages other than 0 the text is empty, but the clickable modifier is still
            // applied.
            Text(
                text = if (pagerState.currentPage == 0) {
                    stringResource(id = R.string.theme_install_step_2_btn_tips)
                } else {
                    ""
                },
                modifier = Modifier.clickable {
                    showTipsState.value = true
                },
                style = TextStyle(
                    color = BoxTheme.colors.linkText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
            )
        }

    }

}

@Composable
fun ThemeInstallTabRowItem(
    text: String,
    selected: Boolean,
    onSelect: () -> Unit,
    modifier: Modifier
) {

    // The selected tab draws as a white pill on the grey track that ThemeInstallTabRow paints.
    val bg = if (selected) Color.White else Color.Transparent

    // The caller's modifier comes first, so its weight and 4dp padding inset the pill inside the
    // track before the background is drawn.
    val boxModifier = modifier
        .background(bg, RoundedCornerShape(20.dp))
        .fillMaxHeight()
        .clickable {
            onSelect()
        }

    Box(modifier = boxModifier, contentAlignment = Alignment.Center) {

        Text(
            text = text,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                color = if (selected) BoxTheme.colors.selectedTabText else colorResource(R.color.color_666666),
                textAlign = TextAlign.Center,
            )
        )

    }
}

@Composable
@OptIn(ExperimentalPagerApi::class)
fun ThemeInstallTabRow(
    pagerState: PagerState,
    themeInstallPages: List<ThemeInstallData>
) {
    val scope = rememberCoroutineScope()

    Row(
        Modifier
            .padding(start = 20.dp, end = 20.dp)
            .background(colorResource(R.color.color_e6e6e6), RoundedCornerShape(20.dp))
            .height(36.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Each page gets one equal-width tab, selected when its index equals the pager's current
        // page. animateScrollToPage is a suspend function, so it runs in the remembered scope.
        themeInstallPages.forEachIndexed { index, data ->
            ThemeInstallTabRowItem(
                stringResource(id = data.titleRes),
                index == pagerState.currentPage,
                {
                    scope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                },
                Modifier.weight(1f).padding(4.dp)
            )
        }

    }

}


@Composable
@JvmName("ThemeInstallBottomBtn")
fun ThemeInstallBottomBtn(
    enabled: Boolean,
    confirmText: String,
    backgroundColor: Color,
    textColor: Color,
    onConfirm: () -> Unit /*按钮回调*/
) {

    // The padding comes before the background, so the rounded fill is inset 20dp on each side; a
    // 26dp radius on a 52dp height makes round ends.
    val modifier = Modifier
        .fillMaxWidth()
        .height(52.dp)
        .padding(horizontal = 20.dp)
        .background(backgroundColor, RoundedCornerShape(26.dp))

    // When enabled is false, the Box ignores taps and onConfirm is not called.
    Box(
        modifier = modifier.clickable(enabled = enabled) {
            onConfirm()
        }
    ) {
        // The same text is shown whether enabled or not; only the Crossfade in LoadingButton
        // reacts when the flag flips.
        LoadingButton(Modifier.align(Alignment.Center), content = {
            Text(confirmText, modifier = Modifier.align(Alignment.Center), color = textColor)
        }, enabled = enabled)
    }

}

@Composable
fun ShowTipsDialogIfNeed(showTips: MutableState<Boolean>) {

    if (showTips.value) {

        val context = LocalContext.current

        // Tapping outside or pressing back clears the flag, which removes the dialog on the next
        // composition. usePlatformDefaultWidth = false lets the content set its own width.
        Dialog(onDismissRequest = {
            showTips.value = false
        }, properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
        ) {

            TipsDialogContent(showTips, context)

        }

    }


}

@Composable
private fun TipsDialogContent(showTips: MutableState<Boolean>, context: Context) {

}

@Composable
fun LoadingButton(modifier: Modifier = Modifier, content: @Composable () -> Unit, enabled: Boolean) {

    Box(modifier) {
        // The crossfade is keyed on enabled, but the lambda ignores its state argument, so both
        // sides render the same content.
        Crossfade(enabled, label = "Loading") {
            content()
        }
    }

}

/**
 * One pager page: page 0 lists the theme's icons to install, the other page previews the wallpaper.
 */
@Composable
fun ThemeInstallPageContent(vm: ThemeInstallViewModel, page: Int, imageRequest: ImageRequest) {
    // page comes from the pager, so it lies in 0 until vm.pages.size.
    val data = vm.pages[page]
    // The system dark mode setting is read here and passed down, so both page composables receive
    // the same flag.
    val darkTheme = isSystemInDarkTheme()
    // Every page index other than 0 falls to the wallpaper preview.
    if (page == 0) {
        ThemeInstallPageForStep2(Modifier, data, vm, darkTheme)
    } else {
        ThemeInstallPageForStep1(data, imageRequest, darkTheme)
    }
}
