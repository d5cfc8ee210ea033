/*
 * Holds a list of Sample points for a security, at a given period and adjust type, with a start
 * time, a limit, a count and an after-hours setting. Two streams match on the security, the
 * period, the adjust type and the flag. Whenever after-hours data is included, the flag is forced
 * to false, both in a constructor and in setIncludeAfterHours. copyFrom takes the count, the
 * points, the start time, the limit and the after-hours setting from a matching stream. clone()
 * picks the constructor according to the after-hours setting.
 */
package app.stream;

import app.cache.error.ErrorInfo;
import model.measure.Sample;
import app.security.Security;

import com.gf.mobile.model.domain.base.DomainFlaggedData;
import com.gf.mobile.model.domain.base.DomainData;

import java.util.List;

public class KLineStream extends DomainFlaggedData
{
	private Security security;
	private int count;
	private int period;
	private int adjustType;
	private long startTime;
	private int limit;
	private List<Sample> points;
	private ErrorInfo config;
	private boolean includeAfterHours;

	public KLineStream(int exchange, String code, int period, int adjustType, long startTime,
					   int count, boolean flag)
	{
		// Wraps the exchange and code in a new Security and delegates to the six-argument
		// constructor.
		this(new Security(exchange, code), period, adjustType, startTime, count, flag);
	}

	public KLineStream(Security security, int period, int adjustType, long startTime, int count,
					   boolean flag)
	{
		this.security = security;
		this.period = period;
		this.adjustType = adjustType;
		this.startTime = startTime;
		// The count argument is stored as limit. The count field stays 0 until setCount or
		// copyFrom sets it.
		this.limit = count;
		this.flag = flag;
	}

	public KLineStream(Security security, int period, int adjustType, long startTime, int count,
					   boolean flag, boolean includeAfterHours)
	{
		this.security = security;
		this.period = period;
		this.adjustType = adjustType;
		this.startTime = startTime;
		this.limit = count;

		// Turning on after-hours data overrides the flag that was passed in: a flag of true with
		// includeAfterHours true ends up false.
		if(includeAfterHours)
		{
			this.flag = false;
		}
		else
		{
			this.flag = flag;
		}

		this.includeAfterHours = includeAfterHours;
	}

	@Override
	protected void copyFrom(DomainData original)
	{
		// A non-matching original is ignored without error.
		if(!matches(original))
		{
			return;
		}

		super.copyFrom(original);
		KLineStream stream = (KLineStream)original;
		count = stream.count;
		// The points list is shared by reference, not copied.
		points = stream.points;
		startTime = stream.startTime;
		limit = stream.limit;
		includeAfterHours = stream.includeAfterHours;
	}

	protected boolean matches(DomainData domainData)
	{
		if(this == domainData)
		{
			return true;
		}

		if(domainData instanceof KLineStream)
		{
			KLineStream stream = (KLineStream)domainData;

			// The start time, the limit and the after-hours setting take no part in matching.
			if(security.isSameSecurity(stream.security) && period == stream.period &&
					adjustType == stream.adjustType && flag == stream.flag)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public ErrorInfo getError()
	{
		// Returns the error field inherited from the base class.
		return error;
	}

	@Override
	public String key()
	{
		return formatKey(security.getExchange(), security.getCode(), period, adjustType, flag,
				includeAfterHours);
	}

	@Override
	public DomainData clone()
	{
		// Using the seven-argument constructor only when after-hours data is on keeps that
		// setting, together with its forced-false flag, in the copy. copyFrom then fills in the
		// data from this stream.
		KLineStream stream;
		if(includeAfterHours)
		{
			stream = new KLineStream(security, period, adjustType, startTime, limit, flag,
					includeAfterHours);
		}
		else
		{
			stream = new KLineStream(security, period, adjustType, startTime, limit, flag);
		}

		stream.copyFrom(this);
		return stream;
	}

	public static String formatKey(int exchange, String code, int period, int adjustType,
								   boolean isSubscribed, boolean afterHour)
	{
		// Exchange 1, code "00700", period 5 and adjust type 1 give "KLineStream->1:00700:5:1".
		// The flag and after-hours arguments do not appear in the string.
		return "KLineStream->" + exchange + ":" + code + ":" + period + ":" + adjustType;
	}

	public boolean isIncludeAfterHours()
	{
		return includeAfterHours;
	}

	public int getLimit()
	{
		return limit;
	}

	public List<Sample> getPoints()
	{
		return points;
	}

	public int getAdjustType()
	{
		return adjustType;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public Security getSecurity()
	{
		return security;
	}

	public int getCount()
	{
		return count;
	}

	public int getPeriod()
	{
		return period;
	}

	public void setIncludeAfterHours(boolean afterHours)
	{
		includeAfterHours = afterHours;

		// Turning after-hours data on clears the flag, but turning it off leaves the flag as it
		// was.
		if(afterHours)
		{
			setFlag(false);
		}
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setPoints(List<Sample> points)
	{
		this.points = points;
	}
}
