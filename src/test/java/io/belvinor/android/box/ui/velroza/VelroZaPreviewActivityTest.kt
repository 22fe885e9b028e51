package io.belvinor.android.box.ui.velroza

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.push.core.JsonParser
import io.belvinor.android.box.data.MaterialData
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The audio-photo (VelroZa) preview opens on the material the user chose (as the material list
 * starts it, with its picture and audio) and shows the material's title and subtitle.
 */
@RunWith(RobolectricTestRunner::class)
class VelroZaPreviewActivityTest {

    @Test
    fun previewShowsTheChosenMaterial() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val material = MaterialData(id = "m1", title = "Evening tide", subtitle = "waves and gulls", type = "audio-photo", itemType = "material")
        val intent = Intent(ctx, VelroZaPreviewActivity::class.java)
            .putExtra("data", JsonParser.toJson(material))
            .putExtra("image_path", "")
            .putExtra("audio_path", "")
        val activity = Robolectric.buildActivity(VelroZaPreviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val compose = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val texts = compose.semanticsOwner.getAllSemanticsNodes(false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertFalse(activity.isFinishing)
        assertTrue(texts.toString(), "Evening tide" in texts)
        assertTrue(texts.toString(), "waves and gulls" in texts)
    }
}
