package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * Base of the bodies the Lynkco/Geely vehicle service answers with.
 */
@Keep
open class LynkcoResponse
