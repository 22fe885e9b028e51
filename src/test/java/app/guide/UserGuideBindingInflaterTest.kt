package app.guide

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user guide screen binds its layout through UserGuideBindingInflater, which throws when a view
 * it needs is missing from the app's resources.
 */
@RunWith(RobolectricTestRunner::class)
class UserGuideBindingInflaterTest {

    @Test
    fun guideLayoutHoldsEveryViewTheGuideBinds() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar
        )
        val binding = UserGuideBindingInflater.INFLATE(LayoutInflater.from(context), null, false)

        assertNotNull(binding.playerView)
        assertEquals(binding.rootLayout, binding.root)
    }
}
