package rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Emitter handed to an ObservableOnSubscribe: forwards values to the downstream observer until it
 * is disposed or a terminal event has been sent. The held reference is the resource disposed with
 * it (set through setDisposable / setCancellable).
 */
public final class CacheWriter<T> extends AtomicReference<Disposable> implements ObservableEmitter<T>, Disposable {
    public final Observer<? super T> observer;

    public CacheWriter(Observer<? super T> observer) {
        this.observer = observer;
    }

    @Override
    public void onNext(T t) {
        if (t == null) {
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        if (!isDisposed()) {
            observer.onNext(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!tryOnError(t)) {
            RxJavaPlugins.onError(t);
        }
    }

    /**
     * Error raised while subscribing the source: same path as onError.
     */
    public void signalError(Throwable t) {
        onError(t);
    }

    @Override
    public boolean tryOnError(Throwable t) {
        if (t == null) {
            t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        if (!isDisposed()) {
            try {
                observer.onError(t);
            } finally {
                dispose();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            try {
                observer.onComplete();
            } finally {
                dispose();
            }
        }
    }

    @Override
    public void setDisposable(Disposable d) {
        DisposableHelper.set(this, d);
    }

    @Override
    public void setCancellable(Cancellable c) {
        setDisposable(new CancellableDisposable(c));
    }

    /**
     * Calls from several threads are made one at a time by locking on this writer.
     */
    @Override
    public ObservableEmitter<T> serialize() {
        final CacheWriter<T> writer = this;
        return new ObservableEmitter<T>() {
            @Override
            public void onNext(T t) {
                synchronized (writer) {
                    writer.onNext(t);
                }
            }

            @Override
            public void onError(Throwable t) {
                synchronized (writer) {
                    writer.onError(t);
                }
            }

            @Override
            public void onComplete() {
                synchronized (writer) {
                    writer.onComplete();
                }
            }

            @Override
            public boolean tryOnError(Throwable t) {
                synchronized (writer) {
                    return writer.tryOnError(t);
                }
            }

            @Override
            public void setDisposable(Disposable d) {
                writer.setDisposable(d);
            }

            @Override
            public void setCancellable(Cancellable c) {
                writer.setCancellable(c);
            }

            @Override
            public boolean isDisposed() {
                return writer.isDisposed();
            }

            @Override
            public ObservableEmitter<T> serialize() {
                return this;
            }
        };
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
