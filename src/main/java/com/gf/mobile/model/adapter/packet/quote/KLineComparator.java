/*
 * Used by KLineInPacket to sort converted samples into chronological order before storing them.
 */
package com.gf.mobile.model.adapter.packet.quote;

import model.measure.Sample;

import java.util.Comparator;

/**
 * Orders samples by ascending timestamp.
 */
class KLineComparator implements Comparator<Sample> {

	final KLineInPacket packet;
	
	KLineComparator(KLineInPacket packet){
		this.packet = packet;
	}
	
	@Override
	public int compare(Sample lhs, Sample rhs) {
		// Long.compare gives the sign without subtracting, so timestamps that are far apart cannot
		// overflow into the wrong order.
		return Long.compare(lhs.getTimestamp(), rhs.getTimestamp());
	}

}
