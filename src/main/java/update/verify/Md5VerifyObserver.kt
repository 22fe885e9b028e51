/*
 * An RxJava Completable observer that checks an APK's MD5 once upstream completes. It hands itself
 * downstream as the Disposable and keeps the upstream disposable in its own AtomicReference. On
 * completion it reads an Upgrade and a File from obj and verifies them. It then either completes
 * downstream or signals an AppException, while upstream errors pass through unchanged.
 */
package update.verify

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import app.error.AppException
import app.install.ApkInstaller
import io.belvinor.android.update.model.Upgrade
import io.sentry.android.core.cache.OooO00o_2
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
        // setOnce stores d only if nothing is set yet and otherwise disposes d, so downstream
        // hears onSubscribe at most once.
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this)
        }
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = DisposableHelper.isDisposed(get())

    override fun onComplete() {
        val observer: CompletableObserver = downstream
        // obj must hold an Upgrade as target and a File as argument, or these casts throw.
        val upgrade: Upgrade = obj.target as Upgrade
        val file: File = obj.argument as File
        val verify = ApkInstaller.verifyMd5(upgrade, file)
        if (verify) {
            observer.onComplete()
        } else {
            observer.onError(AppException("md5 verify fail!"))
        }
    }

    override fun onError(e: Throwable) {
        downstream.onError(e)
    }
}
