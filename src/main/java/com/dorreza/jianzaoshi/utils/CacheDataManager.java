package com.dorreza.jianzaoshi.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders: the internal cache and, when there is one, the external cache.
 */
public class CacheDataManager {

    /**
     * The size of both cache folders as text, such as "0.0Byte", "12.3KB" or "1.2MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) return 0;
        for (File file : files) {
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) return size + "Byte";
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) return String.format(Locale.US, "%.1fKB", kiloByte);
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) return String.format(Locale.US, "%.1fMB", megaByte);
        return String.format(Locale.US, "%.1fGB", gigaByte);
    }
}
