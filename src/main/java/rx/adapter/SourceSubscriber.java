package rx.adapter;

import android.widget.ImageView;

import io.belvinor.android.widget.markread.MarkReadRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.appcompat.view.menu.OooO00o_2;

import app.data.store.PermissionDialogHelper;

import app.errors.AppUtils;

import rx.observers.ForwardingObserver;

import rx.operators.ArrayEmitter;
import rx.operators.CacheWriter;
import rx.operators.IteratorEmitter;

import java.util.concurrent.Callable;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import rx.core.Subject;
import io.reactivex.Observable;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Emits from a source chosen by kind: click view, layout view, subject, function, error callable,
 * array, or list.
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
            case 0: {
                ImageView view = (ImageView) source;
                if (PermissionDialogHelper.checkMainThread(emitter)) {
                    // The listener is handed to onSubscribe before it is registered, so downstream
                    // can dispose before any event arrives.
                    ViewClickListener listener = new ViewClickListener(view, emitter);
                    emitter.onSubscribe(listener);
                    view.setOnClickListener(listener);
                }
                return;
            }
            case 1: {
                MarkReadRecyclerView view = (MarkReadRecyclerView) source;
                if (PermissionDialogHelper.checkMainThread(emitter)) {
                    MarkReadLayoutListener listener = new MarkReadLayoutListener(view, emitter);
                    emitter.onSubscribe(listener);
                    view.addOnLayoutChangeListener(listener);
                }
                return;
            }
            case 2:
                ((Subject) source).addObserver(new ForwardingObserver(emitter));
                return;
            case 3: {
                CacheWriter observer = new CacheWriter(emitter);
                emitter.onSubscribe(observer);
                // An exception thrown while subscribing goes to the observer as an error instead
                // of escaping.
                try {
                    ((ObservableOnSubscribe) source).subscribe(observer);
                } catch (Throwable e) {
                    AppUtils.throwIfFatal(e);
                    observer.signalError(e);
                }
                return;
            }
            case 4: {
                Throwable error;
                try {
                    // The callable supplies the error to emit; the value must be non-null.
                    Object value = ((Callable) this.source).call();
                    ObjectHelper.requireNonNull(value, "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
                    error = (Throwable) value;
                } catch (Throwable e) {
                    error = e;
                    AppUtils.throwIfFatal(error);
                }

                // onSubscribe always comes before onError, even when the callable itself threw.
                emitter.onSubscribe(EmptyDisposable.INSTANCE);
                emitter.onError(error);
                return;
            }
            case 5: {
                Object[] array = (Object[]) this.source;
                ArrayEmitter re = new ArrayEmitter(emitter, array);
                emitter.onSubscribe(re);
                // When fused, the downstream pulls items itself, so nothing is pushed here.
                if (!re.fused) {
                    int length = array.length;

                    for (int index = 0; index < length && !re.disposed; ++index) {
                        Object element = array[index];
                        // A null element ends the stream with an error naming its index; later
                        // elements are never sent.
                        if (element == null) {
                            re.downstream.onError(new NullPointerException(OooO00o_2.OooOO0(index, "The element at index ", " is null")));
                            return;
                        }

                        re.downstream.onNext(element);
                    }

                    if (!re.disposed) {
                        re.downstream.onComplete();
                    }
                }

                return;
            }
            default: {
                EmptyDisposable empty = EmptyDisposable.INSTANCE;
                Iterator iterator;
                boolean hasNext;
                try {
                    iterator = ((ArrayList) this.source).iterator();
                    hasNext = iterator.hasNext();
                } catch (Throwable e) {
                    AppUtils.throwIfFatal(e);
                    emitter.onSubscribe(empty);
                    emitter.onError(e);
                    return;
                }

                // An empty list completes at once without any onNext.
                if (!hasNext) {
                    emitter.onSubscribe(empty);
                    emitter.onComplete();
                } else {
                    IteratorEmitter action = new IteratorEmitter(emitter, iterator);
                    emitter.onSubscribe(action);
                    if (!action.fused) {
                        Object item;
                        boolean more;
                        do {
                            if (action.disposed) {
                                return;
                            }

                            try {
                                item = action.iterator.next();
                                ObjectHelper.requireNonNull(item, "The iterator returned a null value");
                            } catch (Throwable e) {
                                AppUtils.throwIfFatal(e);
                                action.downstream.onError(e);
                                return;
                            }

                            action.downstream.onNext(item);
                            // Disposal is checked again after onNext, because downstream may
                            // dispose while handling an item.
                            if (action.disposed) {
                                return;
                            }

                            try {
                                // Exceptions from next or hasNext become onError, and nothing
                                // follows them.
                                more = action.iterator.hasNext();
                            } catch (Throwable e) {
                                AppUtils.throwIfFatal(e);
                                action.downstream.onError(e);
                                return;
                            }
                        } while (more);

                        if (!action.disposed) {
                            action.downstream.onComplete();
                        }
                    }
                }
                return;
            }
        }
    }
}
