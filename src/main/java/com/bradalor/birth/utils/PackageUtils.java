/*
 * Wraps PackageManager lookups: whether an intent action has an activity, whether a package is
 * installed, and reading this app's manifest meta-data. It also returns the device model. Lookup
 * failures become false or null rather than exceptions.
 */
package com.bradalor.birth.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

/**
 * 应用程序包相关的辅助类
 */
public class PackageUtils {
	public static boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		// MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones an
		// implicit startActivity can reach.
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	public static boolean isPackageAvailable(Context context, final String packagename) {
		PackageManager packageManager = context.getPackageManager();
		try {
			// Flags 0 asks for no extra details. An uninstalled package throws
			// NameNotFoundException, which is caught and gives false.
			PackageInfo packageInfo = packageManager.getPackageInfo(packagename, 0);
			if (packageInfo != null) {
				return true;
			}
		} catch (NameNotFoundException e) {
		}
		return false;
	}


	//获取AndroidManifest中的meta-data值
	public static String getMetadata(Context context,  String name) {
		try {
			// GET_META_DATA is required, or ai.metaData is left null.
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;

			// Null comes back when the manifest has no meta-data, when the key is missing, or when
			// the value is not a String.
			if (bundle != null)
				return bundle.getString(name);

		} catch (NameNotFoundException e) {
		}
		return null;

	}

	public static String getMobileVersion(){
		// Build.MODEL is the end-user device model name, not a version number.
		return  Build.MODEL;
	}
}
