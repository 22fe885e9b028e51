/*
 * Finish step for a download, used as a Kotlin Function0. When invoked, it sends the file's
 * absolute path as an item on the emitter and then completes that stream.
 */
package app.download;

import java.io.File;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Completion step that gives the file's absolute path to the cache and then calls OooO0OO on it.
 * It always returns Unit.INSTANCE.
 */
public final class PathWriteTask implements Function0
{
    /**
     * This is the subscriber's emitter, so the path goes straight to whoever subscribed to the
     * Observable.
     */
    public final ObservableEmitter cache;
    public final File file;
    public final int mode;

    public PathWriteTask(ObservableEmitter cacheWriter, File file, int i)
    {
        mode = i;
        cache = cacheWriter;
        this.file = file;
    }

    @Override
    public final Object invoke()
    {
        String path;
        // Every branch runs the same steps, so the mode never changes the outcome. Modes 0 to 5
        // and any other value all emit the path and complete.
        switch(mode) {
            default: {
                path = file.getAbsolutePath();
                cache.onNext(path);
                // Completion must follow onNext; an RxJava emitter ignores items sent after
                // onComplete, so reversing the order would lose the path.
                cache.onComplete();
                break;
            }
            case 5: {
                path = file.getAbsolutePath();
                cache.onNext(path);
                cache.onComplete();
                break;
            }
            case 4: {
                path = file.getAbsolutePath();
                cache.onNext(path);
                cache.onComplete();
                break;
            }
            case 3: {
                path = file.getAbsolutePath();
                cache.onNext(path);
                cache.onComplete();
                break;
            }
            case 2: {
                path = file.getAbsolutePath();
                cache.onNext(path);
                cache.onComplete();
                break;
            }
            case 1: {
                path = file.getAbsolutePath();
                cache.onNext(path);
                cache.onComplete();
                break;
            }
            case 0: path = file.getAbsolutePath();
                cache.onNext(path);
                cache.onComplete();
                break;
        }
        return Unit.INSTANCE;
    }
}
