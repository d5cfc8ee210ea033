/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.gf.mobile.model.domain.base;

class DomainPlaceholder {
}
