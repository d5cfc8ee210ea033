/*
 * Holds order data for a security over a period, with a flag, along with an index, an
 * OrderUpdateData and an OrdersRsp. Two streams match on the same security (code compared ignoring
 * case), the same period and the same flag. copyFrom takes only the period and the OrderData from
 * a matching stream. A clone therefore starts with index 0 and with a null update and response.
 */
package app.stream;

import app.security.Security;

import gf.quote.api.client.OrdersRsp;
import gf.quote.object.quote.OrderData;
import gf.quote.object.quote.OrderUpdateData;

import com.gf.mobile.model.domain.base.DomainFlaggedData;
import com.gf.mobile.model.domain.base.DomainData;

public class OrderFlowStream extends DomainFlaggedData
{
	private Security security;
	private int index = 0;
	private int period = 0;
	private OrderData orderData;
	private OrderUpdateData orderUpdate;
	private OrdersRsp ordersResponse;

	public OrderFlowStream(int exchange, String code, int period, boolean flag)
	{
		// Wraps the exchange and code in a new Security and delegates to the other constructor.
		this(new Security(exchange, code), period, flag);
	}

	public OrderFlowStream(Security security, int period, boolean flag)
	{
		this.security = security;
		this.period = period;
		this.flag = flag;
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
		OrderFlowStream update = (OrderFlowStream)original;
		// A matching stream already has an equal period, so this assignment leaves the value
		// unchanged.
		period = update.period;
		orderData = update.orderData;
	}

	protected boolean matches(DomainData domainData)
	{
		if(this == domainData)
		{
			return true;
		}

		if(domainData instanceof OrderFlowStream)
		{
			OrderFlowStream capFlowStream = (OrderFlowStream)domainData;

			// isSameSecurity makes the code comparison ignore case.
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

	public OrderData getOrderData()
	{
		return orderData;
	}

	public OrdersRsp getOrdersResponse()
	{
		return ordersResponse;
	}

	public Security getSecurity()
	{
		return security;
	}

	public int getIndex()
	{
		return index;
	}

	public int getPeriod()
	{
		return period;
	}

	public OrderUpdateData getOrderUpdate()
	{
		return orderUpdate;
	}

	@Override
	public DomainData clone()
	{
		// The copy shares the same Security instance and receives the OrderData by reference.
		OrderFlowStream orderFlowStream = new OrderFlowStream(security, period, flag);
		orderFlowStream.copyFrom(this);
		return orderFlowStream;
	}

	public static String formatKey(int exchange, String code, int period, boolean flag)
	{
		// Exchange 1, code "00700" and period 5 give "OrderFlowStream->1:00700:5". The flag does
		// not appear in the string, so streams that differ only by flag share a key.
		return "OrderFlowStream->" + exchange + ":" + code + ":" + period;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public void setOrderData(OrderData orderData)
	{
		this.orderData = orderData;
	}

	public void setOrderUpdate(OrderUpdateData update)
	{
		orderUpdate = update;
	}

	public void setOrdersResponse(OrdersRsp ordersResponse)
	{
		this.ordersResponse = ordersResponse;
	}
}
