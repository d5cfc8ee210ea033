/*
 * Adds to QuoteDetail a depth, a start and end time, open, high and low prices, an interval, and
 * source and target PageData references. Each field is set on its own with no checks; only the
 * interval has a public getter.
 */
package app.security.detail;

import app.cache.model.PageData;

public class ExtendedQuoteDetail extends QuoteDetail
{
	protected int depth;
	/**
	 * The two times are stored as given, and nothing checks that the start comes before the end.
	 */
	protected long startTime;
	protected long endTime;
	protected double open;
	protected double high;
	protected double low;
	protected int interval;
	protected PageData source;
	protected PageData target;

	public void setSource(PageData _source)
	{
		source = _source;
	}

	public void setStartTime(long _startTime)
	{
		startTime = _startTime;
	}

	public void setDepth(int _depth)
	{
		depth = _depth;
	}

	public void setOpen(double _open)
	{
		open = _open;
	}

	public void setHigh(double _high)
	{
		high = _high;
	}

	public int getInterval()
	{
		return interval;
	}

	public void setEndTime(long value)
	{
		endTime = value;
	}

	public void setTarget(PageData value)
	{
		target = value;
	}

	public void setLow(double _low)
	{
		low = _low;
	}

	public void setInterval(int _interval)
	{
		interval = _interval;
	}
}
