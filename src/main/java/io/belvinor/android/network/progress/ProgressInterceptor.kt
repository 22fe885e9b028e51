package io.belvinor.android.network.progress

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(private val progressUpdater: ProgressUpdater) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()

    // Only tagged requests with a body report upload, and their body is re-sent with the original method.
    request.tag()?.let {
      if (request.body != null) {
        request = request.newBuilder()
          .method(request.method, ProgressRequestBody(it, request.body!!, progressUpdater))
          .build()
      }
    }

    var response = chain.proceed(request)
    // Download progress is keyed by the request URL, not the tag.
    if (response.isSuccessful && response.body != null) {
      response = response.newBuilder()
        .body(ProgressResponseBody(request.url, response.body!!, progressUpdater))
        .build()
    }

    return response
  }
}
