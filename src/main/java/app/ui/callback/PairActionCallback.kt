package app.ui.callback

import android.view.View
import app.picker2.ImagePickerFragment
import app.ui.binding.GifImageBinding
import app.widget4.AppSettings
import app.push.core.ToastUtils
import app.user.UserLiveData
import app.user.UserManager
import com.bradalor.birth.R
import io.belvinor.android.box.data.User

/**
 * A callback that captured two values, run for the kind it was made with. Kind 8 (app.locale.CallbackLambda
 * mode 6, through MultiActionCallback kind 8) receives the answer of the nickname update: [first] is the
 * session user already renamed in place, [second] the profile fragment. Like the avatar update
 * (ProfilePageHandler kind 2) it tells the user observer, stores the user and shows the success toast.
 * Kind 5 (MultiActionCallback kind 5) is the smoking tips button: [first] the page, [second] its binding.
 */
class PairActionCallback(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {

    override fun invoke(answer: Any?): Any? {
        when (kind) {
            5 -> {
                // The smoking tips button: the tip is dismissed for good, as the first touch of
                // the switch does (key_smoking_tips off, ivTips gone).
                val binding = second as GifImageBinding
                AppSettings.put("key_smoking_tips", false)
                binding.image6.visibility = View.GONE
            }
            8 -> {
                answer as User
                val user = first as User?
                val fragment = second as ImagePickerFragment
                // lazily create the shared updater
                var updater = UserLiveData.instance
                if (updater == null) {
                    updater = UserLiveData()
                    UserLiveData.instance = updater
                }
                updater.update(user)
                UserManager.getInstance().setUser(user)
                ToastUtils.show(fragment.getString(R.string.text_update_success))
            }
        }
        return Unit
    }
}
