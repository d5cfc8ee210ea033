package com.gf.mobile.model.domain.base;

/**
 * Adds a single boolean flag, which stays false until setFlag is called.
 */
public abstract class DomainFlaggedData extends DomainData {
	protected boolean flag;

	/**
	 * <p>
	 * 描述：update flag
	 * </p>
	 * <p>
	 * 参数：@param flag
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * <p>
	 * 描述：get current flag status
	 * </p>
	 * <p>
	 * 参数：@return
	 */
	public boolean isFlag() {
		return flag;
	}
}
