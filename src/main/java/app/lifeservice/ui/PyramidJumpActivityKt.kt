/*
 * Shows a dimmed full-screen overlay for a goods request, holding either an authorization card for
 * the TAOBAO platform or a jump card that shows the source and target platform icons.
 * pyramidJumpScreen picks a starting PyramidJumpState and keeps it in one MutableState. Crossfade
 * passes each state to jumpGoodsState, which shows checkAuth, taobaoAuth or goodsPromotion. The
 * callbacks handed down either write that shared state or call onFinish. checkAuth and
 * goodsPromotion start their work from a DisposableEffect when they enter composition, and that
 * work is disposed when they leave.
 */
@file:JvmName("PyramidJumpActivityKt")

package app.lifeservice.ui

import android.app.Activity
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bradalor.birth.R

import io.belvinor.android.box.pyramid.PyramidGoodsRequest
import theme.BoxTheme

import app.accessibility.ActionRunner
import app.accessibility.WidgetActionLambda
import app.home.Continuation as ConsentAction
import app.settings.CallbackUnitAction
import app.util2.AppUtils
import app.widget4.DeviceUtils
import app.locale.TextFieldStateUpdater

/**
 * Draws nothing visible: an empty Box hosts an effect that runs a PyramidEffectAction built from
 * the context and onResult.
 */
@Composable
fun checkAuth(modifier: Modifier, onResult: (Boolean) -> Unit) {
    val ctx = LocalContext.current
    // Keyed on ctx and onResult, so a new callback builds a new action object.
    val action = remember(ctx, onResult) {
        PyramidEffectAction(ctx, onResult as (Any?) -> Any?, 0)
    }

    Box(modifier = Modifier) {
        // The effect is keyed on Unit, so it runs once when the Box enters composition and is
        // disposed when it leaves. An action rebuilt later by the remember above is not run again.
        DisposableEffect(Unit) { action(this) as androidx.compose.runtime.DisposableEffectResult }
    }
}

/**
 * Entry point of the overlay. onFinish is wrapped for the backdrop tap and also passed down to
 * every card.
 */
@Composable
fun pyramidJumpScreen(request: PyramidGoodsRequest, onFinish: () -> Unit) {
    // Decided once, with no remember keys: a TAOBAO request without a stored taobaoSession starts
    // with the auth check, every other platform goes straight to the jump card. A later change to the
    // request or the holder does not re-run this.
    val authState = remember {
        mutableStateOf(
            if (request.platformType == "TAOBAO") {
                // A null holder value gives a null user, so the request starts in pending. For
                // example, TAOBAO with no stored session starts in pending, while JD starts in
                // jump.
                val user = PyramidStatics.pyramidRequestHolder.value as io.belvinor.android.box.data.PyramidUser?
                if (user?.taobaoSession != null) {
                    PyramidJumpState.jump
                } else {
                    PyramidJumpState.pending
                }
            } else {
                PyramidJumpState.jump
            }
        )
    }

    // Black at 30% alpha dims whatever lies behind the overlay.
    val modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.3f))
    // Rebuilt only when onFinish changes; it shares the same authState instance that the cards
    // write.
    val action = remember(onFinish) {
        ConsentAction(onFinish, authState)
    }

    Box(
        modifier = modifier.clickable(onClick = action::invoke),
        contentAlignment = Alignment.Center
    ) {
        // Crossfade calls its content with the state it is drawing, which can be the outgoing one
        // during a fade. That is why state, not authState.value, is passed on.
        Crossfade(
            targetState = authState.value,
            label = "AuthState"
        ) { state ->
            jumpGoodsState(state, onFinish, request, authState)
        }
    }
}

/**
 * Maps each of the three PyramidJumpState values to one card. authState is passed so a card can
 * move the screen to another state.
 */
@Composable
private fun jumpGoodsState(
    state: PyramidJumpState,
    onFinish: () -> Unit,
    request: PyramidGoodsRequest,
    authState: MutableState<PyramidJumpState>
) {
    when (state) {
        PyramidJumpState.requestAuth -> {
            // Ignoring authorization closes the whole overlay through onFinish.
            taobaoAuth(
                Modifier,
                onIgnore = { onFinish() }
            ) {
                // This trailing lambda is taobaoAuth's onFinish, which is handed to ActionRunner.
                // When invoked, it switches the overlay to the jump card.
                authState.value = PyramidJumpState.jump
            }
        }

        PyramidJumpState.pending -> {
            // The TAOBAO session is checked with the server first (checkAuth shows nothing):
            // a session goes to the jump card, none to the auth card (requestAuth).
            val onAuthResult = remember(authState) { TextFieldStateUpdater(authState as MutableState<Any>, 1) }
            // Each Boolean result from checkAuth is passed unchanged to the updater, which is the
            // only code here that writes authState in this branch.
            checkAuth(Modifier) { onAuthResult(it) }
        }

        PyramidJumpState.jump -> {
            goodsPromotion(Modifier, request, onFinish)
        }
    }
}

/**
 * A white card with a 20 dp margin and 20 dp corners, holding an icon, a title, an explanation and
 * two equal-width buttons. The first button calls onIgnore; the second hands onFinish to
 * ActionRunner together with the current Activity.
 */
@Composable
fun taobaoAuth(modifier: Modifier, onIgnore: () -> Unit, onFinish: () -> Unit) {
    val padding = 20f
    val padding2 = 15f
    // The cast throws if DeviceUtils.getActivity returns null or a context that is not an
    // Activity.
    val activity = DeviceUtils.getActivity(LocalContext.current) as Activity
    Column(
        Modifier
            .padding(padding.dp)
            .background(Color.White, RoundedCornerShape(padding.dp))
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(25.dp))

        Image(
            painterResource(R.drawable.ill_pyramid_platform_taobao),
            null,
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
        )

        Spacer(modifier = Modifier.height(padding2.dp))

        Text(
            text = "申请淘宝授权",
            style = TextStyle(
                Color.Black,
                fontSize = 18.sp
            )
        )

        Spacer(modifier = Modifier.height(padding2.dp))

        Text(
            text = "应淘宝官方要求，进行淘宝授权下单后才可获得返利收益哦~",
            modifier = Modifier.padding(horizontal = padding.dp),
            style = TextStyle(
                color = Color(0xff808080),
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(padding.dp))

        Row(
            modifier = Modifier.padding(horizontal = padding.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Remembered per onIgnore, so recomposition keeps the same click handler until the
            // callback changes.
            val onIgnoreAction = remember(onIgnore) {
                CallbackUnitAction(onIgnore, 2)
            }
            // weight(1f) on both buttons splits the row width equally after the 20 dp gap.
            // RoundedCornerShape(50) means 50 percent, which gives a pill shape. Because clickable
            // comes before padding, the vertical padding is part of the tap area.
            Text(
                "不要返利",
                modifier = Modifier
                    .weight(1f)
                    .background(
                        Color.White,
                        RoundedCornerShape(50)
                    )
                    .border(
                        0.5.dp,
                        AppUtils.getBoxColors().border,
                        RoundedCornerShape(50)
                    )
                    .clickable(onClick = onIgnoreAction::invoke)
                    .padding(vertical = 10.dp),
                style = TextStyle(
                    color = AppUtils.getBoxColors().text,
                    fontSize = 14.sp
                ),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.width(padding.dp))

            // Rebuilt when either the Activity or onFinish changes.
            val onFinishAction = remember(activity, onFinish) {
                ActionRunner(18, activity, onFinish)
            }
            Text(
                text = "前往淘宝授权",
                modifier = Modifier
                    .weight(1f)
                    .background(
                        AppUtils.getBoxColors().background,
                        RoundedCornerShape(50)
                    )
                    .clickable(onClick = onFinishAction::invoke)
                    .padding(vertical = 10.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp
                ),
                textAlign = TextAlign.Center,
            )
        }

        Spacer(modifier = Modifier.height(padding2.dp))
    }
}

/**
 * A card showing source app, jump arrow and target platform icons, with an optional message. On
 * entering composition it runs a WidgetActionLambda built from the request, the Activity and
 * onFinish.
 */
@Composable
fun goodsPromotion(modifier: Modifier, request: PyramidGoodsRequest, onFinish: () -> Unit) {
    val activity = DeviceUtils.getActivity(LocalContext.current) as Activity
    val onLoadedAction = remember(request, activity, onFinish) {
        WidgetActionLambda(request, activity, onFinish)
    }

    // Keyed on Unit, like checkAuth, so the action runs once per entry into composition.
    // Recomposing with a new request does not run it again.
    DisposableEffect(Unit) { onLoadedAction(this) as androidx.compose.runtime.DisposableEffectResult }

    val padding = 20f
    Column(
        modifier = Modifier
            .padding(padding.dp)
            .background(Color.White, RoundedCornerShape(padding.dp))
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Spacer(modifier = Modifier.height(40.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.drawable.ill_pyramid_source_app),
                null,
                Modifier
                    .size(60.dp)
                    .clip(CircleShape)
            )


            Spacer(modifier = Modifier.width(padding.dp))

            // FillWidth scales the arrow to 48 dp wide and sets its height from the image's aspect
            // ratio.
            Image(
                painterResource(R.drawable.ill_pyramid_jumping),
                null,
                Modifier.width(48.dp),
                contentScale = ContentScale.FillWidth
            )

            Spacer(modifier = Modifier.width(padding.dp))

            val platformType = request.platformType
            // Any platform other than TAOBAO or JD falls back to the source app icon, so that case
            // shows the same image on both sides.
            Image(
                painter = painterResource(
                    when (platformType) {
                        "TAOBAO" ->
                            R.drawable.ill_pyramid_platform_taobao

                        "JD" -> R.drawable.ill_pyramid_platform_jd
                        else -> R.drawable.ill_pyramid_source_app
                    }
                ),
                null,
                Modifier
                    .size(60.dp)
                    .clip(CircleShape)
            )
        }

        // message
        if (!request.message.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(30.dp))

            // message is read from the request again here; the elvis gives Text a non-null String.
            val msg = request.message ?: ""
            Text(
                msg,
                Modifier.padding(horizontal = padding.dp),
                style = BoxTheme.colors.let {
                    TextStyle(
                        color = it.textColor,
                        fontSize = 18.sp
                    )
                },
                textAlign = TextAlign.Center
            )
        }

        // With 40 dp above the icons and 40 dp below the content, the spacing is symmetric whether
        // or not the message is shown.
        Spacer(modifier = Modifier.height(40.dp))
    }
}
