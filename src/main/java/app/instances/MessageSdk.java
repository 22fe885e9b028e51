/*
 * Hands out one MessageSdk per package name from a static cache. getInstance switches to the
 * application context when there is one and delegates to getOrCreate, which builds an InstanceImpl
 * on the first request under a shared lock.
 */
package app.instances;

import android.content.Context;

import java.util.HashMap;

import app.core.Settings2;

import app.impl.InstanceImpl;

public abstract class MessageSdk implements Settings2 {

    public static final Object lock = new Object();
    public static final HashMap instances = new HashMap();

    public static MessageSdk getInstance(Context ctx) {
        // Prefers the application context so the cached instance keeps it rather than the caller's
        // context.
        Context appContext = ctx.getApplicationContext();
        if (appContext != null) {
            ctx = appContext;
        }
        return getOrCreate(ctx, ctx.getPackageName());
    }

    public static MessageSdk getOrCreate(Context ctx, String packageName) {
        MessageSdk instance;
        synchronized (lock) {
            HashMap map = instances;
            // Lookup and insert share one lock, so concurrent first calls create one instance, and
            // later callers get it back even with another Context.
            instance = (MessageSdk) map.get(packageName);
            if (instance == null) {
                instance = new InstanceImpl(ctx, packageName);
                map.put(packageName, instance);
            }
        }
        return instance;
    }

    @Override
    public abstract Context getContext();

    @Override
    public abstract String getIdentifier();
}
