/*
 * Fetches the splash advert with a GET request, takes its only emission as a Single, and unwraps
 * the response's data field.
 */
package com.bradalor.birth.api.request

import com.bradalor.birth.model.Splash

import io.belvinor.android.network.IfNet
import io.reactivex.Single

object SplashApi {

    fun splash(): Single<Splash> {
        return IfNet.get(
            "https://birth.example/api//adverts/splash",
            Splash::class.java
        )
            .obs()
            .singleOrError()
            .map { it.data }
    }
}
