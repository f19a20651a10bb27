/*
 * Measures the byte size of a file, or the summed size of a whole directory tree, and converts it
 * either to a double in a unit the caller chooses or to a string with a unit picked automatically.
 * Both public methods recurse through directories, read single files, treat any exception as a
 * total of 0 and pass the byte count to one of the two formatters. Unit steps are powers of 1024.
 */
package com.melnovex.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Description:获取文件或文件夹大小
 */

public class GetFileSizeUtil {

    public static final String TAG = GetFileSizeUtil.class.getSimpleName();

    /**
     * 获取文件指定文件的大小
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        Log.d(TAG, "路径getFileOrFilesSize_filePath:" + filePath);
        Log.d(TAG, "路径getFileOrFilesSize_sizeType:" + sizeType);
        // Stays 0 if measuring throws, so a failure gives 0 in the chosen unit instead of an
        // exception.
        long blockSize = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "获取失败!");
        }
        return FormetFileSize(blockSize, sizeType);
    }

    public static String getAutoFileOrFilesSize(String filePath) {
        long blockSize = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "获取失败!");
        }
        return FormetFileSize(blockSize);
    }

    /**
     * 获取指定文件大小，文件不存在时创建空文件
     *
     * @param file
     * @return
     * @throws Exception
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // Uses available() on a fresh stream as the file length; try-with-resources closes
                // the stream.
                size = fis.available();
            }
        } else {
            // A missing path is created as an empty file and counted as 0 bytes, so measuring a
            // missing file creates it.
            file.createNewFile();
            Log.e(TAG, "文件不存在!");
        }
        return size;
    }

    /**
     * 获取指定文件夹
     *
     * @param f
     * @return
     * @throws Exception
     */
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        // listFiles() returns null for an unreadable directory; reading its length then throws,
        // and the caller's catch leaves its total at 0.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }


    /**
     * 转换文件大小
     *
     * @param fileS
     * @return
     */
    private static String FormetFileSize(long fileS) {
        // Uses the default locale's symbols, so the decimal separator may not be a dot.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        if (fileS == 0) {
            return wrongSize;
        }
        // The thresholds are 1024, 1024² and 1024³. For example, 1536 bytes becomes 1536/1024 =
        // 1.5 and prints as "1.50KB", while 512 bytes prints as "512.00B".
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * B = 1  KB = 2   MB = 3  GB = 4
     */
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    private static double FormetFileSize(long fileS, int sizeType) {
        // Locale.US fixes the separator as a dot so Double.valueOf can parse the text back; the
        // round trip rounds to two decimals, so 1536 bytes with SIZETYPE_KB gives 1.5.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double fileSize = 0;
        // A sizeType outside 1 to 4 matches no case and returns 0.
        switch (sizeType) {
            case SIZETYPE_B:
                fileSize = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSize = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                fileSize = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSize = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
        }
        return fileSize;
    }
}
