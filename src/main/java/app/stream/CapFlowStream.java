/*
 * Holds measurement data for a security over a period, with a flag. Two streams match only when
 * they have the same security (code compared ignoring case), the same period and the same flag.
 * copyFrom takes the threshold and the detail only from a matching stream. clone() builds a copy
 * with the same identity and then fills it through copyFrom.
 */
package app.stream;

import model.measure.Measurement;
import app.security.Security;

import com.gf.mobile.model.domain.base.DomainFlaggedData;
import com.gf.mobile.model.domain.base.DomainData;

public class CapFlowStream extends DomainFlaggedData
{
	private Security security;
	private int period = 0;
	private int threshold;
	private Measurement detail;

	public CapFlowStream(int exchange, String code, int period, boolean flag)
	{
		// Wraps the exchange and code in a new Security and delegates to the other constructor.
		this(new Security(exchange, code), period, flag);
	}

	public CapFlowStream(Security security, int period, boolean flag)
	{
		this.security = security;
		this.period = period;
		this.flag = flag;
	}

	@Override
	protected void copyFrom(DomainData original)
	{
		// A non-matching original is ignored without error, and even the base-class fields stay
		// unchanged.
		if(!matches(original))
		{
			return;
		}

		super.copyFrom(original);
		CapFlowStream update = (CapFlowStream)original;
		threshold = update.threshold;
		detail = update.detail;
	}

	protected boolean matches(DomainData domainData)
	{
		if(this == domainData)
		{
			return true;
		}

		if(domainData instanceof CapFlowStream)
		{
			CapFlowStream capFlowStream = (CapFlowStream)domainData;

			// isSameSecurity makes the code comparison ignore case, so 1:"abc" and 1:"ABC" match
			// here.
			if(security.isSameSecurity(capFlowStream.security) && period == capFlowStream.period &&
					flag == capFlowStream.flag)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public String key()
	{
		return formatKey(security.getExchange(), security.getCode(), period, flag);
	}

	@Override
	public DomainData clone()
	{
		// The copy shares the same Security instance and passes matches, so copyFrom fills in the
		// threshold and the detail. The detail object itself is shared, not duplicated.
		CapFlowStream copy = new CapFlowStream(security, period, flag);
		copy.copyFrom(this);
		return copy;
	}

	public static String formatKey(int exchange, String code, int period, boolean flag)
	{
		// Exchange 1, code "00700" and period 5 give "CapFlowStream->1:00700:5". The flag is a
		// parameter but does not appear in the string, so streams that differ only by flag share a
		// key even though matches tells them apart.
		return "CapFlowStream->" + exchange + ":" + code + ":" + period;
	}

	public Measurement getDetail()
	{
		return detail;
	}

	public Security getSecurity()
	{
		return security;
	}

	public int getThreshold()
	{
		return threshold;
	}

	public int getPeriod()
	{
		return period;
	}

	public void setThreshold(int threshold)
	{
		this.threshold = threshold;
	}

	public void setDetail(Measurement detail)
	{
		this.detail = detail;
	}
}
