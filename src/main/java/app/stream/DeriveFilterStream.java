/*
 * Holds the parameters of a derive-filter query in public fields, together with the
 * DeriveFilterRsp result. key() joins the code, sort type, limit, offset and scene into one
 * string. copyFrom copies every query parameter but not the result, so a clone made through it
 * starts with a null result.
 */
package app.stream;

import gf.quote.api.client.DeriveFilterRsp;
import gf.quote.api.client.DeriveOption;
import gf.quote.api.client.DeriveSortType;
import gf.quote.common.PageDirection;
import gf.quote.common.SortDirection;
import gf.quote.object.quote.QuoteScene;
import gf.quote.object.secu.ID;

import com.gf.mobile.model.domain.base.DomainData;

import java.util.ArrayList;

public class DeriveFilterStream extends DomainData
{
	public DeriveFilterRsp result;

	public ID securityId;
	public int offset;
	public int limit;
	public DeriveSortType sortType;
	public SortDirection sortDirection;
	public PageDirection pageDirection;
	public QuoteScene scene;
	/**
	 * copyFrom copies this list by reference, so a clone and its original share one options list.
	 */
	public ArrayList<DeriveOption> options;

	@Override
	protected void copyFrom(DomainData original)
	{
		super.copyFrom(original);

		// The cast throws ClassCastException if the original is not a DeriveFilterStream.
		DeriveFilterStream deriveFilter = (DeriveFilterStream)original;
		sortType = deriveFilter.sortType;
		sortDirection = deriveFilter.sortDirection;
		scene = deriveFilter.scene;
		limit = deriveFilter.limit;
		offset = deriveFilter.offset;
		securityId = deriveFilter.securityId;
		pageDirection = deriveFilter.pageDirection;
		options = deriveFilter.options;
	}

	@Override
	public String key()
	{
		String subscription = "DeriveFilterStream->";
		// A null security ID or sort type is simply left out of the key.
		if(null != securityId)
		{
			subscription += securityId.code;
		}

		if(null != sortType)
		{
			subscription += sortType;
		}

		// The values are concatenated with no separators. A null scene appears as "null": limit
		// 20, offset 40 and no scene give "...2040null". The page direction and the options never
		// affect the key.
		subscription = subscription + limit + offset + scene;
		return subscription;
	}

	@Override
	public DomainData clone()
	{
		DeriveFilterStream deriveFilter = new DeriveFilterStream();
		deriveFilter.copyFrom(this);
		return deriveFilter;
	}
}
