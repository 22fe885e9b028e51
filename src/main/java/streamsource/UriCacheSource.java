/*
 * Serves an input stream for an Android Uri, reusing a cached entry from UpdateManager when one
 * exists. Content URIs are keyed by their full string and others by their path. Opening tries the
 * cached entry, then UpdateManager, and on failure the ContentResolver directly.
 */
package streamsource;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import app.bufferpool.CacheEntry;
import app.bufferpool.UpdateManager;
import app.bootstrap.ContextHolder;

public final class UriCacheSource extends CacheSource {
    public final ContextHolder holder;
    public final Uri uri;
    public final int version;

    public UriCacheSource(ContextHolder holder, Uri uri, int ver) {
        this.holder = holder;
        this.uri = uri;
        this.version = ver;
    }

    @Override
    public final int getVersion() {
        return version;
    }

    @Override
    public final String getKey() {
        String uriStr = uri.toString();
        if (!TextUtils.isEmpty(uriStr) && uriStr.startsWith("content://")) {
            return uri.toString();
        }
        return uri.getPath();
    }

    @Override
    public final InputStream openStream() {
        ContextHolder holderRef = holder;
        UpdateManager um = UpdateManager.getInstance();
        ContentResolver cr = ((Context) holderRef.context).getContentResolver();
        try {
            // The cache lookup uses the full URI string, not getKey, so for non-content URIs the
            // two keys differ.
            CacheEntry entry = (CacheEntry) ((ConcurrentHashMap) um.second).get(uri.toString());
            if (entry != null) {
                entry.reset();
                return entry;
            }
            return um.openUriStream(cr, uri);
        } catch (Exception e) {
            try {
                return cr.openInputStream(uri);
            } catch (Exception e2) {
                e2.printStackTrace();
                return um.openUriStream(cr, uri);
            }
        }
    }
}
