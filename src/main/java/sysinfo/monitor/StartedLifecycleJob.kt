package sysinfo.monitor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * 在 owner 至少处于 STARTED 状态时执行协程块，
 * 进入后台时会自动取消，回到前台后重新执行。
 *
 * @param owner 当前的Activity、Fragment、ComponentActivity等
 * @param viewModel 协程块中使用的 ViewModel
 */
suspend fun startedLifecycleJob(owner: LifecycleOwner, viewModel: EditStateViewModel) {
    // Suspends until the lifecycle is destroyed; the block is cancelled below STARTED and restarts
    // from the beginning on each return.
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        updateSystemInfo(viewModel)
    }
}
