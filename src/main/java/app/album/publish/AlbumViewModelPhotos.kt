package app.album.publish

import app.client.ApiClient
import io.belvinor.android.box.data.SharedAlbumResponse
import io.belvinor.android.box.data.SuccessResponse
import io.belvinor.android.box.data.User
import io.reactivex.Observable

/**
 * One page of the shared album's photos (the photos tab): [loadMoreKey] null asks for the first
 * page, otherwise the key the previous page answered with. Callback2 23 puts the items into
 * [AlbumViewModel.getLiveData] (replaced for the first page, appended for the next ones).
 */
fun AlbumViewModel.loadPhotos(loadMoreKey: Any?): Observable<SharedAlbumResponse> {
    val request = ApiClient.defaultClient.newRequest(SharedAlbumResponse::class.java, "/v1/sharedAlbums/list")
    if (loadMoreKey != null) request.addParam(loadMoreKey, "loadMoreKey")
    return request.asFlow()
}

/** Marks the photo [id] as seen by the current user ("AlbumApi.readPhoto"). */
fun AlbumViewModel.readPhoto(id: String): Observable<SuccessResponse> =
    ApiClient.defaultClient.newRequest(SuccessResponse::class.java, "/v1/sharedAlbums/read")
        .addParam(id, "id")
        .asFlow()

/**
 * The album host's refresh of the signed-in user (nickname, avatar, friends), which the album
 * pages edit: emits the user from /v1/users/me; the host hands it to UserManager.setUser
 * (AppActionHandler 8).
 */
fun AlbumViewModel.updateAlbumInfoIfDirty(): Observable<User> =
    ApiClient.defaultClient.newRequest(User::class.java, "/v1/users/me").asFlow()
