package app.album.publish

import app.client.ApiClient
import app.push.core.JsonParser
import io.belvinor.android.box.data.User
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Saves a newly uploaded avatar on the profile: [json] is the storage answer of the image upload
 * (GlideImageEngine.uploadImages, first pair's JSON). It is sent as the "avatar" object of
 * /v1/users/updateProfile (the request LynkcoApi.updateProfileRequest sends the nickname with),
 * parsed back into an object as the share-music cover is. A null JSON sends no avatar field.
 * Emits the updated user.
 */
fun AlbumViewModel.updateAvatar(json: JSONObject?): Observable<User> {
    val request = ApiClient.defaultClient.newRequest(User::class.java, "/v1/users/updateProfile")
    if (json != null) request.addParam(JsonParser.getInstance().fromJson(Any::class.java, json.toString()), "avatar")
    return request.asFlow()
}
