/*
 * Checks for a newer app version through the Umeng update agent, with its automatic popup turned
 * off so this code decides the reaction: an available update opens the update dialog, and each
 * other known status shows a toast.
 */
package com.bradalor.birth.utils;

import android.content.Context;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class UMengSDKUtils {
	public static void checkAppUpdate(final Context context) {
		UmengUpdateAgent.setUpdateAutoPopup(false);
		// Registered before forceUpdate so the check's result reaches this listener; a status
		// outside 0 to 3 matches no case and does nothing.
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(context, updateInfo);
					break;
				case 1: // has no update
					Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
					break;
				case 2: // none wifi
					Toast.makeText(context, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
					break;
				case 3: // time out
					Toast.makeText(context, "请检查网络状况", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
		UmengUpdateAgent.forceUpdate(context);
	}
}
