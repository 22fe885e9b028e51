/*
 * Declares an empty utility class with no members.
 */
package com.bradalor.birth.utils;

public class MapUtils {
}
