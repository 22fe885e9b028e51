/*
 * Draws a full-screen theme detail page with Jetpack Compose, driven by ThemeViewModel's
 * detailFlow and deletingFlow. ThemeDetail collects both flows and draws the theme image through
 * ComposeContentFactory. While the state's showMask is true, it stacks a close button and a bottom
 * panel over the image; the panel holds the author row, the title and description, and a setting
 * button. Taps become ThemeDetailUiState actions passed to handleAction, or go to the onCloseClick
 * and onSettingClick callbacks. DetailError, ThemeInfo and UploadUser are helper pieces, and
 * DetailError is a BoxScope extension because it centers itself with align.
 */
@file:JvmName("ThemeDetailKt")

package app.pridero.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bradalor.birth.R

import io.belvinor.android.box.data.User

import app.ui.components.ReportDialog as TopBar
import app.desktop.theme.ThemeViewModel
import app.desktop.theme.handleAction
import app.pridero.ui.ThemeDetailImageContent as ImageContent
import io.belvinor.android.box.data.DesktopThemeDetailData
import theme.BoxTheme
import coil.compose.AsyncImage
import app.image.ComposeContentFactory
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import app.theme.detail.ThemeDetailUiState
import app.theme.preview.ThemePreviewSetupLambda

/**
 * Must be called inside a Box, since Modifier.align comes from BoxScope; it centers the
 * illustration and message within that Box.
 */
@Composable
fun BoxScope.DetailError() {
    Column(
        modifier = Modifier.align(Alignment.Center),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ill_wallpaper_error),
            modifier = Modifier
                .width(120.dp)
                .height(140.dp),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = R.string.wallpaper_load_failed),
            color = colorResource(id = R.color.color_818181),
            fontSize = 14.sp
        )
    }
}

@Composable
fun ThemeDetail(
    viewModel: ThemeViewModel,
    onSettingClick: (DesktopThemeDetailData) -> Unit,
    onCloseClick: () -> Unit,
    themePreviewSetup: ThemePreviewSetupLambda,
) {
    // collectAsState recomposes this screen on each emission; the State objects themselves, not
    // their current values, are handed on below so later reads see the latest value.
    val detailState = viewModel.detailFlow.collectAsState()
    val deletingState = viewModel.deletingFlow.collectAsState()

    val coil = LocalContext.current
    // Rebuilt on every recomposition, so the request always points at the current state's src.
    val imgRequest = ImageRequestBuilder(coil)
        .data(detailState.value.src)
        .build()
    rememberCoroutineScope()

    // Read here and handed to the report dialog as its visibility flag, so the dialog follows the
    // view model state rather than local state.
    val showReportDialog =
        detailState.value.showReportDialog
    // The bottom button's palette.
    val colors = BoxTheme.colors

    // The second lambda receives the dialog's result as it and pairs it with the current detail
    // state in a Report action.
    TopBar(
        showReportDialog,
        { viewModel.handleAction(ThemeDetailUiState.Action.Report(detailState.value, it)) },
        { viewModel.handleAction(ThemeDetailUiState.Action.DismissReportDialog) }
    )

    // Children of this Box are drawn in order, so the image comes first and the error view and
    // mask controls paint over it. Taps on the inner clickable elements are consumed there and do
    // not reach this background handler.
    Box(
        modifier = Modifier
            .background(colorResource(id = R.color.color_222222))
            .fillMaxSize()
            .clickable {
                viewModel.handleAction(
                    ThemeDetailUiState.Action.ClickBgBox
                )
            }
    ) {

        ComposeContentFactory(
            request = imgRequest,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            contentView = { ImageContent(detailState) }
        )

        // Compared with true so that a null value from deletingFlow counts as false.
        if (deletingState.value == true) {
            DetailError()
        }

        // When showMask is false, only the image and any error view remain, and a tap on the
        // background still sends ClickBgBox.
        if (detailState.value.showMask) {
            // 关闭按钮
            Box(
                modifier = Modifier
                    .padding(start = 20.dp, top = 60.dp)
                    .clickable { onCloseClick.invoke() }
                    .width(30.dp)
                    .height(30.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_theme_detail_close),
                    contentDescription = "image description",
                    contentScale = ContentScale.None
                )
            }

            // Covers the lower half of the screen; the Column inside sits at its bottom, so the
            // gradient spans only the Column's own height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f)
                    .align(Alignment.BottomCenter)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(Color.Transparent, Color.Black)
                            )
                        )
                        .align(Alignment.BottomCenter)
                ) {
                    // A null user leaves out the author row entirely.
                    detailState.value.user?.let {
                        //作者信息
                        UploadUser(it)
                    }

                    Spacer(modifier = Modifier.height(15.dp))
                    ThemeInfo(
                        detailState.value.title,
                        stringResource(id = R.string.wallpaper_desc) + detailState.value.desc
                    )
                    Spacer(modifier = Modifier.height(30.dp))
                    // Horizontal padding comes before background and clickable, so the rounded
                    // pill and its tap area are both inset 20 dp on each side.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp)
                            .padding(horizontal = 20.dp)
                            .background(colors.background, RoundedCornerShape(26.dp))
                            .clickable {
                                // Gets the context, the setting callback and the State object, so
                                // the detail it works with is read at tap time.
                                clickBottomSettingBtn(
                                    coil,
                                    onSettingClick,
                                    detailState
                                )
                            }
                    ) {
                        Text(
                            text = stringResource(id = R.string.theme_detail_page_bottom_btn),
                            modifier = Modifier.align(Alignment.Center),
                            style = TextStyle(color = colors.text, fontSize = 16.sp)
                        )
                    }
                    Spacer(modifier = Modifier.height(54.dp))
                }
            }
        }
    }
}

@Composable
fun ThemeInfo(title: String, desc: String) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // 0x1F4 is weight 500.
        Text(
            text = title,
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontWeight = FontWeight(weight = 0x1F4),
                fontSize = 16.sp
            )
        )
        Text(
            text = desc,
            color = Color.White,
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 15.dp)
        )
    }
}

@Composable
fun UploadUser(user: User) {
    val coil = LocalContext.current
    // 上传者、作者信息
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 25.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When the user has no avatar, the model passed here is null.
        AsyncImage(
            model = user.avatar?.thumbnailUrl,
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = user.nickname,
            color = Color.White,
            fontSize = 14.sp,
        )
        Spacer(modifier = Modifier.width(0.dp).weight(1f))

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.clickable {
                coil.actionUrl(R.string.protocol_url_copyright)
            }
        ) {
            Text(
                text = stringResource(id = R.string.copyright),
                color = Color.White,
                fontSize = 10.sp
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                ">",
                color = Color.White,
                fontSize = 10.sp
            )

        }
    }
}
