/*
 * Sends a push token's regId and vendor to the update-device-token endpoint, and drains the
 * response flow through ResponseCollector. Because invoke is an operator, an instance can be
 * called like a function.
 */
package app.user

import app.bootstrap.PushToken
import app.client.ApiClient
import app.client.response.ResponseCollector
import io.belvinor.android.box.data.Response

class UpdateDeviceTokenAction {

    operator fun invoke(token: PushToken) {
        ResponseCollector(ApiClient.defaultClient.newRequest(Response::class.java, "/v1/users/updateDeviceToken").apply {
            addParam(token.regId, "token")
            addParam(token.vendor, "vendor")
        }.asFlow()).collect()
    }
}
