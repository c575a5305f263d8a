package com.brarofen.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The wire and storage form of junk-rule paths and package names: URL-safe Base64 of the UTF-8
 * text, without padding or line breaks. The rule server writes the same form.
 */
public final class EncryptUtils {

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    private EncryptUtils() {}

    public static String encryptPath(String path) {
        return encode(path);
    }

    public static String encryptPackageName(String packageName) {
        return encode(packageName);
    }

    public static String decrypt(String encoded) {
        if (encoded == null) {
            return null;
        }
        return new String(Base64.decode(encoded, FLAGS), StandardCharsets.UTF_8);
    }

    private static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), FLAGS);
    }
}
