/*
 * Builds a time-sharing request, command 36, from the wrapped TimeSharingStream. It converts the
 * stock key to a security id and the interval to a scene.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseOutPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.TimeSharingStream;

import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.TSReq;

public class TimeSharingOutPacket extends BaseOutPacket {
	
	public TimeSharingStream timeSharing;
	
	public TimeSharingOutPacket(Context context,TimeSharingStream timeSharing) {
		super(context);
		this.timeSharing = timeSharing;
		this.command = 36;
	}
	
	@Override
	public DomainData getData() {
		return timeSharing;
	}

	@Override
	protected Message buildMessage() {
		// afterHours is set on every request, whatever the stream holds.
		TSReq.Builder request = new TSReq.Builder()
			.id(DomainDataUtil.toSecuId(timeSharing.getStockKey()))
			.scene(DomainDataUtil.tsSceneOf(timeSharing.getInterval()))
			.afterHours(true);
		// The two options are exclusive: a snapshot request sets only bmp, and any other request
		// sets only subscribe, which asks for continuing updates.
		if(timeSharing.isSnapshot()){
			request.bmp(true);
		}else{
			request.subscribe(true);
		}
		return request.build();
	}

	@Override
	public String toString() {
		return "TimeSharingOutPacket=>"+super.toString();
	}

}
