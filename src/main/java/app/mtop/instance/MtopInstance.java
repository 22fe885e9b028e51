/*
 * Mutable per-instance record keyed by instanceKey, the only final scalar field. It holds the
 * Android context, the Mtop handle, the stores, the environment, client identifiers, limits and
 * collections of listeners and processors. Every other field is public, so outside code fills or
 * replaces it after construction. The collections use concurrent types and sessionHolder is
 * volatile, so those fields can be shared between threads.
 */
package app.mtop.instance;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.intf.Mtop;

import app.input.BoxInputRecomposer;

import app.store.ConfigStore;

import app.util4.MultiTypeWrapper;

import app.network.sign.PushMessageProxy;

/**
 * Configuration and runtime state of one Mtop instance.
 */
public final class MtopInstance {
    public final String instanceKey;                    //实例键
    public Context context;                             //Android Context
    public Mtop mtop;                                   //mtop实例
    public MultiTypeWrapper cacheStore;
    public ConfigStore configStore;
    public EnvModeEnum envMode = EnvModeEnum.ONLINE;    //环境模式，默认是线上环境
    public String appKey;
    public String ttid;
    public String deviceId;
    public String appVersion;
    public int threadCount = 1;                         //默认 1
    public int retryLimit = 0;                          //默认 0
    public int timeoutMillis = 0;                       //默认 0


    public final AtomicBoolean initialized = new AtomicBoolean(true);     //默认 true
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public final ConcurrentHashMap registeredProcessors = new ConcurrentHashMap();
    public final ConcurrentHashMap registeredListeners = new ConcurrentHashMap();

    /**
     * Volatile, so a value written by one thread is visible to readers on other threads.
     */
    public volatile PushMessageProxy sessionHolder;

    public final BoxInputRecomposer defaultConfig = new BoxInputRecomposer();
    /**
     * Starts at 0 and is not changed by any code in this class.
     */
    public int sequence;

    /**
     * Sets the key and nulls both stores. All other fields keep the values from their
     * declarations.
     */
    public MtopInstance(String instanceKey) {
        // allocations whose results are not kept
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new AtomicBoolean(false);
        cacheStore = null;
        configStore = null;
        this.instanceKey = instanceKey;
    }
}
