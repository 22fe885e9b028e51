package com.bradalor.birth.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.ResponseDelivery;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.utils.StorageUtils;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Utility class for setting up the cache and default network implementation for
 * the library based on okhttp3.
 */
public class OkVolley extends Volley {
    /** Default on-disk cache directory. */
    private static final String DEFAULT_CACHE_DIR = "volley";

    /**
     * One disk cache shared by every queue this class creates, so all of them read and write the
     * same directory.
     */
    private static final DiskBasedCache sDiskCache;
    
    static {
    	// Built at class load from AppApplication_.getInstance(), not from the Context passed to
    	// newRequestQueue, so the application instance must exist before first use.
    	File file = new File(StorageUtils.getDefaultCacheDir(AppApplication_.getInstance()), DEFAULT_CACHE_DIR);
    	// 500 * 1024 * 1024 = 524,288,000 bytes (500 MB), which still fits in an int.
    	int maxCacheSize = 500 * 1024 * 1024;
    	sDiskCache = new DiskBasedCache(file, maxCacheSize);
    }

    /**
     * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack An {@link OkHttpStack} to use for the network, or null for default.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context, OkHttpStack stack) {
        // Defaults to four network threads, with responses posted on the main thread.
        return newRequestQueue(context, stack, 4,
        		new ExecutorDelivery(new Handler(Looper.getMainLooper())));
    }

    /**
     * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack An {@link OkHttpStack} to use for the network, or null for default.
     * @param threadPoolSize A int to use for thread pool
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context, OkHttpStack stack, int threadPoolSize) {
    	return newRequestQueue(context, stack, threadPoolSize,
    			new ExecutorDelivery(new Handler(Looper.getMainLooper())));
    }

    /**
     * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack An {@link OkHttpStack} to use for the network, or null for default.
     * @param threadPoolSize A int to use for thread pool
     * @param delivery A {@link ResponseDelivery} used to post responses.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context, OkHttpStack stack,
    		int threadPoolSize, ResponseDelivery delivery) {
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            int versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }

        // A null stack falls back to an OkHttpClient with default builder settings.
        if (stack == null) {
            stack = new OkHttpStackImpl(new OkHttpClient.Builder().build());
        }

        Network network = new OkBasicNetwork(stack);

        // Every queue gets the shared cache; the queue is started here, so callers receive it
        // already running.
        RequestQueue queue = new RequestQueue(sDiskCache, network, threadPoolSize, delivery);
        queue.start();

        return queue;
    }
}
