/*
 * Reads a resource from res/raw into a UTF-8 string, returning null for a null context, a negative
 * id, or any failure while reading.
 */
package com.bradalor.birth.utils;

import android.content.Context;

import java.io.InputStream;

/**
 * 打开并读取res/raw/下的文件工具类
 */
public class RawFileUtils {
	/**
	 * The private constructor keeps this static-only class from being instantiated.
	 */
	private RawFileUtils() {

	}

	/**
	 * 将res/raw/下指定文件的内容读取为String返回
	 * 
	 * @param context
	 *            操作的上下文对象
	 * @param resId
	 *            R.raw.XXX
	 * @return 该文件的文本
	 */
	public static String readFileFromRaw(final Context context, final int resId) {
		if (context == null || resId < 0) {
			return null;
		}

		String result = null;
		InputStream in = null;
		try {
			in = context.getResources().openRawResource(resId);
			// The buffer is sized by available() and filled by a single read call.
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			// Bytes are decoded as UTF-8, whatever the platform default charset is.
			result = new String(buffer, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
