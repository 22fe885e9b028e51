/*
 * Each switchId selects one Permissions result: 0 all granted, 1 any never-ask, 2 the never-ask
 * list, 3 the denied list, and any other value can-ask-again.
 */
package core.locator

/**
 * 按 switchId 计算 [Permissions] 的各项结果
 */
class PermissionQuery(
    val state: Permissions, val switchId: Int
): () -> Any? {

    override fun invoke(): Any? {
        return when(switchId) {
            0 -> state.permissionList.all { it.granted }
            1 -> state.permissionList.any { it.neverAsk }
            2 -> state.permissionList.filter { it.neverAsk }
            // Case 3 reads canAskAgain, so the denied list is returned only when asking again is
            // possible.
            3 -> if (state.canAskAgain.value as Boolean) {
                state.permissionList.filter { !it.granted }
            } else emptyList()
            else -> !state.hasNeverAsk() && state.permissionList.any { !it.granted }
        }
    }
}
