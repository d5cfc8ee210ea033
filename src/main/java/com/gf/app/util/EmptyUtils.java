/*
 * Null and emptiness checks for text and collections: null or zero length counts as empty, and
 * each positive form negates its counterpart.
 */
package com.gf.app.util;

import java.util.Collection;

public class EmptyUtils {

    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * A bare null literal matches both isEmpty overloads, so callers must cast it to pick one.
     */
    public static boolean isEmpty(CharSequence text) {
        return isNull(text) || text.length() == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return isNull(collection) || collection.isEmpty();
    }

}
