/*
 * Renders the body of a permission dialog in Compose. It shows a title row with a close icon, a
 * heading, a card with one row per entry of permissions, and a next-step button. A snapshot map
 * keyed by permission holds each grant flag, with every flag seeded false. The same map goes to
 * the handler passed to LifecycleKt.observeLifecycle and to the next-step action, and its values
 * drive each row's switch and the button's opacity. The close, row and next-step clicks are
 * delegated to objects built from the constructor's properties.
 */
package app.calendar.lunar

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import app.lifeservice.ui.LifeServiceActionHandler
import app.music.notification.DispatchLambda
import app.island.LyricDebugSupplier as DialogClickAction
import lifecycle.LifecycleKt
import app.ui.base.advancedShadow as coloredShadow
import kotlin.jvm.internal.Ref
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 权限弹框内容组件
 */
class PermissionDialogContent(
    val permissions: List<PermissionSettingType>,
    val context: Context,
    val onDismiss: Ref.ObjectRef<BottomSheetDialogFragment>,
    val contentFactory: () -> Unit
) {

    /**
     * Must run inside a composition, and it reads the constructor's properties again on every
     * recomposition.
     */
    @Composable
    fun Content() {
            // Despite its name, this only fills the width. The title row's height comes from its
            // children, and the close icon alone takes 62dp (30dp plus 16dp padding on each side).
            val boxPadding = Modifier.fillMaxWidth()
            // Only the top two corners are rounded (20dp), so the bottom edge stays square.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(R.color.color_FBFBFB),
                        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                // 顶部标题区域
                Box(
                    modifier = boxPadding,
                    contentAlignment = Alignment.Center
                ) {
                    // 标题文案
                    Text(
                        text = stringResource(R.string.core_permission_dialog_title),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.Black,
                        fontSize = 17.sp
                    )

                    // 右侧关闭按钮
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { DialogClickAction(onDismiss, 3)() }
                            .padding(16.dp)
                            .size(30.dp)
                            .align(Alignment.TopEnd)
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))
                // 中间设置组区域
                Text(
                    text = stringResource(R.string.permission_setting_necessity_title),
                    modifier = Modifier.padding(start = 20.dp),
                    color = colorResource(R.color.light_brown),
                    fontSize = 14.sp
                )

                Spacer(modifier = Modifier.height(16.dp))

                // 权限设置列表
                val permissionStates = remember { 
                    // Remembered with no keys, so the map is built once and later changes to
                    // permissions add or remove no entries. Every row starts unchecked and the
                    // button starts dimmed until a true is written into the map. A duplicate
                    // permission collapses to one entry, while the row loop still draws it twice
                    // with shared state.
                    mutableStateMapOf<PermissionSettingType, Boolean>().apply {
                        permissions.forEach { put(it, false) }
                    }
                }

                // 权限状态检测回调
                val permissionCheckDispatch =
                    remember(permissions, context) {
                        // The handler is rebuilt when permissions or context change. It still
                        // receives the same map instance, because permissionStates itself is never
                        // recreated.
                        LifeServiceActionHandler (
                            permissions,
                            context,
                            permissionStates
                        )
                    }

                // 监听生命周期事件来处理权限变化
                LifecycleKt.observeLifecycle(
                    lifecycle = null,
                    dispatch = permissionCheckDispatch,
                )

                // Starts false. Only PermissionAndPickerAction receives the state object, so any
                // change must come from there. Rows read .value, so they recompose when the flag
                // flips.
                val dialogInitialized = remember { mutableStateOf(false) } // 弹框初始化状态

                // 获取当前上下文
                val localContext = LocalContext.current

                // Padding comes before the shadow and background, so the white 12dp-rounded card
                // and its shadow are inset 20dp from each side.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .coloredShadow(Color.Black, 0.1f, 12.dp, 20.dp)
                        .background(Color.White, RoundedCornerShape(12.dp)),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The divider is drawn only before rows after the first, so n permissions give
                    // n-1 lines. For example, 3 items give 2 one-dp lines, each inset 16dp.
                    permissions.forEachIndexed { index, item ->
                        // 分隔线
                        if (index > 0) {
                            Spacer(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(colorResource(R.color.permission_item_divider)),
                            )
                        }

                        // 权限开关
                        val granted = permissionStates[item] ?: false
                        // Keyed on the item and both contexts: context is the constructor's, and
                        // localContext comes from the composition. The value 20 is passed through
                        // unchanged.
                        val click = remember(item, context, localContext) {
                            DispatchLambda(item, context, 20, localContext)
                        }
                        // granted falls back to false when the item has no map entry.
                        PermissionDialogs.permissionIconWithText(
                            modifier = Modifier
                                .clickable(onClick = click),
                            drawableRes = item.iconRes,
                            name = item.title,
                            boolean = granted,
                            descRes = item.content,
                            dialogInitialized = dialogInitialized.value
                        )
                    }
                }

                Spacer(modifier = Modifier.height(56.dp))

                // Alpha is 0.3 when the map is non-empty and any value is false. For example,
                // {A=true, B=false} gives 0.3, all true gives 1, and an empty map gives 1.
                // Clickable is applied in every case, so the dimming changes appearance only.
                val modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .alpha(if (permissionStates.isNotEmpty() && permissionStates.values.any { !it }) {
                        0.3f
                    } else 1f)
                    .background(
                        colorResource(R.color.box_yellow),
                        RoundedCornerShape(12.dp)
                    )
                    .clickable(
                        onClick = PermissionAndPickerAction(
                            permissionStates,
                            contentFactory,
                            onDismiss,
                            context,
                            dialogInitialized
                        )
                    )
                // 底部下一步按钮
                Box(
                    modifier = modifier
                ) {
                    // The 14dp vertical padding on the text sets the button's height, since the
                    // Box has no height of its own.
                    Text(
                        text = stringResource(R.string.text_next_step),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(vertical = 14.dp),
                        color = colorResource(R.color.box_brown),
                        fontSize = 16.sp
                    )
                }

                // Bottom margin below the button, inside the rounded column.
                Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
