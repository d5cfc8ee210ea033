/*
 * Holds the GroupMeta list and an optional error for a stream identified by its name. The key and
 * matching both depend on the name alone. copyFrom does no more than pass a matching original to
 * the base class. As a result, a clone keeps the name but starts with an empty groups list and a
 * null error.
 */
package app.stream;

import gf.quote.api.client.portfolio.GroupMeta;

import com.gf.mobile.model.domain.base.DomainData;

import java.util.ArrayList;
import java.util.List;

public class GroupMetaStream extends DomainData
{
	private String name;
	private List<GroupMeta> groups = new ArrayList<>();
	private gf.quote.api.client.portfolio.Error error;

	public GroupMetaStream(String name)
	{
		this.name = name;
	}

	public static String formatKey(String code)
	{
		return "GetGroupMetaStream->" + code;
	}

	protected boolean matches(DomainData domainData)
	{
		if(this == domainData)
		{
			return true;
		}

		if(domainData instanceof GroupMetaStream)
		{
			GroupMetaStream groupMetaStream = (GroupMetaStream)domainData;

			// The names are compared exactly, with case counted.
			if(name.equals(groupMetaStream.name))
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public String key()
	{
		return formatKey(name);
	}

	public gf.quote.api.client.portfolio.Error getError3()
	{
		return error;
	}

	public List<GroupMeta> getGroups()
	{
		return groups;
	}

	public String getName()
	{
		return name;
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
	}

	@Override
	public DomainData clone()
	{
		// The copy is built with the same name, so it matches; only the base-class fields then
		// carry over.
		GroupMetaStream groupMetaStream = new GroupMetaStream(name);
		groupMetaStream.copyFrom(this);
		return groupMetaStream;
	}

	public void addGroups(List<GroupMeta> groups)
	{
		// Appends to the existing list; nothing is replaced or de-duplicated.
		this.groups.addAll(groups);
	}

	public void setError(gf.quote.api.client.portfolio.Error error)
	{
		this.error = error;
	}
}
