/*
 * Draws an overlay inside a ConstraintLayout: a bottom gradient, a column of three action buttons,
 * a text block for the material, and a full-width orange set button at the bottom. Each action
 * button gets its click handler from a remembered action object. That object is built from the
 * shared CoroutineScope, the material and a caller-owned MutableState loading flag. While a flag
 * is true, its button swaps to the loading icon and spins it with its own infinite transition. The
 * actions column and the info column are both constrained against setPane, so moving the set
 * button moves them too.
 */
package app.wallpaper2

import android.content.Context
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.wallpaper.detail.WallpaperDetailViewModel
import com.bradalor.birth.R
import io.belvinor.android.box.data.MaterialData
import kotlinx.coroutines.CoroutineScope
import app.wallpaper2.WallpaperActionButton as ActionButton
import app.wallpaper2.BluetoothActionAction as EarpopClickAction
import app.wallpaper2.WallpaperActions as ChargingClickAction
import app.wallpaper2.BottomAnchorConstraint as InfoConstraint

/**
 * Works only inside a ConstraintLayout block, because it calls createRefs and constrainAs on the
 * receiver. Each loading flag is read here to pick the icon and the spin, and is also handed to
 * the click actions. Recomposition therefore follows whatever the actions write into those states.
 */
@Composable
fun ConstraintLayoutScope.WallpaperCardContent(
    context: Context,
    material: MaterialData,
    actionHandler: CoroutineScope,
    constrainBlock: (app.track.EventReporter) -> Unit,
    earpopLoading: MutableState<Boolean>,
    chargingLoading: MutableState<Boolean>,
    downloadLoading: MutableState<Boolean>,
    infoState: WallpaperDetailViewModel,
    wallpaperSetter: coil.request.ImageRequest,
    setRefBlock: (android.graphics.Bitmap) -> Unit
) {
    // Four references, one per constrainAs call below. setPane is used by the first two columns
    // before its own constrainAs call; ConstraintLayout resolves references regardless of
    // declaration order.
    val (actionsPane, infoPane, setPane, gradientPane) = createRefs()

    // The aspect ratio is width over height, so at a width of 360dp the gradient is about 251.5dp
    // tall. It fades from transparent at the top to the black_ar60 colour at the bottom.
    Box(
        modifier = Modifier
            .constrainAs(gradientPane, ParentBottomConstraint)
            .fillMaxWidth()
            .aspectRatio(1.4312977f)
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        colorResource(R.color.black_ar60)
                    ),
                )
            )
    )
    // Runs while this composable is in composition, whether or not anything is loading. The
    // loading flag only decides whether its angle is applied.
    val rememberInfiniteTransition = rememberInfiniteTransition(label = "download")
    // Goes from 0 to 360 degrees in 1000 ms, then restarts from 0, so at 250 ms the icon is
    // rotated 90 degrees.
    val animateFloat = rememberInfiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1_000
            )
        ),
        label = "degrees"
    )
    // A separate transition for the second button, so its spin phase does not depend on the first
    // button's.
    val rememberInfiniteTransition2 = rememberInfiniteTransition(label = "download")
    // Same 0 to 360 degree, one-second cycle as the first angle, used only by the second button's
    // icon.
    val animateFloat2 = rememberInfiniteTransition2.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1_000
            )
        ),
        label = "degrees"
    )
    // A third independent transition, driving the download button's icon.
    val rememberInfiniteTransition3 = rememberInfiniteTransition(label = "download")
    // Same cycle again, applied only while downloadLoading is true.
    val animateFloat3 = rememberInfiniteTransition3.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1_000
            )
        ),
        label = "degrees"
    )
    // The constraint object is remembered with setPane as its key, so it is recreated only if that
    // reference changes.
    Column(
        modifier = Modifier.constrainAs(actionsPane, remember(setPane) { TopAnchorConstraint(setPane) }),
        content = {
            // Click handlers are reused while their inputs stay the same
            ActionButton(
                modifier = Modifier.clickable(onClick = remember(context, material, actionHandler) {
                    // The handler is rebuilt only when context, material or actionHandler changes.
                    // The earpopLoading state it is given is the one passed when it was created.
                    EarpopClickAction(context, earpopLoading, actionHandler, material)
                }),
                iconRes = if (earpopLoading.value) R.drawable.ic_wallpaper_loading else R.drawable.ic_wallpaper_earpop,
                text = stringResource(id = R.string.bluetooth_widget_name),
                iconModifier = Modifier.composed {
                    // Reading both states inside composed keeps the rotation tied to this
                    // modifier. With the flag false the angle is a fixed 0, so the idle icon never
                    // tilts.
                    Modifier.rotate(if (earpopLoading.value) animateFloat.value else 0f)
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            ActionButton(
                modifier = Modifier.clickable(onClick = remember(context, material, actionHandler) {
                    // Besides its own chargingLoading flag, this action also receives
                    // earpopLoading. It therefore sees the first button's loading state.
                    ChargingClickAction(context, chargingLoading, actionHandler, material, earpopLoading)
                }),
                iconRes = if (chargingLoading.value) R.drawable.ic_wallpaper_loading else R.drawable.ic_wallpaper_charging,
                text = stringResource(id = R.string.text_charging_animation),
                iconModifier = Modifier.composed {
                    // Spins only while chargingLoading is true, using the second transition's
                    // angle.
                    Modifier.rotate(if (chargingLoading.value) animateFloat2.value else 0f)
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            ActionButton(
                modifier = Modifier.clickable(onClick = remember(context, actionHandler, constrainBlock, material) {
                    // Unlike the first two actions, this one also receives constrainBlock, and
                    // constrainBlock is one of its remember keys. It also receives earpopLoading
                    // alongside its own downloadLoading flag.
                    DownloadClickAction(context, downloadLoading, actionHandler, constrainBlock, material, earpopLoading)
                }),
                iconRes = if (downloadLoading.value) R.drawable.ic_wallpaper_loading else R.drawable.ic_wallpaper_download,
                text = stringResource(id = R.string.wallpaper_download),
                iconModifier = Modifier.composed {
                    // Spins only while downloadLoading is true, using the third transition's
                    // angle.
                    Modifier.rotate(if (downloadLoading.value) animateFloat3.value else 0f)
                }
            )
        }
    )
    //workaround：有些图片描述字段是null，转成空串就好
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .constrainAs(infoPane, remember(setPane) { InfoConstraint(setPane) }),
        content = {
            Text(
                text = material.description ?: "",
                modifier = Modifier.padding(bottom = 6.dp),
                color = colorResource(id = R.color.white),
                fontSize = 14.sp,
                fontWeight = FontWeight(510)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    val item = material.item
                    val width = item?.width
                    val height = item?.height
                    Text(
                        text = "${width}x${height}",
                        color = colorResource(id = R.color.white_70),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400)
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = infoState.reportReason.value,
                        color = colorResource(id = R.color.white_70),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400)
                    )
                }
            )
        }
    )
    // With 16dp of padding on each side, a 360dp-wide layout leaves 328dp. The button's 7.1458335
    // aspect ratio then gives a height of about 45.9dp.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .constrainAs(setPane, ParentBottomConstraint2),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio = 7.1458335f)
                    .background(
                        color = colorResource(id = R.color.box_orange),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable(onClick = remember(
                        context,
                        material,
                        actionHandler,
                        constrainBlock,
                        wallpaperSetter,
                        setRefBlock
                    ) {
                        // Rebuilt whenever any of the six remember keys changes. The trailing 1 is
                        // passed through to the action unchanged.
                        SetWallpaperClickAction(
                            context,
                            material,
                            actionHandler,
                            constrainBlock,
                            wallpaperSetter,
                            setRefBlock,
                            1
                        )
                    }),
                contentAlignment = Alignment.Center,
                content = {
                    Text(
                        text = stringResource(id = R.string.wallpaper_set),
                        color = colorResource(id = R.color.white),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            )
        }
    )
}
