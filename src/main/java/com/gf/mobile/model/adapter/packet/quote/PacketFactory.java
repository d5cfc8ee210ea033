/*
 * Lets the base factory build incoming quote packets by passing each command number to
 * PacketHelper.createOutPacket; unknown numbers yield null.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.base.InPacket;

public class PacketFactory extends app.net.packet.factory.PacketFactory {

	public PacketFactory(Context context) {
		super(context);
	}

	@Override
	public InPacket createPacket(int command) {
		return PacketHelper.createOutPacket(context, command);
	}
}
