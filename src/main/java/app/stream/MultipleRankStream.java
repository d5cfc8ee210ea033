/*
 * Holds a named list of SubscriptionSpec items, together with a public MultipleRankRsp response.
 * Matching and the key both depend on the name. copyFrom copies the items reference from a
 * matching stream but not the response, so a clone starts with a null response.
 */
package app.stream;

import app.quote.model.SubscriptionSpec;

import gf.quote.api.client.MultipleRankRsp;

import com.gf.mobile.model.domain.base.DomainData;

import java.util.List;

public class MultipleRankStream extends DomainData
{
	private String name;
	public MultipleRankRsp rankResponse;
	private List<SubscriptionSpec> items;

	public MultipleRankStream(String name, List<SubscriptionSpec> items)
	{
		this.name = name;
		this.items = items;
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
		MultipleRankStream update = (MultipleRankStream)original;
		items = update.items;
	}

	protected boolean matches(DomainData domainData)
	{
		if(this == domainData)
		{
			return true;
		}

		// A null name on this stream, a null argument or another type all give false, so matching
		// never dereferences a null.
		if(null == name || null == domainData || !(domainData instanceof MultipleRankStream))
		{
			return false;
		}

		return name.equals(((MultipleRankStream)domainData).name);
	}

	public static String formatKey(String code)
	{
		return "MultipleRankStream->" + code;
	}

	@Override
	public String key()
	{
		return formatKey(name);
	}

	public String getName()
	{
		return name;
	}

	public List<SubscriptionSpec> getItems()
	{
		return items;
	}

	@Override
	public DomainData clone()
	{
		// The copy shares the same items list as this stream.
		MultipleRankStream stream = new MultipleRankStream(name, items);
		stream.copyFrom(this);
		return stream;
	}

	public void setName(String name)
	{
		// Changing the name changes both the key and which streams this one matches.
		this.name = name;
	}
}
