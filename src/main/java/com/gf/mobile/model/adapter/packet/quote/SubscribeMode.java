package com.gf.mobile.model.adapter.packet.quote;

/**
 * Maps subscribe to 0 and unsubscribe to 1 through getValue.
 */
public enum SubscribeMode{
	
	sub(0),
	unsub(1);
	
	int mode;
	
	SubscribeMode(int mode){
		this.mode = mode;
	}
	
	public int getValue(){
		return mode;
	}

}
