/*
 * Static file helpers: recursive directory copy and delete, single-file copy with overwrite
 * control, extension lookup, and writing streams or Android assets to disk. copyFiles walks a
 * source tree and hands each plain file to copyFile, stopping at the first failure. deleteDir and
 * clearDirectory both rely on the depth-first removal in deleteAllFile. copyAssetsFile opens an
 * asset, creates the target and passes both to writeStreamToFile, which closes them.
 */
package com.gf.mobile.components.arms.util;

import android.content.Context;
import android.text.TextUtils;

import com.gf.mobile.components.arms.ArmsLog;
import com.gf.mobile.components.arms.Check;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    private static String TAG = "FileUtil";

    /**
     * Recursively mirrors src into dest, creating dest when it is missing. Returns false at the
     * first file that fails and leaves files already copied in place. With force false, an
     * existing destination file counts as a failure, so the copy stops there.
     */
    public static boolean copyFiles(String src, String dest, boolean force) {
        if (Check.isNotEmpty(src) && Check.isNotEmpty(dest)) {
            File fsrc = new File(src), fdest = new File(dest);
            if (!fsrc.exists() || !fsrc.isDirectory())
                return false;
            if (!fdest.exists()) {
                ArmsLog.d(TAG, fdest + " is not exist, create it");
                fdest.mkdirs();
            }
            File[] files = fsrc.listFiles();
            // listFiles returns null on an I/O error, and that is reported as a failed copy.
            if (files == null)
                return false;
            for (File f : files) {
                if (f.isFile()) {
                    File destf = new File(dest + File.separator + f.getName());
                    ArmsLog.d(TAG, "copy file to " + f + " to " + destf);
                    if (!copyFile(f, destf, force)) {
                        return false;
                    }
                } else {
                    // Subdirectories recurse with the joined source and destination paths,
                    // creating each level as it goes.
                    if (!copyFiles(src + File.separator + f.getName(), dest + File.separator + f.getName(), force)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static boolean deleteFile(String filePath) {
        // File.delete removes only a file or an empty directory and does not recurse.
        return new File(filePath).delete();
    }

    public static boolean deleteDir(String dirPath) {
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            return deleteAllFile(dir);
        }
        return false;
    }

    /**
     * Depth-first: children go before their directory, because File.delete fails on a non-empty
     * directory. Child results are ignored, so a false return from the final delete is the only
     * sign that something remained.
     */
    public static boolean deleteAllFile(File f) {
        if (f.exists()) {// 判断文件是否存在
            if (f.isFile()) {// 判断是否是文件
                return f.delete();// 删除文件
            } else {// 否则如果它是一个目录
                File[] files = f.listFiles();// 声明目录下所有的文件 files[];

                if(files == null || files.length == 0){
                    return f.delete();
                }
                for (int i = 0, l = files.length; i < l; i++) {// 遍历目录下所有的文件
                    deleteAllFile(files[i]);// 把每个文件用这个方法进行迭代
                }
                return f.delete();
            }
        }
        return false;
    }

    /**
     * 拷贝文件至本地
     *
     * @param inFile        源文件
     * @param outFile       目标文件
     * @param isNeedReCover 是否需要覆盖 true - 需要的
     */
    public static boolean copyFile(File inFile, File outFile, boolean isNeedReCover) {
        if (!inFile.exists() || !inFile.isFile() || !inFile.canRead()) {
            return false;
        }

        if (!outFile.getParentFile().exists()) {
            outFile.getParentFile().mkdirs();
        }

        // An existing target is deleted before writing when overwriting is allowed. Otherwise the
        // copy is refused and false is returned.
        if (outFile.exists()) {
            if (isNeedReCover) {
                ArmsLog.d(TAG, "reWrite file " + outFile.getName());
                outFile.delete();
            } else {
                return false;
            }
        }

        ArmsLog.d(TAG, "copy file " + outFile.getName());
        // try-with-resources closes all four streams even on failure. Any exception is logged and
        // reported as false, which can leave a partly written output file.
        try (FileInputStream fisIn = new FileInputStream(inFile);
             BufferedInputStream bisIn = new BufferedInputStream(fisIn);
             FileOutputStream fosOut = new FileOutputStream(outFile);
             BufferedOutputStream bosOut = new BufferedOutputStream(fosOut)) {
            byte[] tmp = new byte[5 * 1024];
            int len;
            while ((len = bisIn.read(tmp)) != -1) {
                bosOut.write(tmp, 0, len);
            }
            bosOut.flush();
        } catch (Exception e) {
            ArmsLog.e(TAG, e.toString());
            return false;
        }
        return true;
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath
     * @return true - 存在 false - 不存在
     */
    public static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Deletes dir and everything in it, then recreates it empty. mkdir creates only the last
     * level, so the parent must already exist.
     */
    public static void clearDirectory(String dir) {

        FileUtil.deleteAllFile(new File(dir));
        new File(dir).mkdir();
    }

    public static String getFileExt(String fileName) {
        // Returns the text after the last dot, lowercased: "a/b.Tar.GZ" gives "gz". A name without
        // a dot gives an empty string.
        if (fileName == null) return "";
        int lastIdx = fileName.lastIndexOf(".");
        if (lastIdx != -1) {
            return fileName.substring(lastIdx + 1).toLowerCase();
        }
        return "";
    }


    /**
     * 将输入流写入指定文件
     *
     * @param stream
     * @param file
     * @throws IOException
     */
    public static void writeStreamToFile(InputStream stream, File file)
            throws IOException {
        // The nested finally blocks close the output file first and then the input stream, on
        // success and failure alike. Either way the caller's stream is consumed and closed here.
        try {
            FileOutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int size;
                while ((size = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, size);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }
    }

    public static void copyAssetsFile(Context context, String asset, String target) throws IOException {
        InputStream is = context.getAssets().open(asset);
        if (is == null) {
            throw new FileNotFoundException(asset + " 没有这个文件");
        }
        File tf = new File(target);
        // If creating the target fails, the asset stream is closed here before rethrowing, because
        // writeStreamToFile would otherwise be the one to close it.
        try {
            tf.createNewFile();
        } catch (IOException e) {
            is.close();
            throw e;
        }
        writeStreamToFile(is, tf);
    }
}
