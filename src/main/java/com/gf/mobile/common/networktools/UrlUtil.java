/*
 * Splits a URL string into the part after its last slash, and that part without its last
 * dot-extension. Both helpers are static, next to a lazily created singleton.
 */
package com.gf.mobile.common.networktools;

public class UrlUtil {

	private static UrlUtil mInstance;
	
	private UrlUtil() {
	}

	public static synchronized UrlUtil getInstance() {
		if(mInstance == null) {
			mInstance = new UrlUtil();
		}
		return mInstance;
	}
	
	protected static final String TAG = "UrlUtil";

    /**
     * For "a/b/c.tar.gz" the full name is "c.tar.gz", and cutting at the last dot gives "c.tar".
     */
    public static String getFileName(String url) {
        String fileFullName = getFullFileName(url);
        int index = fileFullName.lastIndexOf(".");
        // no extension: the whole file name is the name
        if (index < 0) {
            return fileFullName;
        }
        String name = fileFullName.substring(0, index);

        return name;
    }

    public static String getFullFileName(String url) {
        int index = url.lastIndexOf("/");
        // With no slash, lastIndexOf gives -1 and substring(0) returns the whole url; a trailing
        // slash yields an empty name.
        String fileFullName = url.substring(index + 1);
        return fileFullName;
    }

}
