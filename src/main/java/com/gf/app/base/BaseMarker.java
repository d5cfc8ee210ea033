/*
 * Declares an empty public class with no fields or methods.
 */
package com.gf.app.base;

public class BaseMarker {
}
