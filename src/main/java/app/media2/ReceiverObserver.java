/*
 * Acts on two untyped fields whose meaning depends on the method called. As an observer,
 * onSubscribe first passes the Disposable to the Consumer in receiver and then to the Tracker in
 * context; a failing consumer sets disposed, which afterwards drops onSuccess and sends onError to
 * reportError. unregisterReceiver treats the pair as an Android Context and EventReceiver.
 * subscribe treats them as a file path and an upload token and, after validation, submits an
 * upload task to the worker pool. Files over 4 MB are read through a RandomAccessFile; smaller
 * ones are first read fully into memory.
 */
package app.media2;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import function.Consumer;

import http.HttpResponse;

import app.util3.CommonUtils;

import app.errors.AppUtils;

import storage.BitmapTransform;
import storage.BrandLogoMatcher;
import storage.Callback2;
import storage.Continuation;
import storage.NextStepClickHandler;

import app.thread.ThreadUtils;

import app.cache.DiskCache;

import core.EventReceiver;

import app.util4.MultiTypeWrapper;

import app.network.sign.PushMessageProxy;

import disposable.Disposable;

import emitters.DefaultEmitter;

import app.bundle.BaseHelper;

import reactive.LabelContent;
import reactive.ModalSheetHolder;
import reactive.Tracker;

import upload.BluetoothViewState;
import upload.CountDownApplication;
import upload.DefaultVipClickIntentFactory;

import disposal.DisposedState;
import disposal.EmptyDisposable;
import disposal.SubscribeCallback;

import app.bufferpool.UpdateManager;

/**
 * 接收观察者
 * <p>
 * 实现了多个接口：Tracker, LabelContent
 *
 */
public final class ReceiverObserver implements Tracker, LabelContent {

    /**
     * Set when the consumer in onSubscribe throws. unregisterReceiver acts only while it is true
     * and clears it afterwards.
     */
    public boolean disposed;
    public Object context;
    public Object receiver;

    public ReceiverObserver(Object upstream, Object downstream) {
        this.context = upstream;
        this.receiver = downstream;
    }

    public ReceiverObserver() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Tracker tracker = (Tracker) context;
        try {
            Consumer consumer = (Consumer) receiver;
            // If accept throws, the catch block below ends the subscription.
            consumer.accept(disposable);
        } catch (Throwable error) {
            // Any error that throwIfFatal rethrows escapes here; other errors are handled below.
            AppUtils.throwIfFatal(error);
            disposed = true;
            // Disposes the upstream and still gives the tracker an EmptyDisposable, so it sees
            // onSubscribe before onError.
            disposable.dispose();
            tracker.onSubscribe(EmptyDisposable.INSTANCE);
            tracker.onError(error);
            return;
        }
        tracker.onSubscribe(disposable);
    }

    public void unregisterReceiver() {
        EventReceiver toUnregister = (EventReceiver) receiver;
        Context fromContext = (Context) context;
        if (disposed) {
            // Clearing the flag after unregistering makes a second call do nothing.
            fromContext.unregisterReceiver(toUnregister);
            disposed = false;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (disposed) {
            // The tracker already received onError when subscription failed, so later errors are
            // reported rather than delivered again.
            BaseHelper.reportError(throwable);
        } else {
            ((Tracker) context).onError(throwable);
        }
    }


    @Override
    public void onSuccess(Object t) {
        if (!disposed) {
            ((Tracker) context).onSuccess(t);
        }
    }

    @Override
    public void subscribe(ModalSheetHolder apply) {
        // 第一步：创建取消回调
        CountDownApplication applicationCountDown = new CountDownApplication(this);
        DefaultEmitter emitter = (DefaultEmitter) apply;
        // 第二步：将取消回调设置到发射器上
        DisposedState.set(emitter, new SubscribeCallback(applicationCountDown));

        // Its configuration supplies the queue (first), the optional DiskCache (second) and the
        // key generator (third) used below.
        Callback2 callback2 = (Callback2) DefaultVipClickIntentFactory.instance.getValue();
        // In subscribe, context holds the file path and receiver holds the token.
        String fromKey = (String) context;
        String byTag = (String) receiver;
        // callback3 wraps the emitter and receives every completion, including the error responses
        // below.
        MultiTypeWrapper callback3 = new MultiTypeWrapper(emitter, 23);

        BluetoothViewState receiver = new BluetoothViewState();
        MultiTypeWrapper callback4 = new MultiTypeWrapper(this, 24);

        PushMessageProxy proxy2 = new PushMessageProxy(receiver, callback4);

        callback2.getClass();
        UpdateManager info = callback2.configuration;
        // The request is checked first with the path string and then with the File. A positive
        // check ends subscribe without submitting any task.
        if (!Callback2.isInvalidRequest(byTag, fromKey, callback3)) {
            File file = new File(fromKey);
            region.CountDownApplication n = (region.CountDownApplication) info.first;
            if (!Callback2.isInvalidRequest(byTag, file, callback3)) {
                UpdateManager callback4_2 = UpdateManager.parseToken(byTag);
                // An unparseable token completes at once with code -5 and stops here.
                if (callback4_2 == null) {
                    Callback2.complete(byTag, HttpResponse.create(-5, "invalid token"), null, null, callback3);
                    return;
                }
                CommonUtils.enqueueTask(n, callback4_2);
                // 大于 4MB 的文件交给分块上传任务，否则整体读入内存上传
                if (file.length() > 4194304) {
                    String str3;
                    // A key is generated for the file only when a disk cache is configured;
                    // otherwise the task gets a null key.
                    if ((DiskCache) info.second != null) {
                        str3 = ((Continuation) info.third).generateKey(file);
                    } else {
                        str3 = null;
                    }
                    BrandLogoMatcher callback35 = new BrandLogoMatcher(callback2, byTag, callback3, 1);
                    DiskCache diskCache = (DiskCache) info.second;
                    String name = file.getName();
                    NextStepClickHandler uploadTask = new NextStepClickHandler(file, null, name, callback4_2, proxy2, info, diskCache, str3, callback35);
                    RandomAccessFile raf = null;
                    try {
                        raf = new RandomAccessFile(file, "r");
                    } catch (FileNotFoundException e4) {
                        // 打开失败时任务不带文件句柄
                    }
                    uploadTask.randomAccessFile = raf;
                    ThreadUtils.WORKER_POOL.submit(uploadTask);
                    return;
                }
                // The int cast cannot overflow, because file.length() is at most 4194304 on this
                // path.
                byte[] bArr = new byte[((int) file.length())];
                HttpResponse response;
                RandomAccessFile raf = null;
                try {
                    raf = new RandomAccessFile(file, "r");
                    raf.read(bArr);
                    response = null;
                } catch (IOException e11) {
                    // A read failure becomes a -7 response, which is completed below instead of
                    // starting an upload.
                    response = HttpResponse.create(-7, "get upload file data error");
                } finally {
                    if (raf != null) {
                        try {
                            raf.close();
                        } catch (IOException e16) {
                            // 关闭失败时忽略
                        }
                    }
                }
                if (response == null) {
                    String name = file.getName();
                    // The token is parsed again on this path; a null result completes with -5.
                    UpdateManager info2 = UpdateManager.parseToken(byTag);
                    if (info2 == null) {
                        Callback2.complete(byTag, HttpResponse.create(-5, "invalid token"), null, null, callback3);
                    } else {
                        CommonUtils.enqueueTask(n, info2);
                        BrandLogoMatcher callback36 = new BrandLogoMatcher(callback2, byTag, callback3, 0);
                        BitmapTransform taskCacheData = new BitmapTransform(null, bArr, name, info2, proxy2, info, null, null, callback36);
                        // The task was built with the byte array and no File, and this flag marks
                        // that it uploads from bytes.
                        taskCacheData.fromBytes = true;
                        ThreadUtils.WORKER_POOL.submit(taskCacheData);
                    }
                } else {
                    Callback2.complete(byTag, response, null, null, callback3);
                }
            }
        }
    }
}
