/*
 * Holds integer codes for board categories as plain constants, with BK_UNKNOWN at 0 and the others
 * running from 1 to 18 without gaps.
 */
package com.gf.mobile.common.util;

public class BoardTypes {

    /**
     * Because this code is zero, an int field that is never assigned reads as unknown.
     */
    public static final int BK_UNKNOWN = 0;
    public static final int BK_A = 1;
    public static final int BK_B = 2;
    public static final int BK_SZ_A = 3;
    public static final int BK_SH_A = 4;
    public static final int BK_SZ_B = 5;
    public static final int BK_SH_B = 6;
    public static final int BK_FUND = 7;
    public static final int BK_WARRANT = 8;
    public static final int BK_INDEX = 9;
    public static final int BK_BOND = 10;
    public static final int BK_GROWTH = 11;
    public static final int BK_SMALL = 12;
    public static final int BK_THIRD = 13;
    public static final int BK_GGT = 14;
    public static final int BK_SECTOR = 15;
    public static final int BK_REGION = 16;
    public static final int BK_CONCEPT = 17;
    public static final int BK_SZGT = 18;

}
