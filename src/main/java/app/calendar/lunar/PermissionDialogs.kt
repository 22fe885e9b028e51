/*
 * Draws permission status rows and shows the sheet that holds them. PermissionIconWithText lays
 * out an icon, title, optional subtitle and a check or error mark, and shakes the title sideways
 * when trigger turns true on a row that is not successful. showPermissionSheet wraps
 * PermissionDialogContent in a BottomSheetComposeFragment, shows it, and fills a shared reference
 * with that fragment.
 */
package app.calendar.lunar

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.bradalor.birth.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.internal.Ref

@Composable
internal fun PermissionIconWithText(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    text: String,
    success: Boolean,
    subtitle: String?,
    trigger: Boolean
) {
    // Every state targets 0.dp, so the offset moves only during the keyframe run and then rests at
    // zero.
    val shakeTransition = updateTransition(targetState = trigger, label = "shake")
    val shakeOffset by shakeTransition.animateDp(label = "shake", transitionSpec = {
        when (targetState) {
            // On a change to true the offset goes 0, 9, 0, -9, 0 dp at 50, 100, 150, 200 and 250
            // ms: one left-right shake.
            true -> keyframes {
                durationMillis = 250
                val delay = 50
                0.dp at delay with LinearEasing
                9.dp at delay * 2 with LinearEasing
                0.dp at delay * 3 with LinearEasing
                (-9).dp at delay * 4 with LinearEasing
                0.dp at delay * 5 with LinearEasing
            }
            else -> snap()
        }
    }, targetValueByState = {
        0.dp
    })

    Row(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp, 35.dp),
            contentScale = ContentScale.FillWidth,
        )
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            // The shake applies only while success is false, so a successful row stays still even
            // when trigger changes.
            Text(
                text = text,
                color = colorResource(id = R.color.dark_brown),
                fontSize = 14.sp,
                modifier = Modifier.offset(y = if (success) 0.dp else shakeOffset)
            )
            // A null or empty subtitle drops both the text and its 4dp spacer.
            if (!subtitle.isNullOrEmpty()) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    color = colorResource(id = R.color.color_87807D),
                    fontSize = 12.sp,
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // The trailing mark follows success: a check icon when true, an error icon otherwise.
        val iconId = if (success) {
            R.drawable.ic_right
        } else {
            R.drawable.ic_error
        }
        Image(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}

internal fun Context.showPermissionSheet(
    manager: FragmentManager,
    permissions: List<PermissionSettingType>,
    onClose: () -> Unit
): BottomSheetDialogFragment = Ref.ObjectRef<BottomSheetDialogFragment>().let {
    // The ObjectRef starts with a null element and is filled only after show(), so the content
    // receives a reference that is still empty when it is constructed.
    val content = PermissionDialogContent(permissions, this, it, onClose)
    BottomSheetComposeFragment { content.Content() }.apply {
        // The class's simple name serves as the fragment tag.
        show(manager, BottomSheetComposeFragment::class.simpleName)
        it.element = this
    }
}
