package app.crop.result

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import function.Function2

object OutputUriExtractor : Function2<Bundle, Uri> {
    override fun apply(bundle: Bundle): Uri {
        // Throws when the bundle lacks this key or holds something other than a Uri.
        return bundle.getParcelable<Parcelable>("com.yalantis.ucrop.OutputUri")!! as Uri
    }
}
