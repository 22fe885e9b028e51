package app.tasks

import app.client.ApiClient
import app.widget4.CallbackDispatcher
import app.widget4.GlideImageEngine
import com.bradalor.birth.api.AppClientManager
import io.belvinor.android.box.data.QiniuUptokenResponse
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * Uploads local files to the Qiniu storage (a form upload to AppClientManager.UPLOAD_URL, as the
 * portrait share page does) with an upload token that the app's backend issues, one file after
 * another, and emits once: one (key, response) pair per file, in the order of the paths. The response is the JSON body the storage answers for the token (the picture or
 * media object the backend is later sent as photo, video, cover or avatar). Any failed file fails
 * the whole task. Runs on the IO pool.
 *
 * @param tokenKind the CallbackDispatcher kind that reads the token: 0 images, 1 audio/video.
 * @param compress images are re-encoded first (GlideImageEngine.compressImages).
 */
class UploadTask(
    private val paths: List<String>,
    private val tokenKind: Int,
    private val compress: Boolean
) : Observable<List<Pair<String?, JSONObject?>>>() {

    override fun subscribeActual(observer: Observer<in List<Pair<String?, JSONObject?>>>) {
        val files = if (compress) GlideImageEngine.compressImages(paths) else Observable.just(paths)
        files.flatMap { list -> requestToken().map { token -> list.map { put(it, token) } } }
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
    }

    /** GET /v1/qiniu/uptoken?type=image|media on the app's backend; answers {"token": "..."}. */
    private fun requestToken(): Observable<String> =
        ApiClient.get("/v1/qiniu/uptoken", QiniuUptokenResponse::class)
            .addParam(if (tokenKind == 0) "image" else "media", "type")
            .asFlow()
            .map { CallbackDispatcher(tokenKind).invoke(it) as String }

    /** Form upload of one file: fields token and file; the storage answers the JSON body. */
    private fun put(path: String, token: String): Pair<String?, JSONObject?> {
        val file = File(path)
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("token", token)
            .addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
            .build()
        val request = Request.Builder().url(uploadUrl).post(body).build()
        httpClient.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw IOException("upload of $path failed: ${response.code} $text")
            }
            val json = JSONObject(text)
            return Pair(json.optString("key", null), json)
        }
    }

    companion object {
        private val httpClient: OkHttpClient by lazy { OkHttpClient() }

        // The JVM setting app.backend.url points the storage upload at the stand-in (stubs/server) too.
        private val uploadUrl: String
            get() = System.getProperty("app.backend.url")?.let { "$it/upload" } ?: AppClientManager.UPLOAD_URL
    }
}
