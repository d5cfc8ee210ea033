/*
 * Orders Summary items by ascending getMisses, for sorting time-sharing points.
 */
package com.gf.mobile.model.adapter.packet.quote;

import model.measure.Summary;

import java.util.Comparator;

class TimeSharingDataComparator implements Comparator<Summary> {

	final TimeSharingInPacket owner;
	
	TimeSharingDataComparator(TimeSharingInPacket owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Summary obj1, Summary obj2) {
        // Long.compare cannot overflow the way subtracting two longs can.
        return Long.compare(obj1.getMisses(), obj2.getMisses());
    }
}
