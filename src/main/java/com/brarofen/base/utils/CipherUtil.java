package com.brarofen.base.utils;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the log batches before they leave the device: AES with a key made from the package
 * name, which the receiver derives the same way.
 */
public final class CipherUtil {

  private static final String ALGORITHM = "AES";
  private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

  private CipherUtil() {
  }

  /**
   * The 16-byte key of this program: the MD5 digest of its package name.
   */
  public static byte[] getKey(Context context) {
    try {
      return MessageDigest.getInstance("MD5")
          .digest(context.getPackageName().getBytes(Charset.forName("UTF-8")));
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  public static byte[] encrypt(byte[] data, byte[] key) throws GeneralSecurityException {
    Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, ALGORITHM));
    return cipher.doFinal(data);
  }
}
