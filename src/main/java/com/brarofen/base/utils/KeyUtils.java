package com.brarofen.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lookup keys of the junk-rule server: the lower-case hex MD5 of a storage-relative path or of a
 * package name.
 */
public final class KeyUtils {

    private KeyUtils() {}

    public static String fromPath(String relativePath) {
        return md5(relativePath);
    }

    public static String fromPackageName(String packageName) {
        return md5(packageName);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
