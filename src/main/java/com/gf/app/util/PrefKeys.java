/*
 * Names for preference keys and a preference file; the fields are static but not final, so any
 * code can reassign them.
 */
package com.gf.app.util;

public class PrefKeys {
    public static String userPrefFile = "user_pref";
    public static String loginInfoKey = "gf_comm_login_infos";
    public static String historyPhoneKey = "his_phone";
    public static String registTimeKey = "regist_time";
    public static String pushFlagKey = "push_flag";
    public static String splashJsonKey = "splash_json";
    public static String codelistDbVersionKey = "codelist_db_version";
}
