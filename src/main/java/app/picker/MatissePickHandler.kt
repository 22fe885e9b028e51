package app.picker

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import core.locator.Permissions
import app.fragment2.BaseFragment
import app.platform.ServiceAdapter
import app.push.core.ToastUtils
import com.bradalor.birth.R
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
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
                if ((recv as Permissions).isAllGranted()) {
                    // Configure the shared picker spec before launching MatisseActivity
                    Matisse.from(owner)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP))
                        .countable(true)
                        .maxSelectable(1)
                        .thumbnailScale(0.85f)
                        .theme(R.style.Matisse_Dracula)
                        // With no attached activity nothing is launched and no toast is shown.
                        // Prefer the held fragment so result 112 reaches its onActivityResult.
                        // Fall back to the activity when there is no reference or it has been
                        // cleared.
                        .forResult(112)
                } else {
                    ToastUtils.showToast(owner.getString(R.string.toast_file_permission_not_grant))
                }
            }
        }
        // Always returns Unit, whichever branch ran.
        return Unit
    }
}
