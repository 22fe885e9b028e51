/*
 * Fills the screen with a dimmed overlay, and a tap anywhere on it runs PreviewAction(activity,
 * 4). Within the overlay's scope it shows the top toast and then the content detail, both for the
 * activity's material and the title given at construction.
 */
package app.velroza

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.bradalor.birth.R
import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity

class PreviewContentComposable(
    private val activity: VelroZaPreviewActivity,
    private val title: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_40))
                .clickable(onClick = remember<() -> Unit>(activity) { { PreviewAction(activity, 4).invoke() } }),
        ) {
            val material = activity.material
            val packer_title = title
            activity.showTopToast(material, packer_title)
            activity.showContentDetail(this, activity.material, packer_title)
        }
    }
}
