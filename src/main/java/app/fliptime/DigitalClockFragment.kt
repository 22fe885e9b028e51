/*
 * Shows a static digital clock preview whose background image follows the "dark" argument. It
 * reports itself as a standby preview page, and it collects global store state only while its view
 * is resumed.
 */
package app.fliptime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import ui.base.BindingFragment
import com.bradalor.birth.R
import app.ui.binding.ImageWithChildBinding
import kotlinx.coroutines.launch
import page.PageType

class DigitalClockFragment :
    BindingFragment<ImageWithChildBinding>() {

    override fun getLargeStyle(): PageType = PageType.STANDBY_PREVIEW_SINGLE

    /**
     * Kind 0 only installs the page-info step; the page id is chosen later from the same "dark"
     * argument.
     */
    override fun getConfigureAction(): Function1<app.track.EventReporter, Unit> = ClockStyleAction(this, 0)

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ImageWithChildBinding {
        return DigitalClockBindingInflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageView =
            binding.image
        imageView.setImageResource(
            if (arguments?.getBoolean("dark") == true)
                R.drawable.ill_digital_clock_bg_medium_dark
            else
                R.drawable.ill_digital_clock_bg_medium_light
        )

        // The view lifecycle scope is cancelled when the view is destroyed, so collection ends
        // with the view, not with the fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            resumedLifecycle(this@DigitalClockFragment)
        }
    }
}
