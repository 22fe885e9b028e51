package app.picker

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import core.locator.Permissions
import app.fragment2.BaseFragment
import app.platform.ServiceAdapter
import app.push.core.ToastUtils
import com.bradalor.birth.R
import com.zhihu.matisse.ui.MatisseActivity
import java.util.EnumSet

/**
 * type picks the handler: 0 expects a clicked View, any other value a Permissions. Any other
 * argument type throws ClassCastException.
 */
class MatissePickHandler(val owner: BaseFragment, val type: Int) : (Any?) -> Any? {
    override fun invoke(recv: Any?): Any? {
        when (type) {
            0 -> {
                recv as View
                owner.closeActivity()
            }
            else -> {
                if ((recv as Permissions).isAnyDenied()) {
                    val matisse = app.fragment.OooO00o_2(owner)
                    val mimeTypes = EnumSet.of(
                        app.fragment.OooO0O0_2.JPEG, app.fragment.OooO0O0_2.PNG, app.fragment.OooO0O0_2.GIF,
                        app.fragment.OooO0O0_2.BMP, app.fragment.OooO0O0_2.WEBP
                    )
                    // Configure the shared picker spec before launching MatisseActivity
                    val spec = app.view.config.OooO00o_2.OooO00o
                    spec.OooO0oO = 3
                    spec.OooOO0 = true
                    spec.OooOO0O = Int.MAX_VALUE
                    spec.OooOO0o = true
                    spec.OooO00o = mimeTypes
                    spec.OooO0O0 = true
                    spec.OooO0o = 1
                    spec.OooO0o0 = true
                    spec.OooO0Oo = -1
                    spec.OooO0oo = 0.85f
                    spec.OooO = ServiceAdapter(23)
                    spec.OooO0OO = R.style.Matisse_Dracula
                    val activity = matisse.activity
                    // With no attached activity nothing is launched and no toast is shown.
                    if (activity != null) {
                        val intent = Intent(activity, MatisseActivity::class.java)
                        val reference = matisse.OooO0O0
                        // Prefer the held fragment so result 112 reaches its onActivityResult.
                        // Fall back to the activity when there is no reference or it has been
                        // cleared.
                        val fragment = if (reference != null) reference.get() as Fragment? else null
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, 112)
                        } else {
                            activity.startActivityForResult(intent, 112)
                        }
                    }
                } else {
                    ToastUtils.showToast(owner.getString(R.string.toast_file_permission_not_grant))
                }
            }
        }
        // Always returns Unit, whichever branch ran.
        return Unit
    }
}
