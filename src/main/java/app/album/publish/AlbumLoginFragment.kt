/*
 * Drives the album login form: it inflates the form binding, delegates view setup to a ready
 * action, and keeps the get-code button's clickability and color in step with the account field
 * and a countdown flag.
 */
package app.album.publish

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import page.PageType
import app.ui.binding.LoginFormBinding
import app.album.publish.AlbumViewModel
import com.bradalor.birth.R
import ui.base.BindingFragment

class AlbumLoginFragment : BindingFragment<LoginFormBinding>() {

    fun useLightStatusBar(): Boolean = true

    override fun getUnspecifiedPageName(): PageType = PageType.ALBUM_LOGIN

    val viewModel: AlbumViewModel by viewModels()

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> LoginFormBinding =
        LoginAlbumInflater

    override fun createViewReadyAction(): LoginFormBinding.() -> Unit = AlbumFriendLambda(this, 0)

    /**
     * Set only by updateGetCodeButton; while true, the get-code button stays disabled.
     */
    var countingDown = false
    var countDownTimer: CountDownTimer? = null

    /**
     * The button is enabled only when the account text is non-empty and no countdown runs. For
     * example, account "a" with counting=false gives a clickable box_orange button, while
     * counting=true or empty text gives an unclickable light_brown one.
     */
    fun updateGetCodeButton(counting: Boolean) {
        countingDown = counting
        val enabled = binding.accountEdit.text.toString().isNotEmpty() && !countingDown
        binding.titleText.isClickable = enabled
        binding.titleText.setTextColor(
            ContextCompat.getColor(
                binding.titleText.context, if (enabled) {
                    R.color.box_orange
                } else {
                    R.color.light_brown
                }
            )
        )
    }

    fun resetGetCodeButton() {
        val context = binding.titleText.context
        binding.titleText.text = context.getString(R.string.album_login_get_code)
        binding.titleText.setTextColor(
            ContextCompat.getColor(getRootContext(), R.color.box_orange)
        )
        binding.titleText.isClickable = true
        // Runs last and recomputes the state, so with an empty account field the button ends
        // unclickable and light_brown despite the lines above.
        updateGetCodeButton(false)
    }
}
