/*
 * Summarizes a batch of permission results through views that are each computed lazily on first
 * access.
 */
package io.belvinor.android.permission

data class Permissions(val permissionList: List<Permission>) {
    val hasNeverAsk by lazy {
        permissionList.any { it.neverAsk }
    }
    val neverAskList by lazy {
        permissionList.filter { it.neverAsk }
    }
    /**
     * One never-ask entry suppresses the rationale, even when others were only denied.
     */
    val shouldShowRationale by lazy {
        !hasNeverAsk && permissionList.any { !it.granted }
    }
    val allGranted by lazy {
        permissionList.all { it.granted }
    }
    val rationaleList by lazy {
        if (shouldShowRationale) permissionList.filter { !it.granted } else emptyList()
    }
}
