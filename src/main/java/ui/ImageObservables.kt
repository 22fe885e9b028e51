package ui

import app.widget4.GlideImageEngine
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking

/** Image steps of the Rx chains, read from the picture files the widget settings pick. */
object ImageObservables {

    /**
     * Emits whether the picture at [path] has transparent pixels (a PNG or WebP with any pixel that
     * is not fully opaque, as [GlideImageEngine.checkAvailability] scans it). Without [scan] the
     * picture is taken as opaque and false is emitted without decoding it. Runs on the thread the
     * chain subscribes on.
     */
    @JvmStatic
    fun load(path: String, scan: Boolean): Observable<Boolean> =
        Observable.fromCallable {
            if (scan) runBlocking { GlideImageEngine.ENGINE_B.checkAvailability(path) } else false
        }
}
