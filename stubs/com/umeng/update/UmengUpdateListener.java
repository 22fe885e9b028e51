// Stand-in for the legacy Umeng update SDK (com.umeng.update, discontinued jar; no Maven coordinate):
// told the result of an update check.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
