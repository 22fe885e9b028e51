package app.crop.result

import android.graphics.Bitmap
import android.net.Uri
import com.yalantis.ucrop.UCrop
import io.reactivex.functions.Function

/**
 * The pieces of a crop request whose result is a file path: the options it sets on
 * [CropFactory.cropOptions] and the mapping of the cropped image's Uri to its path.
 */
object CropRequest {
    /** A square crop saved as PNG. */
    @JvmField
    val configure: (UCrop.Options) -> Unit = { options ->
        options.withAspectRatio(1f, 1f)
        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
    }

    /** The cropped image's Uri to its file path (empty when the Uri has none). */
    @JvmField
    val toResult: Function<Uri, String> = Function { uri -> uri.path ?: "" }
}
