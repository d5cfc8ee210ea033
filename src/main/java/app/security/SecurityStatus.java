/*
 * Holds paging counters (limit, offset, total, count), one QuoteDetail, a name and a label, each
 * read and written through plain accessors. No method ties one field to another.
 */
package app.security;

import app.security.detail.QuoteDetail;

import com.gf.mobile.model.domain.base.DomainObject;

public class SecurityStatus extends DomainObject
{
	/**
	 * The setters store these counters as given and check no ranges: an offset past total, or a
	 * negative limit, is kept as is.
	 */
	protected int limit;
	protected int offset;
	protected int total;
	protected int count;
	protected QuoteDetail security;
	protected String name;
	protected String label;

	public void setName(String _name)
	{
		name = _name;
	}

	public void setLabel(String _label)
	{
		label = _label;
	}

	public void setTotal(int _total)
	{
		total = _total;
	}

	public String getName()
	{
		return name;
	}

	public String getLabel()
	{
		return label;
	}

	public int getCount()
	{
		return count;
	}

	public int getTotal()
	{
		return total;
	}

	public int getLimit()
	{
		return limit;
	}

	public void setSecurity(QuoteDetail security)
	{
		this.security = security;
	}

	public void setCount(int _count)
	{
		count = _count;
	}

	public QuoteDetail getSecurity()
	{
		return security;
	}

	public void setLimit(int _limit)
	{
		limit = _limit;
	}

	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	public int getOffset()
	{
		return offset;
	}
}
