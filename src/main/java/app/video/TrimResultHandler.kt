/*
 * Receives the outcome of a trim, with the behaviour fixed by the mode given at construction. Mode
 * 0 takes a Throwable: it prints it, cancels the trimmer's background tasks, closes the fragment's
 * activity and shows a failure toast. Any other mode takes a list; if the fragment is still added,
 * it dismisses a showing progress dialog and posts the list to the fragment on the UI thread.
 */
package app.video

import app.dispatch3.DispatchRunnable
import app.fragment3.TimeSettingFragment
import app.push.core.ToastUtils
import app.ui.binding.VideoTrimBinding
import io.belvinor.android.box.view.videotrim.VideoTrimmerView

class TrimResultHandler(val trimmerView: VideoTrimmerView, val mode: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when(mode) {
            0 -> {
                val error = result as Throwable
                error.printStackTrace()
                val trimVideoListener = trimmerView.trimVideoListener
                if (trimVideoListener != null) {
                    val trimListener = trimVideoListener as TimeSettingFragment
                    val binding = trimListener.binding as VideoTrimBinding
                    VideoTrimmerView.cancelAllBackgroundTasks()
                    trimListener.closeActivity()
                }
                // The toast is shown even when no listener is set.
                ToastUtils.showToast("裁剪失败，请重试")
            }
            else -> {
                val list = result as List<*>
                val trimVideoListener = trimmerView.trimVideoListener
                if (trimVideoListener != null) {
                    val trimListener = trimVideoListener as TimeSettingFragment
                    // Checking isAdded first keeps requireActivity from throwing once the fragment
                    // has been detached.
                    if (trimListener.isAdded) {
                        val progressDialog = trimListener.progressDialog
                        if (progressDialog != null && progressDialog.isShowing) {
                            val progressDialog2 = trimListener.progressDialog
                            progressDialog2?.dismiss()
                        }
                        trimListener.requireActivity().runOnUiThread(DispatchRunnable(9, trimListener, list))
                    }
                }
            }
        }
    }
}
