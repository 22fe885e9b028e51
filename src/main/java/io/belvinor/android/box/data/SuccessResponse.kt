package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * Base of the typed responses the app's API answers with; code, success and message come from
 * the same JSON body as the subclass's own fields.
 */
@Keep
open class SuccessResponse : Response()
