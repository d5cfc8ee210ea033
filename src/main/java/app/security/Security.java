/*
 * Identifies a security by an exchange number and a code, and answers questions about that pair.
 * It can build a combined key, test the exchange against four Exchange values, test the code
 * against nine fixed index codes, and test whether two instances name the same security.
 */
package app.security;

import com.gf.mobile.model.domain.base.DomainObject;

import gf.quote.object.market.Exchange;

public class Security extends DomainObject
{
	protected String code;
	protected int exchange;
	public boolean active;

	public Security()
	{
	}

	public Security(int exchange, String code)
	{
		this.exchange = exchange;
		this.code = code;
	}

	public void setExchange(int exchange)
	{
		this.exchange = exchange;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getCode()
	{
		return code;
	}

	public int getExchange()
	{
		return exchange;
	}

	/**
	 * The exchange number and code are joined by a colon, so exchange 1 and code "00700" give
	 * "1:00700". Case is kept as given, so this key is stricter than isSameSecurity.
	 */
	public String toKey()
	{
		return exchange + ":" + code;
	}

	public boolean isHongKongMarket()
	{
		return exchange == Exchange.HKEX.getValue() || exchange == Exchange.HKSECT.getValue() ||
				exchange == Exchange.SZGT.getValue() || exchange == Exchange.SHGT.getValue();
	}

	public boolean isHangSengIndex()
	{
		// The comparison is exact and case-sensitive, so "hsi" returns false.
		return code.equals("HSI") || code.equals("HSCEI") || code.equals("HSTECH") ||
				code.equals("HSCCI") || code.equals("HSF") || code.equals("HSU") ||
				code.equals("HSP") || code.equals("HSC") || code.equals("VHSI");
	}

	public boolean isSameSecurity(Security security)
	{
		// When equals fails, the pair is compared field by field, with the code compared ignoring
		// case: 1:"hsi" and 1:"HSI" count as the same security.
		if(equals(security))
		{
			return true;
		}

		return exchange == security.exchange && code.equalsIgnoreCase(security.code);
	}
}
