package app.widget.fish

import android.graphics.Bitmap
import androidx.activity.compose.setContent
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.asImageBitmap
import com.bradalor.birth.R
import io.belvinor.android.box.base.BaseActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.await
import start.resetComposeMainDispatcher
import start.shownTexts
import java.util.concurrent.CountDownLatch

/**
 * The work widget's preview wrappers: FishWorkLambdaHolder.lambda1 shows the rendered widget bitmap, and
 * ComposableSingletons.lambda2 the work page in the app theme.
 */
@RunWith(RobolectricTestRunner::class)
class FishWorkPreviewTest {

    @Before
    fun setUp() {
        resetComposeMainDispatcher()
    }

    @Test
    fun previewWrapperShowsTheRenderedBitmap() {
        val page = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val bitmap = Bitmap.createBitmap(155, 155, Bitmap.Config.ARGB_8888).asImageBitmap()
        val shown = CountDownLatch(1)
        page.setContent {
            FishWorkLambdaHolder.lambda1.invoke(bitmap, currentComposer, 0)
            SideEffect { shown.countDown() }
        }
        await("the preview") { true.takeIf { shown.count == 0L } }
    }

    @Test
    fun detailPreviewShowsTheWorkPage() {
        val page = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        page.setContent {
            ComposableSingletons.lambda2.invoke(currentComposer, 0)
        }
        val taxi = page.getString(R.string.taxi_packet)
        await("the work page's buttons") { taxi.takeIf { it in shownTexts(page.window.decorView) } }
    }
}
