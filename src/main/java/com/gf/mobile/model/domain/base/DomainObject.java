/*
 * Base type; describe returns the fixed text DomainObject unless overridden.
 */
package com.gf.mobile.model.domain.base;

public abstract class DomainObject {
	public String describe() {
		return "DomainObject";
	}
}
