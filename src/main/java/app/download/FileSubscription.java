/*
 * Starts a file download when an Observable is subscribed. It calls MediaDownloader.download with
 * the file, the key, a LabelSupplier(10), a PathWriteTask and a ResultDispatcher. The
 * PathWriteTask emits the file's absolute path and then completes. The ResultDispatcher gets the
 * same emitter. The only difference between branches is the pair of mode numbers given to the two
 * helpers.
 */
package app.download;

import java.io.File;

import app.ui.labels.LabelSupplier;

import app.ui.labels.ResultDispatcher;

import io.reactivex.ObservableEmitter;



import io.reactivex.ObservableOnSubscribe;

public final class FileSubscription implements ObservableOnSubscribe
{
    public final File file;
    public final String key;
    public final int mode;

    public FileSubscription(File file, String str, int i)
    {
        mode = i;
        this.file = file;
        key = str;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter)
    {
        // Each case gives PathWriteTask mode n and ResultDispatcher mode n+1. For example, mode 3
        // gives 1 and 2, mode 0 gives 4 and 5, and any mode outside 0 to 4 gives 0 and 1.
        switch(mode) {
            case 0:
                MediaDownloader.download(file, key, new LabelSupplier(10),
                                  new PathWriteTask(emitter, file, 4), new ResultDispatcher(emitter, 5));
                return;
            case 1:
                MediaDownloader.download(file, key, new LabelSupplier(10),
                                  new PathWriteTask(emitter, file, 2), new ResultDispatcher(emitter, 3));
                return;
            case 2:
                MediaDownloader.download(file, key, new LabelSupplier(10),
                                  new PathWriteTask(emitter, file, 3), new ResultDispatcher(emitter, 4));
                return;
            case 3:
                MediaDownloader.download(file, key, new LabelSupplier(10),
                                  new PathWriteTask(emitter, file, 1), new ResultDispatcher(emitter, 2));
                return;
            case 4:
                MediaDownloader.download(file, key, new LabelSupplier(10),
                                  new PathWriteTask(emitter, file, 5), new ResultDispatcher(emitter, 6));
                return;
            default:
                MediaDownloader.download(file, key, new LabelSupplier(10),
                                  new PathWriteTask(emitter, file, 0), new ResultDispatcher(emitter, 1));
                return;
        }
    }
}
