/*
 * Static helpers that read streams and assets into strings, rewrite path strings, and delete or
 * measure file trees. The readers share copyStream for the byte copy and closeQuietly, which
 * prints and swallows close failures; the tree walks recurse through listFiles and treat a null
 * path as nothing.
 */
package com.ixvilin.utils;

import android.database.Cursor;

import com.brarofen.base.utils.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            copyStream(in, bytes);
            // toString decodes the bytes with the platform default charset.
            return bytes.toString();
        } finally {
            closeQuietly(bytes);
        }
    }

    public static String readAssetFile(String asset) throws IOException {
        // Depends on AppContextHolder.appContext being set before the first call.
        InputStream is = AppContextHolder.appContext.getResources()
                           .getAssets()
                           .open(asset);
        try {
            return readStream(is);
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Only the first matching prefix in list order is removed; e.g. "a/b/c" with ["a/", "a/b/"]
     * gives "b/c". No match returns path unchanged.
     */
    public static String removePrefix(String path, List<String> prefixList) {
        for (String prefix : prefixList) {
            if (path.startsWith(prefix)) {
                return path.substring(prefix.length());
            }
        }

        return path;
    }

    /**
     * A null out gets a new ArrayList sized to prefixList; otherwise results are appended after
     * its existing entries.
     */
    public static List<String> addSuffix(String suffix, List<String> prefixList, List<String> out) {
        if (out == null) {
            out = new ArrayList<String>(prefixList.size());
        }

        for (String prefix : prefixList) {
            out.add(prefix + suffix);
        }

        return out;
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; failed deletes are
     * silently ignored.
     */
    public static void deleteRecursively(File path) {
        if (path == null) {
            return;
        }

        if (path.isDirectory()) {
            File[] files = path.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    deleteRecursively(f);
                }
            }
        }

        path.delete();
    }

    /**
     * Unlistable directories and paths that are neither directory nor file add 0, so a missing
     * path reports 0.
     */
    private static long sizeOf(File path) {
        long ret = 0;

        if (path == null) {
            return ret;
        }

        if (path.isDirectory()) {
            File[] files = path.listFiles();
            if (files != null) {
                for (File f : files) {
                    ret += sizeOf(f);
                }
            }
        } else if (path.isFile()) {
            ret += path.length();
        }

        return ret;
    }

    /**
     * Copies in 8 KB chunks until read returns -1; it closes neither stream, and a null stream
     * copies nothing.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        if (in == null || out == null) {
            return;
        }

        byte[] buff = new byte[8192];
        int len;
        while ((len = in.read(buff)) >= 0) {
            out.write(buff, 0, len);
        }

    }

    /**
     * Tries Closeable, then Cursor, then a public no-argument close() found by reflection; a
     * missing method or any other failure is only printed.
     */
    public static void closeQuietly(Object c) {
        if (c == null) {
            return;
        }

        try {
            if (c instanceof Closeable) {
                ((Closeable) c).close();
            } else if (c instanceof Cursor) {
                ((Cursor) c).close();
            } else {
                Method close = c.getClass().getMethod("close");
                if (close != null) {
                    close.invoke(c);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String readAssetString(String path) {
        try {
            return readAssetFile(path);
        } catch (IOException e) {
            throw new RuntimeException("read asset file failed", e);
        }
    }

    public static List<String> newSuffixList(String suffix, List<String> prefixList){
        return addSuffix(suffix, prefixList, null);
    }

    /**
     * lastIndexOf gives -1 when there is no slash, so +1 returns the whole string; "a/b.png" gives
     * "b.png".
     */
    public static String getFileName(String url){
        return url.substring(url.lastIndexOf('/')+1);
    }

    /**
     * The dot must not precede the last separator: "a/b.tar.gz" gives "gz", "dir.v2/file" gives
     * null, and a trailing dot gives an empty string.
     */
    public static String getExtension(String filename) {
        int ext = filename.lastIndexOf(File.separatorChar);
        int dot = filename.lastIndexOf('.');
        if (dot >= 0 && dot >= ext)
            return filename.substring(dot + 1);
        return null;
    }

    public static void deletePath(String path) {
        if (path != null){
            deleteRecursively(new File(path));
        }
    }

    public static long getPathSize(String path) {
        return path == null ? 0 : sizeOf(new File(path));
    }
}
