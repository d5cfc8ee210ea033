/*
 * Holds the stock list of one portfolio group, identified by its numeric group id, along with its
 * name, update time, sort type, sequence and OpType. Matching and the key both use the group id
 * alone. copyFrom gives the copy its own list of the same stocks. clone() first passes the name,
 * update time and sort type through a constructor, then sets the OpType, and only then calls
 * copyFrom. The sequence is not carried, so a clone's sequence is 0.
 */
package app.stream;

import gf.quote.api.client.portfolio.OpType;
import gf.quote.api.client.portfolio.Stock;

import com.gf.mobile.model.domain.base.DomainData;

import java.util.ArrayList;
import java.util.List;

public class GroupStream extends DomainData
{
	private long groupId;
	private List<Stock> stocks = new ArrayList<>();
	private long updateTime;
	private String groupName;
	private int sortType;
	private long sequence;
	private OpType opType;

	/**
	 * This constructor sets the OpType and leaves the sort type at 0.
	 */
	public GroupStream(long groupId, String groupName, long updateTime, OpType _opType)
	{
		this.groupId = groupId;
		this.groupName = groupName;
		this.updateTime = updateTime;
		this.opType = _opType;
	}

	/**
	 * This constructor sets the sort type and leaves the OpType null.
	 */
	public GroupStream(long groupId, String groupName, long updateTime, int sortType)
	{
		this.groupId = groupId;
		this.groupName = groupName;
		this.updateTime = updateTime;
		this.sortType = sortType;
	}

	@Override
	protected void copyFrom(DomainData original)
	{
		// A stream with a different group id is ignored without error.
		if(!matches(original))
		{
			return;
		}

		super.copyFrom(original);

		GroupStream groupStream = (GroupStream)original;
		// A new list is made so that adding to the copy leaves the original's list unchanged. The
		// Stock elements are shared.
		stocks = new ArrayList<>(groupStream.stocks);
	}

	protected boolean matches(DomainData domainData)
	{
		if(this == domainData)
		{
			return true;
		}

		if(domainData instanceof GroupStream)
		{
			GroupStream groupStream = (GroupStream)domainData;

			// Only the id is compared, so a different name or update time still matches.
			if(groupId == groupStream.groupId)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public String key()
	{
		return formatKey(groupId);
	}

	public long getSequence()
	{
		return sequence;
	}

	public long getGroupId()
	{
		return groupId;
	}

	public int getSortType()
	{
		return sortType;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public List<Stock> getStocks()
	{
		return stocks;
	}

	public long getUpdateTime()
	{
		return updateTime;
	}

	public OpType getOpType()
	{
		return opType;
	}

	@Override
	public DomainData clone()
	{
		GroupStream groupStream = new GroupStream(groupId, groupName, updateTime, sortType);
		// The OpType is set directly because the constructor used here has no OpType parameter.
		groupStream.opType = opType;
		groupStream.copyFrom(this);
		return groupStream;
	}

	public void setSequence(long sequence)
	{
		this.sequence = sequence;
	}

	public static String formatKey(long groupId)
	{
		return "GroupStream->" + groupId;
	}

	public void setOpType(OpType opType)
	{
		this.opType = opType;
	}

	public void addStocks(List<Stock> stocks)
	{
		// Appends the stocks; nothing is replaced or de-duplicated.
		this.stocks.addAll(stocks);
	}
}
