/*
 * Static helpers for local file work: recursive copy and delete of directory trees, copying an
 * Android asset into a file, reading a file extension and checking existence. copyFiles walks a
 * source tree and hands each regular file to copyFile, recursing into everything else.
 * clearDirectory and deleteDir both depend on the depth-first deleteAllFile. copyAssetsFile passes
 * its asset stream to writeStreamToFile, which takes ownership of it and closes it. Most failures
 * come back as a false return plus a log line; only the two stream-based methods throw
 * IOException.
 */
package com.gf.mobile.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.gf.app.util.EmptyUtils;

import com.gf.app.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    /**
     * Log tag used by every Logger call in this class.
     */
    private static String TAG = "FileUtil";

    /**
     * 清空文件夹
     *
     * @param path 文件夹路径
     */
    public static void clearDirectory(String path) {
        // Deletes the whole tree, then recreates only the last path segment with mkdir, so the
        // parent directory must already exist for the directory to come back.
        deleteAllFile(new File(path));
        new File(path).mkdir();
    }

    /**
     * 复制Assets包中的文件
     *
     * @param context          上下文
     * @param assetsSourcePath 源文件路径
     * @param targetPath       目的文件路径
     * @throws IOException
     */
    public static void copyAssetsFile(Context context, String assetsSourcePath, String targetPath) throws IOException {
        InputStream inputStream = context.getAssets().open(assetsSourcePath);
        if (inputStream == null) {
            throw new FileNotFoundException(assetsSourcePath + " 没有这个文件");
        }

        File target = new File(targetPath);
        // createNewFile just returns false when the file already exists; opening a
        // FileOutputStream in writeStreamToFile then truncates it, so old content is replaced.
        target.createNewFile();
        // writeStreamToFile closes inputStream whether or not the write succeeds, so the stream
        // must not be used after this call.
        FileUtil.writeStreamToFile(inputStream, target);
    }

    /**
     * 复制单个文件
     *
     * @param sourceFile 待复制的文件
     * @param targetFile 目标文件
     * @param overWirte  是否覆写
     * @return 复制是否成功
     */
    public static boolean copyFile(File sourceFile, File targetFile, boolean overWirte) {
        // A missing, non-regular or unreadable source is rejected before the target is touched, so
        // this false leaves the target as it was.
        if (!sourceFile.exists() || !sourceFile.isFile() || !sourceFile.canRead()) {
            return false;
        }

        //如果目标文件文件夹不存在，创建
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }

        // With overwrite on, the old target is deleted before copying, so if the copy then fails
        // the old content is already gone.
        if (targetFile.exists()) {
            if (!overWirte) {
                return false;
            } else {
                Logger.debug(TAG, "reWrite file " + targetFile.getName());
                targetFile.delete();
            }
        }

        Logger.debug(TAG, "copy file " + targetFile.getName());
        try (FileInputStream fileInputStream = new FileInputStream(sourceFile);
             BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
             FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
            // Copies in 5 KB chunks; count is the number of bytes actually read, so the last
            // partial chunk is written at its exact length.
            byte[] bt = new byte[5 * 1024];
            int count;
            while ((count = bufferedInputStream.read(bt)) != -1) {
                bufferedOutputStream.write(bt, 0, count);
            }
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            fileOutputStream.close();
            bufferedInputStream.close();
            fileInputStream.close();
        } catch (Exception e) {
            // Any I/O error is logged and turned into false; a partly written target may be left
            // behind.
            Logger.error(TAG, e.toString());
            return false;
        }
        return true;
    }

    /**
     * 复制文件夹下的所有文件
     *
     * @param sourcePath 源文件路径
     * @param targetPath 目标文件路径
     * @param overWrite  是否覆写
     */
    public static boolean copyFiles(String sourcePath, String targetPath, boolean overWrite) {
        // A null or empty path on either side fails at once.
        if (!EmptyUtils.isNotEmpty(sourcePath) || !EmptyUtils.isNotEmpty(targetPath)) {
            return false;
        }

        File sourceDir = new File(sourcePath);
        File targetDir = new File(targetPath);
        if (!sourceDir.exists() || !sourceDir.isDirectory()) {
            return false;
        }

        if (!targetDir.exists()) {
            Logger.debug(TAG, targetDir + " is not exist, create it");
            targetDir.mkdirs();
        }

        // listFiles returns null when the directory cannot be listed, and that counts as failure.
        File[] files = sourceDir.listFiles();
        if (files == null) {
            return false;
        }
        // Stops at the first failing entry and returns false, leaving files copied before it in
        // place. Any entry that is not a regular file is treated as a subdirectory and copied
        // recursively under the same relative name in targetPath.
        for (File file : files) {
            if (file.isFile()) {
                File targetFile = new File(targetPath + File.separator + file.getName());
                Logger.debug(TAG, "copy file to " + file + " to " + targetFile);
                if (!copyFile(file, targetFile, overWrite)) {
                    return false;
                }
            } else {
                if (!copyFiles(sourcePath + File.separator + file.getName(),
                        targetPath + File.separator + file.getName(),
                        overWrite)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 删除文件夹及其子目录所有文件
     */
    public static boolean deleteAllFile(File file) {
        // Deletes depth-first so a directory is already empty when its own delete runs. Results
        // for children are ignored: the return value only says whether the top entry was removed,
        // and a missing path gives false.
        if (file.exists()) {
            if (file.isFile()) {
                return file.delete();
            } else {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    return file.delete();
                } else {
                    for (File file1 : files) {
                        deleteAllFile(file1);
                    }
                    return file.delete();
                }
            }
        } else {
            return false;
        }
    }

    /**
     * 删除文件夹
     */
    public static boolean deleteDir(String path) {
        File file = new File(path);
        // A missing path or a plain file returns false without deleting anything.
        return file.exists() && file.isDirectory() && deleteAllFile(file);
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // File.delete returns false for a missing path or a non-empty directory; trees need
        // deleteDir.
        return file.delete();
    }

    /**
     * 返回文件的扩展名
     *
     * @param sPath 文件名称
     * @return 文件的扩展名
     */
    public static String getFileExt(String sPath) {
        // Returns the lowercased text after the last dot, e.g. "Photo.JPG" gives "jpg". Null, no
        // dot or a trailing dot as in "a." all give an empty string.
        if (sPath == null) {
            return "";
        }
        String s = "";
        int i = sPath.lastIndexOf(".");
        if (i != -1) {
            s = sPath.substring(i + 1).toLowerCase();
        }
        return s;
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     */
    public static boolean isFileExists(String filePath) {
        // Null or empty paths count as missing without touching the file system.
        return !TextUtils.isEmpty(filePath) && (new File(filePath)).exists();
    }

    /**
     * 输入流写入文件
     *
     * @param in       输入流
     * @param destFile 目标文件
     * @throws IOException
     */
    public static void writeStreamToFile(InputStream in, File destFile) throws IOException {
        // The outer finally closes in in every case, even when destFile cannot be opened. The
        // inner finally closes the output after data is copied in 1 KB chunks.
        try {
            FileOutputStream out = new FileOutputStream(destFile);
            try {
                byte[] bytes = new byte[1024];

                int i;
                while ((i = in.read(bytes)) != -1) {
                    out.write(bytes, 0, i);
                }

                out.flush();
            } finally {
                out.close();
            }

        } catch (FileNotFoundException e) {
            throw e;
        } finally {
            in.close();
        }
    }
}
