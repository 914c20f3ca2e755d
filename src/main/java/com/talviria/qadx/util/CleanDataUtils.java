package com.talviria.qadx.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Size and clearing of a cache folder (the downloaded handouts).
 */
public class CleanDataUtils {

    /**
     * The total size of the files under path, formatted for display (e.g. "1.20 MB").
     */
    public static String getTotalSize(Context context, String path) {
        return Formatter.formatFileSize(context, sizeOf(new File(path)));
    }

    /**
     * Deletes everything inside the folder at path, keeping the folder itself.
     */
    public static void clearDir(String path) {
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            delete(child);
        }
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
