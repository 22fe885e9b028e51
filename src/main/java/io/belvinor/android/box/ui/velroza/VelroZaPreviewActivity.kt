/*
 * Shows a full-screen, edge-to-edge preview of one MaterialData item passed in as JSON. The screen
 * has two animated Compose layers: a banner that drops in from the top and then hides again, and a
 * bottom sheet that slides up and stays. onCreate reads the intent extras into material, audioPath
 * and a local image path, starts loadVelroZa, and then sets the content. Both layers read that
 * state. The sheet's play button and onPause share viewModel.shownState, which switches the icon
 * between play and stop. Sheet sizes and text grow by scaleFactor, and its row and column
 * proportions come from layout weights.
 */
package io.belvinor.android.box.ui.velroza

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.bradalor.birth.R
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.base.CoordinatorConfiguration
import io.belvinor.android.box.data.MaterialData
import app.velroza.PreviewViewModel
import app.velroza.previewAction
import app.velroza.forkShowSelectCollection
import app.velroza.forkToProcess
import app.velroza.loadVelroZa
import coil.compose.AsyncImage
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import app.image.transform.BlurTransform
import app.prefs2.AppUtils.log
import page.PageType
import app.ui.base.dpToTextUnit
import app.ui.material.velroZaContent
import app.widget4.JsonUtils
import androidx.activity.enableEdgeToEdge
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

class VelroZaPreviewActivity : BaseActivity() {

    override fun getLargeStyle(): PageType = PageType.CONTENT_PREVIEW_DETAIL

    /**
     * Shared by the play button, which calls previewAction, and by onPause. Its shownState decides
     * whether the stop or the play icon is drawn.
     */
    val viewModel by viewModels<PreviewViewModel>()

    // Scale relative to a 375x812 design frame
    val scaleFactor by lazy {
        // Landscape frames are clamped so the shorter side acts as the width. For a 1080x2400
        // portrait screen, min(1080/375, 2400/812) = min(2.88, 2.96) = 2.88. For a 2400x1080
        // landscape screen, the width becomes 1080, giving min(2.88, 1.33) = 1.33.
        var frameWidth = resources.displayMetrics.widthPixels
        val frameHeight = resources.displayMetrics.heightPixels
        if (frameWidth > frameHeight) {
            frameWidth = frameHeight
        }
        val standardWidth = 375f
        val standardHeight = 812f
        val scaleWidth = frameWidth / standardWidth
        val scaleHeight = frameHeight / standardHeight

        min(scaleWidth, scaleHeight)
    }
    /**
     * Stays null until onCreate assigns it. When it is null, the composables show empty text, skip
     * the square preview, and make the detail and use-item clicks do nothing beyond their other
     * steps.
     */
    var material: MaterialData? = null
    /**
     * Holds an empty string when the "audio_path" extra is missing. The play button passes this
     * value to previewAction as it stands.
     */
    var audioPath: String = ""

    /**
     * Each read returns a new lambda that sets blackTheme on the CoordinatorConfiguration
     * receiver. The JVM getter is named coordinatorConfigureAction.
     */
    @get:JvmName("coordinatorConfigureAction")
    val configureAction: (CoordinatorConfiguration.() -> Unit)?
        get() = {
            blackTheme = true
        }

    /**
     * Goes with enableEdgeToEdge in onCreate. Content draws behind the system bars, which is why
     * TopToast applies statusBarsPadding itself.
     */
    override fun isImmersive(): Boolean {
        return true
    }

    /** [TopToast] as the preview's content and its restart lambdas call it. */
    @Composable
    fun showTopToast(data: MaterialData?, url: String) = TopToast(data, url)

    /** [ContentDetail] laid out in [scope], as the preview's content and its restart lambdas call it. */
    @Composable
    fun showContentDetail(scope: BoxScope, data: MaterialData?, imagePath: String) = with(scope) { ContentDetail(data, imagePath) }

    /**
     * The banner waits 10 ms and then animates down into view. It stays for 1200 ms plus the slide
     * time, then animates back up to -300 dp. It does not reappear unless it leaves the
     * composition and enters again.
     */
    @Composable
    fun TopToast(data: MaterialData?, url: String) {
        // remember keeps the flag across recompositions. Without it, every recomposition would
        // reset the flag to false and pull the banner back off screen.
        val animShow = remember {
            mutableStateOf(false)
        }
        // The Unit key makes the show-then-hide sequence run once per entry into the composition,
        // not on every recomposition.
        LaunchedEffect(key1 = Unit) {
            val delayTime = 10L
            val showTime = 1200L
            delay(delayTime)
            animShow.value = true
            delay(showTime)
            animShow.value = false
        }
        // -300 dp puts the banner above the top edge. animateDpAsState turns each change of the
        // flag into an animated slide instead of a jump.
        val offsetY =
            animateDpAsState(targetValue = if (animShow.value) 0.dp else (-300).dp, label = "")
        // offset comes before background and the inner padding, so the white rounded card moves
        // together with its contents. The status-bar and side padding come first, so they are not
        // shifted by the offset.
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
                .offset(y = offsetY.value)
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(RoundedCornerShape(6.dp)),
            )
            Spacer(
                modifier = Modifier.width(10.dp)
            )
            // Zero width plus weight 1 gives the text column whatever is left after the 50 dp
            // thumbnail and the 10 dp spacer.
            Column(
                modifier = Modifier
                    .width(0.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = data?.title ?: "",
                    color = colorResource(id = R.color.color_403B39),
                    fontSize = 14.dpToTextUnit
                )
                Spacer(modifier = Modifier.height(2f.dp))
                Text(
                    text = data?.subtitle ?: "",
                    color = colorResource(id = R.color.color_403B39),
                    fontSize = 12.dpToTextUnit
                )
            }
        }
    }

    /**
     * A sheet anchored to the bottom of the parent Box. It starts 300 dp below its place, slides
     * up 10 ms after entering the composition, and then stays. Nothing in this method sets the
     * flag back to false.
     */
    @Composable
    fun BoxScope.ContentDetail(data: MaterialData?, imagePath: String) {
        val animShow = remember {
            mutableStateOf(false)
        }
        LaunchedEffect(key1 = Unit) {
            val delayTime = 10L
            delay(delayTime)
            animShow.value = true
        }
        val offsetY =
            animateDpAsState(targetValue = if (animShow.value) 0.dp else 300.dp, label = "")
        // IntrinsicSize.Min sizes the box to its column's content. This keeps the blurred
        // background, which fills the box, only behind the sheet and not over the whole screen.
        // Clipping rounds the top corners only.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .offset(y = offsetY.value)
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .align(Alignment.BottomCenter),
        ) {
            // The same image path is loaded with BlurTransform at value 6 and cropped to fill the
            // sheet behind the content column.
            AsyncImage(
                model = ImageRequestBuilder(LocalContext.current).data(imagePath)
                    .transformations(BlurTransform(LocalContext.current, 6))
                    .build(), contentDescription = null, modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(36f.dp))
                // The horizontal weights are 30, 171, 15, 102 and 30, summing to 348. On a 360 dp
                // wide screen the square preview gets 171/348 × 360 ≈ 177 dp. When data is null
                // the 171 share is absent, and the remaining 177 units split the full width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(
                        modifier = Modifier
                            .width(0.dp)
                            .weight(30f)
                    )
                    // aspectRatio(1f) makes the preview square, with its side taken from its
                    // weighted width. Because the row uses IntrinsicSize.Min, that square sets the
                    // row's height.
                    if (data != null) {
                        Box(
                            modifier = Modifier
                                .width(0.dp)
                                .weight(171f)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(20.dp))
                        ) {
                            velroZaContent(data, false)
                        }
                    }
                    Spacer(
                        modifier = Modifier
                            .width(0.dp)
                            .weight(15f)
                    )
                    // fillMaxHeight matches the square preview's height. The fixed-ratio subtitle
                    // takes its share first, and the 12/15/27/15 weights split what remains. For
                    // example, with 69 dp left over, the button row gets 27 dp.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(0.dp)
                            .weight(102f),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Spacer(
                            modifier = Modifier
                                .height(0.dp)
                                .weight(12f)
                        )
                        // The height comes from the width: a 100 dp wide column gives a subtitle
                        // box of 100 × 34/43 ≈ 79 dp. Longer text is cut off with an ellipsis.
                        Text(
                            text = data?.subtitle ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(43f / 34f),
                            color = Color.White,
                            fontSize = 12.dpToTextUnit,
                            overflow = TextOverflow.Ellipsis,
                            style = TextStyle(
                                shadow = Shadow(
                                    color = colorResource(id = R.color.black_ar70),
                                    blurRadius = 1f
                                )
                            ),
                        )
                        Spacer(
                            modifier = Modifier
                                .height(0.dp)
                                .weight(15f)
                        )
                        Row(
                            modifier = Modifier
                                .height(0.dp)
                                .weight(27f),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Row {
                                // The pill's corner radius, padding and icon size scale with
                                // scaleFactor. At a scale of 2.88 the padding is about 28.8 dp by
                                // 11.5 dp. A tap forwards the current audioPath to previewAction
                                // on the view model.
                                Row(
                                    modifier = Modifier
                                        .border(
                                            width = 1.dp,
                                            color = Color.White,
                                            shape = RoundedCornerShape((scaleFactor * 13.5).dp)
                                        )
                                        .padding(
                                            horizontal = 10f.times(scaleFactor).dp,
                                            vertical = 4f.times(scaleFactor).dp
                                        )
                                        .align(Alignment.CenterVertically)
                                        .clickable(
                                            onClick = {
                                                viewModel.previewAction(
                                                    this@VelroZaPreviewActivity,
                                                    audioPath
                                                )
                                            }
                                        ),
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    // collectAsState recomposes this image whenever shownState
                                    // changes. The comparison with true shows the play icon for
                                    // false and for null.
                                    Image(
                                        painter = painterResource(
                                            id = if (viewModel.shownState.collectAsState().value == true) R.drawable.ic_audio_photo_preview_stop else R.drawable.ic_audio_photo_preview_play
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size((19).times(scaleFactor).dp)
                                            .align(Alignment.CenterVertically)
                                    )
                                    Spacer(modifier = Modifier.width((4f).times(scaleFactor).dp))
                                    // The scaled size is cut to an Int before dpToTextUnit, so at
                                    // a scale of 2.88 the font is 12 × 2.88 = 34.56, truncated to
                                    // 34.
                                    Text(
                                        text = stringResource(id = R.string.ps_play_audio),
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        color = Color.White,
                                        fontSize = 12f
                                            .times(scaleFactor)
                                            .toInt()
                                            .dpToTextUnit,
                                        style = TextStyle(
                                            shadow = Shadow(
                                                color = colorResource(id = R.color.black_ar70),
                                                blurRadius = 1f
                                            )
                                        ),
                                    )
                                }
                                Spacer(modifier = Modifier.width(12f.times(scaleFactor).dp))
                                // The safe call means a tap does nothing when data is null.
                                Row(
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .clickable(
                                            onClick = {
                                                data?.forkShowSelectCollection(this@VelroZaPreviewActivity)
                                            },
                                        ),
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    Text(
                                        text = stringResource(id = R.string.text_detail),
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        color = Color.White,
                                        fontSize = 12f
                                            .times(scaleFactor)
                                            .toInt()
                                            .dpToTextUnit,
                                        style = TextStyle(
                                            shadow = Shadow(
                                                color = colorResource(id = R.color.black_ar70),
                                                blurRadius = 1f
                                            )
                                        ),
                                    )
                                    Spacer(modifier = Modifier.width(1f.times(scaleFactor).dp))
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_audio_photo_arrow),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(10.dp)
                                            .align(Alignment.CenterVertically)
                                    )
                                }

                            }

                        }
                        Spacer(
                            modifier = Modifier
                                .height(0.dp)
                                .weight(15f)
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .width(0.dp)
                            .weight(30f)
                    )
                }
                Spacer(modifier = Modifier.height(33f.dp))
                // This sits between fixed spacers of 33 dp and 50 dp, so its position depends on
                // the sheet's content height and not on the screen.
                UseItemButton(data)
                Spacer(modifier = Modifier.height(50.dp))
            }
        }
    }

    @Composable
    @JvmName("showUseItemButton")
    fun ColumnScope.UseItemButton(data: MaterialData?) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(
                modifier = Modifier
                    .width(0.dp)
                    .weight(20f)
            )
            // The context is read during composition, because the onClick lambda runs outside it
            // and cannot read LocalContext.
            val context = LocalContext.current
            Box(
                modifier = Modifier
                    .width(0.dp)
                    .weight((335).toFloat())
                    .aspectRatio(335f / 52f)
                    .background(
                        Color.White,
                        CircleShape,
                    )
                    .clickable(
                        onClick = {
                            data?.forkToProcess(context)
                            finish()
                        },
                    )
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.use_item),
                        color = colorResource(id = R.color.box_brown),
                        fontSize = 16.dpToTextUnit,
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .width(0.dp)
                    .weight(20f)
            )
        }
    }

    /**
     * The extras are read before setContent, so the first composition already sees material and
     * audioPath. A missing "image_path" becomes an empty string for both layers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        log(null) { "onCreate" }
        // Parses the "data" extra as JSON into MaterialData. The composables then receive this
        // value directly as their data parameter.
        material = JsonUtils.fromJson(MaterialData::class.java, intent.getStringExtra("data"))
        val imagePath = intent.getStringExtra("image_path") ?: ""
        audioPath = intent.getStringExtra("audio_path") ?: ""
        log(null) { "audioPath: $audioPath" }
        // Runs in lifecycleScope alongside the first composition, so it is cancelled when the
        // activity is destroyed. It is called with 0.6f, align = true and useRadioPath = true, and
        // only when material is non-null.
        lifecycleScope.launch {
            material?.loadVelroZa(
                this@VelroZaPreviewActivity,
                0.6f,
                align = true,
                useRadioPath = true
            )
        }
        // ContentDetail is the first child and TopToast the second, so the banner draws above the
        // sheet wherever they overlap.
        setContent {
            Box(modifier = Modifier.fillMaxSize()) {
                ContentDetail(material, imagePath)
                // The banner thumbnail loads the same imagePath that the sheet blurs behind
                // itself.
                TopToast(material, imagePath)
            }
        }
    }

    /**
     * Resetting shownState whenever the activity is paused puts the button back to its play icon
     * the next time it is shown.
     */
    override fun onPause() {
        super.onPause()
        viewModel.shownState.value = false
    }

    /** Read by the preview's click actions (ActionRunner 16, AudioShareAction) as a class-init marker; no flag is set. */
    companion object { const val DEFAULT_FLAG = 0 }
}
