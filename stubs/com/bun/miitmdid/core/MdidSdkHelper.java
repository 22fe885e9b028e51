// Stand-in for the MSA OAID SDK (com.bun.miitmdid, vendor download, not served by the registry):
// no certificate is accepted and no device is supported, so the listener hears "unsupported", no id.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {
    /** Result of InitSdk: the device offers no ids. */
    private static final int NOT_SUPPORTED = -1;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String certificate) {
        return false;
    }

    public static int InitSdk(Context context, boolean debug, IIdentifierListener listener) {
        if (listener != null) {
            listener.onSupport(new Unsupported());
        }
        return NOT_SUPPORTED;
    }

    private static final class Unsupported implements IdSupplier {
        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public boolean isLimited() {
            return false;
        }

        @Override
        public String getOAID() {
            return null;
        }

        @Override
        public String getVAID() {
            return null;
        }

        @Override
        public String getAAID() {
            return null;
        }
    }
}
