/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.gf.module_react_native.module.quote.object.quote;

public class CapflowProto {
}
