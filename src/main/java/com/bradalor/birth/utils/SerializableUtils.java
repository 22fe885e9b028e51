/*
 * Unboxes Serializable values into wrapper types, mapping null to null. Each method casts to one
 * exact type, so a value of any other type throws ClassCastException.
 */
package com.bradalor.birth.utils;

import java.io.Serializable;
import java.util.Date;

/**
 * 用于将Serializable转换为各种类型的工具类
 */
public class SerializableUtils {
	public static Long toLong(Serializable s) {
		// No widening is done: an Integer passed here throws rather than becoming a Long.
		return s == null ? null : ((Long) s).longValue();
	}

	public static Integer toInteger(Serializable s) {
		return s == null ? null : ((Integer) s).intValue();
	}

	public static Date toDate(Serializable s) {
		// A plain cast returns the same Date object, not a copy.
		return s == null ? null : (Date) s;
	}

	public static Double toDouble(Serializable s) {
		return s == null ? null : ((Double) s).doubleValue();
	}

	public static Boolean toBoolean(Serializable s) {
		return s == null ? null : ((Boolean) s).booleanValue();
	}

	public static Float toFloat(Serializable s) {
		return s == null ? null : ((Float) s).floatValue();
	}


}
