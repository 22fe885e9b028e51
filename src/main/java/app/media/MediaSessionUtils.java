/*
 * Static wrappers for opening a content URI as an image, creating a media session with extra info,
 * and disabling a window's status bar contrast scrim.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import java.io.FileNotFoundException;

public abstract class MediaSessionUtils {
    public static AssetFileDescriptor openImageAssetFile(ContentResolver cr, Uri uri, Bundle opts)
            throws FileNotFoundException {
        return cr.openTypedAssetFile(uri, "image/*", opts, null);
    }

    public static MediaSession createMediaSession(Context context, String tag, Bundle sessionInfo) {
        return new MediaSession(context, tag, sessionInfo);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
