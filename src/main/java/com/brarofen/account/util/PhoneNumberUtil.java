package com.brarofen.account.util;

/**
 * Telephone number clean-up before validation.
 */
public class PhoneNumberUtil {

  private PhoneNumberUtil() {}

  /**
   * Keeps the digits only, so "+86 138-1234-5678" becomes "8613812345678".
   */
  public static String formatPhoneNumber(String number) {
    StringBuilder digits = new StringBuilder();
    for (int i = 0; i < number.length(); i++) {
      char c = number.charAt(i);
      if (c >= '0' && c <= '9') {
        digits.append(c);
      }
    }
    return digits.toString();
  }
}
