// Stand-in for the TopOn (AnyThink) ad SDK (vendor repo, not served by the registry):
// why no ad came.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String fullErrorInfo;

    /** code is TopOn's error code, e.g. "4001" for no ad filled. */
    public AdError(String code, String fullErrorInfo) {
        this.code = code;
        this.fullErrorInfo = fullErrorInfo;
    }

    public String getCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return fullErrorInfo;
    }

    @Override
    public String toString() {
        return fullErrorInfo;
    }
}
