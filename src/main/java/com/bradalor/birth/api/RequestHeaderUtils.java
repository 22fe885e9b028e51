/*
 * Builds a new header map on each call, holding a User-Agent made from device and app details and
 * an Authorization value taken from the application's device id.
 */
package com.bradalor.birth.api;

import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.utils.PhoneAnalyser;

import java.util.HashMap;
import java.util.Map;

public class RequestHeaderUtils {

	public static Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		StringBuffer userAgent = new StringBuffer();
		// Fields are joined with ";", but the app version name runs straight into "Birth;1.0" with
		// no separator between them.
		userAgent.append(PhoneAnalyser.readDeviceVersion()).append(";")
				.append(PhoneAnalyser.readAndroidVersion()).append(";")
				.append(AppApplication_.getInstance().getAppVersionName())
				.append("Birth;1.0");
		
		headers.put("User-Agent", userAgent.toString());
		headers.put("Authorization", AppApplication_.getInstance().getDeviceId_2());
		return headers;
	}

}
