/*
 * Hosts the account login page. It supplies the hand-written binding inflater and delegates view
 * setup to LoginLambda. A login starts only after the agreement checkbox is ticked and a click
 * passes an authenticator here. The result then flows through a LoginTask that carries the loading
 * dialog and a LoginHandler for the current activity.
 */
package app.login

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.auth.LoginAuthenticator
import app.bundle.mainHandler
import app.constants.AppConstants
import app.exception.TaskThread
import page.PageType
import app.push.core.ToastUtils
import app.push.image.SignatureVerifier
import app.ui.binding.ListItemBinding
import app.widget4.DeviceUtils
import app.widget4.DialogUtils
import com.bradalor.birth.R
import ui.base.BindingFragment

class LoginFragment : BindingFragment<ListItemBinding>() {

    /**
     * Nullable; while it is null the QQ button is neither added nor acted on when clicked.
     */
    val qqLoginType = AppConstants.accentStyle
    val wechatLoginType = AppConstants.defaultStyle

    override fun getUnspecifiedPageName(): PageType {
        return PageType.ACCOUNT_LOGIN
    }

    override fun shouldLogExposure(): Boolean = false

    override fun isTrackable(): Boolean = true

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ListItemBinding =
        LoginBindingInflater

    /**
     * Runs LoginLambda case 0, which styles the page and wires its buttons and agreement text.
     */
    override fun createViewReadyAction(): (ListItemBinding) -> Unit = { LoginLambda(this, 0)(it) }

    fun handleLoginClick(binding: ListItemBinding, authenticator: LoginAuthenticator) {
        // An unticked agreement box stops here with a toast, before any handler or loading dialog
        // is created.
        if (!binding.selectCheckBox.isChecked) {
            ToastUtils.show(requireContext().getString(R.string.toast_agreement_check_error))
            return
        }

        val context = requireContext()
        // The cast throws if the context does not resolve to an AppCompatActivity.
        val source = DeviceUtils.compatActivity(context) as AppCompatActivity
        val loginHandler = LoginHandler(source, authenticator)

        val loadingDialog = DialogUtils.showLoadingDialog(context = source)
        authenticator.login(
            source, LoginTask(0, loadingDialog, loginHandler)
        )
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Replaces the shared mainHandler on every resume with one bound to this context's main
        // looper.
        mainHandler = Handler(context.mainLooper)
        val verifier = SignatureVerifier(context, 6)
        TaskThread(verifier).start()
    }
}
