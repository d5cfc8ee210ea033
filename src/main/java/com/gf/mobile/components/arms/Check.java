/*
 * Null-safe emptiness tests: a null or zero-length string is empty, a blank string such as " " is
 * not, and a collection is not empty only when it is non-null and holds an element.
 */
package com.gf.mobile.components.arms;

import java.util.Collection;

/**
 * Empty checks used by the plugin library.
 */
public class Check {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
