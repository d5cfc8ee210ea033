/*
 * Carries the result of an alert query: an alert type, a list of conditions, a list of alert ids,
 * an optional error, a name and a security ID. key() builds a cache key from the type and the
 * security code. clone() builds a fresh instance and fills it through copyFrom, which copies every
 * field and gives the copy its own lists. The add methods append to those lists without removing
 * anything.
 */
package app.stream;

import com.gf.mobile.common.util.Utils;
import com.gf.mobile.model.domain.base.DomainData;

import gf.quote.api.client.portfolio.AlertCondition;
import gf.quote.api.client.portfolio.AlertType;
import gf.quote.object.secu.ID;

import java.util.ArrayList;
import java.util.List;

public class AlertStream extends DomainData
{
	protected AlertType type;
	protected List<AlertCondition> conditions = new ArrayList<>();
	protected List<Long> alertIds = new ArrayList<>();
	private gf.quote.api.client.portfolio.Error error;
	private String name;
	private ID securityId;

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * The code is appended directly after the prefix, with no separator.
	 */
	public static String formatKey(String code)
	{
		return "AlertSream->" + code;
	}

	@Override
	public String key()
	{
		// With no security ID the tag stays empty, so the key then depends on the type alone.
		String tag = "";
		if(null != securityId)
		{
			tag = securityId.code;
		}
		if(null != type)
		{
			// The type's value is followed directly by the code, with no separator. The name is
			// never part of the key, so two streams that differ only by name share a key.
			return formatKey(type.getValue() + tag);
		}
		return formatKey(tag);
	}

	public List<AlertCondition> getConditions()
	{
		return conditions;
	}

	public gf.quote.api.client.portfolio.Error getError2()
	{
		return error;
	}

	public List<Long> getAlertIds()
	{
		return alertIds;
	}

	public ID getSecurityId()
	{
		return securityId;
	}

	public AlertType getType()
	{
		return type;
	}

	public String getName()
	{
		return name;
	}

	@Override
	protected void copyFrom(DomainData original)
	{
		super.copyFrom(original);
		// The cast throws ClassCastException if the original is not an AlertStream.
		AlertStream alertStreams = (AlertStream) original;
		// New lists are made so that adding to a clone leaves the original's lists unchanged. The
		// elements themselves are shared, not copied.
		conditions = new ArrayList<>(alertStreams.conditions);
		alertIds = new ArrayList<>(alertStreams.alertIds);
		name = alertStreams.name;
		type = alertStreams.type;
		securityId = alertStreams.securityId;
		error = alertStreams.error;
	}

	@Override
	public DomainData clone()
	{
		AlertStream alertStream = new AlertStream();
		alertStream.copyFrom(this);
		return alertStream;
	}

	public void addConditions(List<AlertCondition> conditions)
	{
		// Appends the given conditions; duplicates are kept. A null list throws from
		// ArrayList.addAll.
		this.conditions.addAll(conditions);
	}

	public void addAlertId(long alertId)
	{
		alertIds.add(alertId);
	}

	public void setType(AlertType type)
	{
		this.type = type;
	}

	public void setError(gf.quote.api.client.portfolio.Error error)
	{
		this.error = error;
	}

	public void setSecurityId(int exchange, String code)
	{
		// The exchange number is converted with Utils.exchangeToQuoteExchange before the ID is
		// built. Any earlier ID is replaced, which also changes key().
		ID.Builder securityId = new ID.Builder();
		securityId.exchange(Utils.exchangeToQuoteExchange(exchange)).code(code);
		this.securityId = securityId.build();
	}
}
