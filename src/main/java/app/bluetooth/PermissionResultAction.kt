package app.bluetooth

import io.belvinor.android.permission.Permission
import io.reactivex.functions.Consumer

/**
 * The permission-answer kinds of [SwitchLambda] as an Rx Consumer, for `doOnNext` of a permission
 * request. Kind 3: (callback, context) - a grant runs the callback, a "never ask again" denial
 * shows the Bluetooth permission tip.
 */
class PermissionResultAction(
    private val kind: Int,
    private val callback: Any?,
    private val context: Any?,
) : Consumer<Permission> {
    override fun accept(permission: Permission) {
        SwitchLambda(kind, callback, context).invoke(permission)
    }
}
