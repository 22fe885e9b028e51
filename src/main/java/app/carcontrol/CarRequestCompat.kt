package app.carcontrol

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.client.ApiClient
import io.reactivex.Observable
import request.BaseRequest2
import kotlin.reflect.KClass

/*
 * The request-building names the car login screen uses, mapped onto the tree's request API:
 * a login request is a POST built by ApiClient, headers and the flow come from BaseRequest2.
 */

/** A POST request to [url] whose response is parsed as [clazz] (ApiClient.post). */
fun <T : Any> ApiClient.request(url: String, clazz: KClass<T>): BaseRequest2<T> = post(url, clazz)

/** Adds one header (BaseRequest2.addHeader). */
fun <T> BaseRequest2<T>.header(key: String, value: String): BaseRequest2<T> = addHeader(key, value)

/** The request as an Observable that runs it when subscribed (BaseRequest2.asFlow). */
fun <T> BaseRequest2<T>.build(): Observable<T> = asFlow()

/** The lifecycle the fragment's requests are bound to: the fragment's own. */
fun Fragment.lifecycleProvider(): LifecycleOwner = this
