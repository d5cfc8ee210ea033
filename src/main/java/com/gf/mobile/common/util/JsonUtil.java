/*
 * Empty class with no members or behavior.
 */
package com.gf.mobile.common.util;

public class JsonUtil {
}
