/*
 * Builds the Compose upload page: the user picks a video or picture cover, types a title and
 * publishes through UploadViewModel. ChargingUpload stacks a back bar, the cover option dialog and
 * ChargingUploadContent. That content shows a blurred backdrop and a cover preview, then a white
 * card with the cover setting row, ChargingTitleInput and PublishButton. Every piece reads
 * viewModel.state and calls back into the same view model, so the typed title and the chosen cover
 * paths meet there. The ChargingUploadScreen object gives Java callers static entry points to two
 * of these pieces.
 */
package app.charging.compose

import android.content.Context
import android.view.Gravity
import android.widget.EditText
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.toColorInt
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewmodel.compose.viewModel
import app.lorlaZa.UploadViewModel
import coil.compose.AsyncImage as asyncImage
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import coil.transform.BlurTransformation
import app.ui.base.actionButton
import app.ui.components.settingItem
import app.ui.dialog.showOptionsDialog
import app.video.VideoUtils
import com.bradalor.birth.R
import java.io.File

@Composable
fun ChargingTitleInput(modifier: Modifier = Modifier, viewModel: UploadViewModel = viewModel()) {
    // Local copy of the title, seeded once from the view model's state. It drives the character
    // counter below, while the EditText holds the text itself. The remember has no key, so a later
    // change to state.title made elsewhere is not read back into it.
    val textFieldValue = remember { mutableStateOf(viewModel.state.title) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(id = R.color.color_F2F2F2))
            .padding(horizontal = 15.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Platform EditText hosted in Compose. Its factory runs once when the view is created, so
        // the text is copied from textFieldValue only at that moment. Wrapping the factory in
        // remember(viewModel) keeps the same lambda object across recompositions while the view
        // model stays the same.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .align(Alignment.Start),
            factory = remember(viewModel) {
                { context: Context ->
                    EditText(context).apply {
                        gravity = Gravity.TOP
                        // Colour 0 is fully transparent, so the grey rounded Column shows behind
                        // the text.
                        setBackgroundColor(0)
                        setTextColor("#333333".toColorInt())
                        textSize = 15f
                        // Multi-line with no line cap, so long titles wrap inside the 100 dp box.
                        isSingleLine = false
                        maxLines = Int.MAX_VALUE
                        setHint(R.string.charging_upload_enter_title)
                        setText(textFieldValue.value)
                        // 同步输入内容到计数与 ViewModel
                        doAfterTextChanged {
                            // Each edit updates both the local state, which recomposes the
                            // counter, and the view model's title, which the header bar and the
                            // publish check read.
                            textFieldValue.value = it.toString()
                            viewModel.setTitle(it.toString())
                        }
                    }
                }
            },
            update = remember { { _: EditText -> } }
        )
        // Counter shows the length in UTF-16 chars over 24; for example, typing seven letters
        // shows "7/24".
        val current = textFieldValue.value.length
        Text(
            "$current/24",
            modifier = Modifier.align(Alignment.End),
            color = colorResource(id = R.color.light_brown),
            fontSize = 13.sp
        )
    }
}


@Composable
fun ChargingUpload(
    viewModel: UploadViewModel = viewModel(),
    canUseAction: () -> Unit,
    onFinish: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Header bar titled with the state's title; its back action only delegates to onFinish.
        actionButton(
            title = viewModel.state.title,
            color = Color.White,
            onBack = remember(onFinish) { { onFinish() } }
        )

        // Draws the cover option dialog only while state.showUploadDialog is true.
        ShowUploadDialogIfNeed(viewModel)

        // Context is read here so the publish lambda can pass it to viewModel.publish.
        val context = LocalContext.current

        // 内容区域
        ChargingUploadContent(
            viewModel = viewModel,
            onUploadClick = remember(viewModel, canUseAction) {
                {
                    // canUseAction runs before the view model acts, both here and on publish.
                    canUseAction()
                    viewModel.onUploadCoverClick()
                }
            },
            onPublish = remember(canUseAction, context, viewModel, onFinish) {
                {
                    // Order is canUseAction, then publish with the context, then onFinish as soon
                    // as publish returns.
                    canUseAction()
                    viewModel.publish(context)
                    onFinish()
                }
            })
    }
}


@Composable
fun ChargingUploadContent(
    viewModel: UploadViewModel = viewModel(),
    onUploadClick: () -> Unit,
    onPublish: () -> Unit
) {
    // The whole page scrolls. Children of this Box overlap rather than stack, which is why the
    // card below is placed with a top padding.
    Box(modifier = Modifier
        .verticalScroll(rememberScrollState())
        .fillMaxWidth()) {


        val state = viewModel.state

        // 背景图片或视频帧
        if (state.videoPath.isNotEmpty()) {
            // Frame extraction is cached per video path, so it runs again only when the path
            // changes.
            val videoBitmap = remember(state.videoPath) {
                VideoUtils.getVideoFrame(state.videoPath)
            }
            val context = LocalContext.current
            asyncImage(
                model = ImageRequestBuilder(context)
                    .data(videoBitmap)
                    .transformations(BlurTransformation(context))
                    .build(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(377.dp),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        } else if (state.imagePath.isNotEmpty()) {
            val imageFile = remember(state.imagePath) { File(state.imagePath) }
            val context = LocalContext.current
            asyncImage(
                model = ImageRequestBuilder(context)
                    .data(imageFile)
                    .transformations(BlurTransformation(context))
                    .build(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(377.dp),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }

        // Gradient from grey to white, running from the top-left corner; Offset.Infinite stretches
        // its end over the whole drawn area.
        val colors = listOf(
            Color(0xFF807F7F),
            Color(0xFFFFFFFF)
        )
        val brush = Brush.linearGradient(colors, start = Offset.Zero, end = Offset.Infinite)

        // 渐变背景与封面预览
        Row(
            Modifier
                .then(
                    if (state.videoPath.isEmpty() && state.imagePath.isEmpty()) {
                        Modifier.background(brush)
                    } else {
                        Modifier.background(Color.Transparent)
                    }
                )
                .padding(top = 15.dp)
                .fillMaxWidth()
                .height(300.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = Modifier
                .width(146.dp)
                .height(259.dp)
                .clip(RoundedCornerShape(9.dp))) {
                // A windowType of "VIDEO" picks the video preview; any other value shows imagePath
                // loaded as a file.
                if (state.windowType == "VIDEO") {
                    if (state.videoPath.isNotEmpty()) {
                        // Same cached frame extraction as the backdrop, keyed on the video path.
                        val videoBitmap = remember(state.videoPath) {
                            VideoUtils.getVideoFrame(state.videoPath)
                        }
                        asyncImage(
                            model = videoBitmap,
                            modifier = Modifier.fillMaxSize(),
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // 渐变蒙版
                        Box(modifier = Modifier
                            .fillMaxSize()
                            .background(brush))
                    }
                } else {
                    val imageFile = remember(state.imagePath) { File(state.imagePath) }
                    asyncImage(
                        model = imageFile,
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        // A 289 dp top padding puts the card's top edge 11 dp above the bottom of the 300 dp
        // preview row, so the rounded card overlaps the preview.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 289.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(Color.White)
                .padding(horizontal = 20.dp)
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top
        ) {

            Spacer(modifier = Modifier.height(20.dp))

            // 封面自定义
            val isCoverEmpty = (state.videoPath.isEmpty() && state.imagePath.isEmpty())
            val hasCustomWindow = (state.imagePath.isNotEmpty())
            val hasVideo = (state.videoPath.isNotEmpty())
            val title = stringResource(id = R.string.charging_upload_set_title)
            val videoDuration = VideoUtils.formatDuration(state.videoPath)
            // The whole row is clickable. In ChargingUpload its callback runs canUseAction, then
            // onUploadCoverClick.
            settingItem(
                Modifier.clickable(onClick = remember(onUploadClick) { { onUploadClick() } }),
                isCoverEmpty,
                hasCustomWindow,
                hasVideo,
                videoDuration,
                title
            )

            Spacer(modifier = Modifier.height(15.dp))

            // Height of 147 dp holds the 100 dp text box, the counter and the 12 dp vertical
            // padding.
            ChargingTitleInput(
                modifier = Modifier
                    .height(147.dp),
                viewModel = viewModel
            )

            Spacer(modifier = Modifier.height(39.dp))

            // 提交按钮
            PublishButton(
                viewModel = viewModel,
                onPublish = onPublish
            )

            Spacer(modifier = Modifier.height(73.dp))
        }

    }
}

@Composable
fun PublishButton(
    modifier: Modifier = Modifier,
    viewModel: UploadViewModel = viewModel(),
    onPublish: () -> Unit
) {
    Text(
        stringResource(id = R.string.upload_publish),
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(
                if (viewModel.state.isValid()) {
                    colorResource(id = R.color.box_brown)
                } else {
                    colorResource(id = R.color.color_B3B3B3)
                }
            )
            .clickable(onClick = remember(onPublish, viewModel) {
                {
                    // Validity is checked again at click time, so a tap on the grey button does
                    // nothing.
                    if (viewModel.state.isValid()) {
                        onPublish()
                    }
                }
            })
            .padding(vertical = 15.dp),
        color = Color.White,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}


@Composable
fun ShowUploadDialogIfNeed(viewModel: UploadViewModel = viewModel()) {
    // The dialog stays composed for as long as this flag is true; a dismiss request goes to
    // dismissUploadDialog.
    if (viewModel.state.showUploadDialog) {

        val context = LocalContext.current

        showOptionsDialog(
            title = stringResource(id = R.string.charging_upload_set_title),
            options = listOf(
                stringResource(id = R.string.charging_upload_dialog_video),
                stringResource(id = R.string.charging_upload_dialog_pic)
            ),
            onDismissRequest = remember(viewModel) { { viewModel.dismissUploadDialog() } },
            onOptionSelected = remember(context, viewModel) {
                { option -> viewModel.onUploadOptionSelected(context, option) }
            },
            onCancel = remember { { } }
        )
    }
}

/**
 * The upload page's pieces under the names the Java callers use (`ChargingUploadScreen.chargingUpload`,
 * `publishButton`), without default masks; a null view model is the page's own, as the default gives it.
 */
object ChargingUploadScreen {
    /**
     * A null view model falls back to viewModel(), the same default ChargingUpload uses.
     */
    @JvmStatic
    @Composable
    fun chargingUpload(viewModel: UploadViewModel?, canUseAction: () -> Unit, onFinish: () -> Unit) =
        ChargingUpload(viewModel ?: viewModel(), canUseAction, onFinish)

    /**
     * Java callers must pass every argument, since the Kotlin defaults are not used through this
     * entry point.
     */
    @JvmStatic
    @Composable
    fun publishButton(modifier: Modifier, viewModel: UploadViewModel, onPublish: () -> Unit) =
        PublishButton(modifier, viewModel, onPublish)
}
