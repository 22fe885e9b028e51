/*
 * Draws the full-screen summary page for the current PermissionState. A background image is picked
 * by state, and a top column holds a back action, a title row and a caption. The state-dependent
 * bottom area is pushed to the bottom edge and cross-faded between stages. The context and
 * callbacks passed in are handed down unchanged to the bottom content.
 */
package app.obrenia.ui

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import app.ui.base.actionButton
import kotlinx.coroutines.CoroutineScope
import app.util2.AppUtils

/**
 * Implements a composable function type, so an instance can be called like a composable lambda;
 * each new state means a new instance.
 */
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
class ObreNiaBody(
    val state: PermissionState,
    val context: Context,
    val onAction: (PrepareViewModel.Action) -> Unit,
    val onShare: () -> Unit,
    val viewModel: CoroutineScope,
    val sheetState: ModalBottomSheetState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = Box(modifier = Modifier.fillMaxSize()) {

        // PermissionIdle uses the second background artwork; every other state, including
        // Generating and SummaryResult, uses the first.
        Image(
            painter = painterResource(
                if (state is PermissionIdle) R.drawable.ill_annual_summary_bg_2 else R.drawable.ill_annual_summary_bg
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )

        // systemBarsPadding keeps the text and buttons clear of the status and navigation bars,
        // while the image behind still fills the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The back lambda is remembered with the context as key, so recomposition passes the
            // same instance. It finishes the screen only when the context is an Activity and does
            // nothing otherwise.
            actionButton(
                title = "", color = Color.Transparent,
                onBack = remember<() -> Unit>(context) { { (context as? Activity)?.finish() } }
            )
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                // Both title texts use alignByBaseline, so the 32sp name and the 52sp year sit on
                // one text baseline despite their different sizes.
                Text(
                    text = stringResource(id = R.string.app_name),
                    modifier = Modifier.alignByBaseline(),
                    style = TextStyle(
                        color = AppUtils.getBoxColors().textColor,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Normal,
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The asset typeface is loaded once and kept across recompositions. It is loaded
                // again only if this composable leaves the composition and comes back.
                val typeface =
                    remember { Typeface.createFromAsset(context.assets, "fonts/DINNextSlabPro-Black.otf") }
                Text(
                    text = "2023",
                    modifier = Modifier.alignByBaseline(),
                    style = TextStyle(
                        color = AppUtils.getBoxColors().textColor,
                        fontSize = 52.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = FontFamily(typeface)
                    )
                )
            }
            Text(
                text = stringResource(id = R.string.summary_page_report_content),
                style = TextStyle(
                    color = AppUtils.getBoxColors().textColor,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
            )
            // The weighted spacer takes all the free height, so the 180dp bottom area always sits
            // at the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            // The transition follows the state instance, so each new state value is a new target
            // for the crossfade.
            val transition = updateTransition(state, label = "PrepareTransition")
            // Keying content by the state's class means a fade runs only when the stage type
            // changes. For example, a RequestPermission whose granted flag turns from false to
            // true swaps content without a fade.
            transition.Crossfade(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                contentKey = remember<(PermissionState) -> Any?> { { it::class.java } },
                content = summaryCrossfadeContent(SummaryCrossfadeContent(
                    onAction = onAction,
                    context = context,
                    onShare = onShare,
                    viewModel = viewModel,
                    sheetState = sheetState
                ))
            )
        }
    }
}
