package com.bradalor.birth

import android.app.Application
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.bradalor.birth.model.Splash
import com.bradalor.birth.preferences.MyPref_
import com.google.gson.GsonBuilder
import io.belvinor.android.network.IfNet
import io.belvinor.android.network.client.ClientConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Date

/** The older version's splash: a running splash picture takes the place of the plain content. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun forget() {
        MyPref_(app).sharedPreferences.edit().clear().commit()
    }

    @Test
    fun runningSplashPictureHidesThePlainContent() {
        // A splash picture downloaded on an earlier start, and its splash, running from an hour ago to an hour ahead.
        val dir = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "splash").apply { mkdirs() }
        File(dir, "splash.jpg").outputStream().use {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val now = System.currentTimeMillis()
        val splash = Splash(id = "1", from = Date(now - 3_600_000), to = Date(now + 3_600_000), duration = 3f)
        val json = GsonBuilder().setDateFormat("MMM d, yyyy HH:mm:ss").create().toJson(splash)
        MyPref_(app).edit().splashInfo().put(json).apply()
        // The older version's application sets up the network client that the splash asks for its next splash.
        IfNet.init(ClientConfig.defaultConfig())

        val controller = Robolectric.buildActivity(SplashActivity_::class.java).setup()
        val activity = controller.get()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivSplash).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rlContent).visibility)
        controller.pause().stop().destroy()
    }
}
