/*
 * Login result extending Response; isSignUp alone is nullable, though it defaults to false.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class LoginResponse(
        val isSignUp: Boolean? = false,
        val needActive: Boolean = false,
        val user: User = User(),
        val needUpdateProfile: Boolean = false
) : Response()
