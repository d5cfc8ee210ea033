/*
 * Wraps one SubscriptionSpec and reads every parameter through it. Several getters read spec
 * values whose names differ from the getter's own: getCount reads getLimit, getTotal reads
 * getVolume, getRate reads getKind, getLimit reads getCount, getOffset reads getLevel and getLevel
 * reads getGroupId. Matching is handed to the spec. copyFrom copies the sequence and the quotes
 * into this stream's spec, but only when the other stream matches.
 */
package app.stream;

import app.security.Security;
import app.quote.model.SubscriptionSpec;

import gf.quote.api.client.RankRsp;

import com.gf.mobile.model.domain.base.DomainData;

public class RankStream extends DomainData
{
	public RankRsp rankResponse;
	private SubscriptionSpec detail;

	public RankStream(Security security, int offset, int limit, int rate, int total, int level,
					  int count)
	{
		// The constructor arguments go to the SubscriptionSpec constructor in the order given.
		detail = new SubscriptionSpec(security, offset, limit, rate, total, level, count);
	}

	public RankStream(Security security, int offset, int limit, int rate, int total, int level,
					  int count, boolean active)
	{
		detail = new SubscriptionSpec(security, offset, limit, rate, total, level, count, active);
	}

	public RankStream(SubscriptionSpec detail)
	{
		this.detail = detail;
	}

	public void setRange(int start, int end)
	{
		// Passes the start and end to the spec's setOffset.
		getDetail().setOffset(start, end);
	}

	protected boolean matches(DomainData domainData)
	{
		if(this == domainData)
		{
			return true;
		}

		if(domainData instanceof RankStream)
		{
			RankStream stream = (RankStream)domainData;
			return detail.matchesSpec(stream.detail);
		}

		return false;
	}

	@Override
	public String key()
	{
		// The spec values fill formatKey's parameters in this order: the group id, then kind as
		// rate, level as total, count as level and volume as count. Because formatKey leaves out
		// its groupId parameter, the key reads exchange:code:kind:level:count:volume.
		return formatKey(detail.getOwner().getExchange(), detail.getOwner().getCode(),
				detail.getGroupId(), detail.getKind(), detail.getLevel(), detail.getCount(),
				detail.getVolume());
	}

	@Override
	protected void copyFrom(DomainData original)
	{
		if(!matches(original))
		{
			// A non-matching original is ignored without error.
			return;
		}

		super.copyFrom(original);

		RankStream stream = (RankStream)original;
		detail.setSequence(stream.detail.getSequence());
		detail.setQuotes(stream.detail.getQuotes());
	}

	@Override
	public DomainData clone()
	{
		// The clone is handed this stream's own spec object, so both streams share it. Any later
		// change made through either stream shows up in both.
		RankStream stream = new RankStream(detail);
		stream.copyFrom(this);
		return stream;
	}

	public static String formatKey(int exchange, String code, int groupId, int rate, int total,
								   int level, int count)
	{
		// Exchange 1, code "X", rate 2, total 3, level 4 and count 5 give
		// "RankStream->1:X:2:3:4:5". The groupId argument is not in the string.
		return "RankStream->" + exchange + ":" + code + ":" + rate + ":" + total + ":" + level +
				":" + count;
	}

	public int getCount()
	{
		return detail.getLimit();
	}

	public int getTotal()
	{
		return detail.getVolume();
	}

	public Security getSecurity()
	{
		return detail.getOwner();
	}

	public SubscriptionSpec getDetail()
	{
		return detail;
	}

	public int getRate()
	{
		return detail.getKind();
	}

	public int getLimit()
	{
		return detail.getCount();
	}

	public int getOffset()
	{
		return detail.getLevel();
	}

	public int getLevel()
	{
		return detail.getGroupId();
	}
}
