package com.gf.mobile.common.util;

/**
 * 证券类型
 */
public class Quote2_0SecuType {

	/**
	 * Codes run from 0 to 13 with no gaps. 0 is the unknown type, so an unset int field reads as
	 * unknown.
	 */
	public static final int UNKNOWN = 0; // 未知
	public static final int STOCK_A = 1; // A股
	public static final int STOCK_B = 2; // B股
	public static final int BOND = 3; // 债券
	public static final int FUND = 4; // 基金
	public static final int WARRANT = 5; // 权证
	public static final int INDEX = 6; // 指数
	public static final int STOCK_SMALL = 7; // 中小板
	public static final int STOCK_GEM = 8; // 创业板
	public static final int STOCK_STB = 9; // 三板
	public static final int STOCK_TRST = 10; // 股票托管凭证
	public static final int STOCK_BWRT = 11; // B股权证
	public static final int STOCK_EQTY = 12; // 股权
	public static final int STOCK_BKIDX = 13; // 板块指数

}
