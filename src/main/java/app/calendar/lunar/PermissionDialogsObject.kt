package app.calendar.lunar

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The permission sheet and its rows under the names their callers use: both hand on to the
 * functions of PermissionDialogs.kt.
 */
object PermissionDialogs {

    /** Shows the permission sheet for [permissions]; [onClose] runs when it is closed. */
    @JvmStatic
    fun showPermissionSheet(
        context: Context,
        manager: FragmentManager,
        permissions: List<PermissionSettingType>,
        onClose: Function0<*>
    ): BottomSheetDialogFragment = context.showPermissionSheet(manager, permissions) { onClose() }

    /** One permission row: icon, name, granted mark and description, shaking when [dialogInitialized] turns true. */
    @JvmStatic
    @Composable
    fun permissionIconWithText(
        modifier: Modifier,
        @DrawableRes drawableRes: Int,
        name: String,
        boolean: Boolean,
        descRes: String?,
        dialogInitialized: Boolean
    ) = PermissionIconWithText(modifier, drawableRes, name, boolean, descRes, dialogInitialized)
}
