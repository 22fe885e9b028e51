/*
 * Holds permission results with derived flags. Each flag is a lazy PermissionQuery computed once,
 * on first read. Equality uses only permissionList.
 */
package core.locator

data class Permissions(val permissionList: List<Permission>) {
    val anyNeverAsk =
        lazy(
            PermissionQuery(
                this,
                1
            )
        )
    private val neverAskPermissions =
        lazy(
            PermissionQuery(
                this,
                2
            )
        )
    /**
     * Switch 4 falls to the else branch: it is true when no permission is never-ask and at least
     * one is denied.
     */
    val canAskAgain =
        lazy(
            PermissionQuery(
                this,
                4
            )
        )
    val allGranted =
        lazy(
            PermissionQuery(
                this,
                0
            )
        )
    private val deniedPermissions =
        lazy(
            PermissionQuery(
                this,
                3
            )
        )


    fun isAllGranted(): Boolean {
        // The lazy value is typed Any?, so Boolean is cast here.
        return allGranted.value as Boolean
    }

    fun hasNeverAsk(): Boolean {
        return anyNeverAsk.value as Boolean
    }

}
