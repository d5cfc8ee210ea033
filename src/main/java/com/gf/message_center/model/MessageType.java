/*
 * String constants naming message categories, such as system, finance and new-share notices, kept
 * together so code refers to a category by field rather than literal.
 */
package com.gf.message_center.model;

public class MessageType {
	/** 信息 */
	public static final String INFO = "info";
	public static final String SHOP = "shop";
	/** 系统消息 */
	public static final String SYSTEM = "system";
	public static final String ROBOT = "robot";
	/** 金融消息 */
	public static final String FINANCE = "finance";
	/** 新股消息 */
	public static final String IPO = "ipo";
	public static final String SUB = "sub";
	public static final String ACCOUNT = "account";
	public static final String FAVSTOCK = "favstock";
}
