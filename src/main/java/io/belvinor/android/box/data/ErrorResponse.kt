/*
 * A Response carrying error and toast strings, both empty by default.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class ErrorResponse(val error: String = "", val toast: String = "") : Response()
