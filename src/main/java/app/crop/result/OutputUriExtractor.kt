/*
 * Pulls the output Uri from a result Bundle; a missing entry or a value of another type throws.
 */
package app.crop.result

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import function.Function2

object OutputUriExtractor : Function2 {
    override fun apply(bundle: Any?): Uri {
        return (bundle as Bundle).getParcelable<Parcelable>("com.yalantis.ucrop.OutputUri")!! as Uri
    }
}
