/*
 * Reports whether external storage is mounted, gives its root path, and computes its total and
 * free space in megabytes through StatFs. The empty string returned by the path lookup when
 * storage is not mounted is the signal the capacity methods use to return 0 rather than query
 * StatFs.
 */
package com.gf.mobile.common.util;

import android.os.Environment;
import android.os.StatFs;

public class SDCardUtil {
    public static boolean  findsd;
    public static  String  getSDCardPath() {
        // Only a mounted state (MEDIA_MOUNTED) counts; any other state, read-only mounted
        // included, yields "".
        if (isSDCardExistOnly()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }
    /**
     * Performs the same mounted-state check as isSDCardExistOnly.
     */
    public static boolean  isSDCardExist() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static boolean isSDCardExistOnly() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static String getSDCardPathWithCmd() {
        return getSDCardPath();
    }
    public static String getSDcardPathEx()
    {
    	// Unlike getSDCardPath, returns the external storage path without checking whether it is
    	// mounted.
    	return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 获取SD卡总容量，以兆为单位
     */
    public static int getTotalCapacity() {
        String path = getSDCardPathWithCmd();
        if (!"".equals(path)) {
            StatFs statFs = new StatFs(path);
            long blocksize = statFs.getBlockSize();
            long total = statFs.getBlockCount();
            // Bytes are computed as a long before dividing by 1 MiB, e.g. 262144 blocks of 4096
            // bytes gives 1073741824 bytes, which becomes 1024; the division truncates any partial
            // megabyte.
            return (int) (total * blocksize / (1024 * 1024));
        }
        return 0;
    }

    /**
     * 获得SD卡可用容量，以兆为单位。
     */
    public static int getAvailableCapacity() {
        String path = getSDCardPathWithCmd();
        if (!"".equals(path)) {
            StatFs statFs = new StatFs(path);
            long blocksize = statFs.getBlockSize();
            long available = statFs.getAvailableBlocks();
            // Uses only the blocks available to the app, so the result can be below total minus
            // used space; e.g. 1000 blocks of 4096 bytes gives 4096000 bytes, truncated to 3.
            return (int) (available * blocksize / (1024 * 1024));
        }
        return 0;
    }
}
