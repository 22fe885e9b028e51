package io.belvinor.android.box.ui.album

import app.login.LoginFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The shared album asks a user who is not logged in to log in before anything can be published.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumActivityTest {

    @Test
    fun albumShowsTheLoginWhenNoUserIsLoggedIn() {
        val activity = Robolectric.buildActivity(AlbumActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = activity.supportFragmentManager.fragments
        assertTrue(shown.toString(), shown.any { it is LoginFragment && it.isAdded && it.view != null })
    }
}
