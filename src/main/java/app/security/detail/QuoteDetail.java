/*
 * Abstract base for the detail types. It holds an index, a price, a change rate, a count, a flag
 * and an object-type string. The flag starts false and the object type starts as an empty string,
 * so neither reads as null before it is set.
 */
package app.security.detail;

import com.gf.mobile.model.domain.base.DomainObject;

public abstract class QuoteDetail extends DomainObject
{
	protected int index;
	protected double price;
	protected double changeRate;
	protected int count;
	protected boolean flagged = false;
	/** The group of the security's info that the detail came from: stock, fund, bond, index or sector. */
	protected String objectType = "";

	public void setIndex(int _index)
	{
		index = _index;
	}

	public void setChangeRate(double value)
	{
		changeRate = value;
	}

	public void setPrice(double _price)
	{
		price = _price;
	}

	public void setCount(int _count)
	{
		count = _count;
	}

	public int getIndex()
	{
		return index;
	}

	public double getPrice()
	{
		return price;
	}

	public double getChangeRate()
	{
		return changeRate;
	}

	/**
	 * Returns the stored int widened to a double, so a count of 3 comes back as 3.0.
	 */
	public double getCount()
	{
		return count;
	}

	public boolean isFlagged()
	{
		return flagged;
	}

	public void setFlagged(boolean flagged)
	{
		this.flagged = flagged;
	}

	public String getObjectType()
	{
		return objectType;
	}

	public void setObjectType(String objectType)
	{
		this.objectType = objectType;
	}
}
