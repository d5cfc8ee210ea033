package com.gf.mobile.model.domain.base;

import app.cache.error.ErrorInfo;

import com.gf.mobile.model.domain.callback.DomainError;

import java.util.TreeMap;

/**
 * Base of every stream. key() identifies the stream in DomainManager and also serves as
 * toString().
 */
public abstract class DomainData extends DomainObject {

	/**
	 * 错误信息
	 */
	protected ErrorInfo error;

	/**
	 * 数据源，通过网络或本地缓存
	 */
	protected DomainDataSource source = DomainDataSource.UNKONW;

	/**
	 * 数据请求事件序列
	 */
	protected TreeMap<Long, String> timeline = new TreeMap<Long, String>();

	/**
	 * <p>
	 * 描述：记录数据事件
	 * </p>
	 * <p>
	 * 参数：@param time
	 * 
	 * @param t
	 */
	public void recordEvent(long time, String t) {
		// Events are keyed by millisecond, so two events in the same millisecond keep only the
		// later label.
		synchronized (timeline) {
			timeline.put(time, t);
		}
	}

	/**
	 * <p>
	 * 描述：clear domain event line
	 * </p>
	 */
	public void clearTimeline() {
		synchronized (timeline) {
			timeline.clear();
		}
	}

	public ErrorInfo getError() {
		return error;
	}

	public DomainDataSource getSource() {
		return source;
	}

	/**
	 * <p>
	 * 描述：get inner timeline
	 * </p>
	 * <p>
	 * 参数：@return
	 */
	public TreeMap<Long, String> getTimeline() {
		// Returns the live map, so readers that do not hold the timeline lock may see it change.
		return timeline;
	}

	public abstract String key();

	@Override
	public String toString() {
		return key();
	}

	@Override
	public abstract DomainData clone();

	/**
	 * <p>
	 * 描述：Add timeline data
	 * </p>
	 * <p>
	 * 参数：@param line
	 */
	public void addTimeline(TreeMap<Long, String> line) {
		synchronized (timeline) {
			timeline.putAll(line);
		}
	}

	/**
	 * <p>
	 * 描述：copy from old
	 * </p>
	 * <p>
	 * 参数：@param oldObj
	 */
	protected void copyFrom(DomainData oldObj) {
		// Shallow copy: the ErrorInfo object is shared, and the timeline is replaced rather than
		// merged.
		this.error = oldObj.error;
		this.source = oldObj.getSource();
		this.clearTimeline();
		this.addTimeline(oldObj.getTimeline());
	}

	/**
	 * <p>
	 * 描述：set data source , by network response,db,or network push
	 * </p>
	 * <p>
	 * 参数：@param source
	 */
	public void setSource(DomainDataSource source) {
		this.source = source;
	}

	/**
	 * <p>
	 * 描述：set error info  
	 * </p>
	 * <p>参数：@param errorInfo
	 */
	public void setError(ErrorInfo errorInfo) {
		this.error = errorInfo;
	}

	/**
	 * <p>
	 * 描述：quick set error object 
	 * </p>
	 * <p>参数：@param error
	 * <p>参数：@param code
	 * <p>参数：@param desc
	 */
	public void setErrorInfo(DomainError error, int code, String desc) {
		// Always replaces any earlier error with a new ErrorInfo.
		this.error = new ErrorInfo(error, code, desc);
	}

}
