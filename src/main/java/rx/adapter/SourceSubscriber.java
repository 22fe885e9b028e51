/*
 * subscribeActual dispatches on kind and casts source to the type that kind expects; a kind
 * outside the two handled cases returns without calling the observer.
 */
package rx.adapter;

import java.util.Iterator;

import app.errors.AppUtils;

import rx.operators.CacheWriter;

import java.util.concurrent.Callable;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Emits from a source chosen by kind: kind 3 runs an ObservableOnSubscribe, kind 4 emits a
 * callable's error. The click-view, layout-view, subject, array and list kinds (library copies
 * nothing constructs) are left out.
 */
public final class SourceSubscriber<T> extends Observable<T> {
    public final Object source;
    public final int kind;

    public SourceSubscriber(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer emitter) {
        switch (kind) {
            case 3: {
                CacheWriter observer = new CacheWriter(emitter);
                // onSubscribe runs before the source does, so the downstream observer already
                // holds the CacheWriter as its disposable when the first item arrives.
                emitter.onSubscribe(observer);
                try {
                    ((ObservableOnSubscribe) source).subscribe(observer);
                } catch (Throwable e) {
                    // A throw from the source goes through AppUtils.throwIfFatal and is then
                    // reported through the same CacheWriter.
                    AppUtils.throwIfFatal(e);
                    observer.signalError(e);
                }
                return;
            }
            case 4: {
                Throwable error;
                try {
                    Object value = ((Callable) this.source).call();
                    // A null result fails this check, and the exception is caught below, as is a
                    // ClassCastException from a non-Throwable result; either one becomes the
                    // emitted error.
                    ObjectHelper.requireNonNull(value, "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
                    error = (Throwable) value;
                } catch (Throwable e) {
                    error = e;
                    AppUtils.throwIfFatal(error);
                }

                // The observer gets an empty disposable and then the single error, with no items.
                emitter.onSubscribe(EmptyDisposable.INSTANCE);
                emitter.onError(error);
                return;
            }
        }
    }
}
