package update.verify

import completable.CompletableObserver
import disposable.Disposable
import disposal.DisposedState
import app.error.AppException
import app.install.ApkInstaller
import io.belvinor.android.update.model.Upgrade
import io.sentry.android.core.cache.OooO00o_2
import observers.NextObserver
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class Md5VerifyObserver(
    val downstream: CompletableObserver,
    val obj: OooO00o_2,
) : AtomicReference<Disposable>(), CompletableObserver, Disposable {

    companion object {
        private const val serialVersionUID = -4101678820158072998L
    }

    override fun onSubscribe(d: Disposable) {
        // setOnce accepts only the first Disposable, so downstream is subscribed at most once.
        if (DisposedState.setOnce(this, d)) {
            downstream.onSubscribe(this)
        }
    }

    override fun dispose() {
        DisposedState.dispose(this)
    }

    /**
     * Upstream completion means the file is ready. Its MD5 is checked against the upgrade, and a
     * mismatch is reported as an error instead of completion.
     */
    override fun onComplete() {
        val observer: CompletableObserver = NextObserver(4, this, downstream)
        val upgrade: Upgrade = obj.OooO0o as Upgrade
        val file: File = obj.OooO0oO as File
        val verify = ApkInstaller.verifyMd5(upgrade, file)
        if (verify) {
            observer.onComplete()
        } else {
            observer.onError(AppException("md5 verify fail!"))
        }
    }

    /**
     * Upstream errors skip verification and pass straight through.
     */
    override fun onError(e: Throwable) {
        downstream.onError(e)
    }
}
