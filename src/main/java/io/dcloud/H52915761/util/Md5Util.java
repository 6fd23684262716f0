/*
 * Hashes a string with MD5 into lowercase hex, or returns an empty string when MD5 is unavailable.
 */
package io.dcloud.H52915761.util;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class Md5Util {

  public static String md5(String s) {
    MessageDigest digest;
    try {
      digest = MessageDigest.getInstance("MD5");
    } catch (Exception e) {
      System.out.println(e.toString());
      e.printStackTrace();
      return "";
    }
    char[] chars = s.toCharArray();
    byte[] bytes = new byte[chars.length];
    for (int i = 0; i < chars.length; i++) {
      // Each char is narrowed to its low 8 bits rather than encoded with a charset.
      bytes[i] = (byte) chars[i];
    }
    byte[] md5 = digest.digest(bytes);
    StringBuffer hexValue = new StringBuffer();
    for (int i = 0; i < md5.length; i++) {
      int val = ((int) md5[i]) & 0xff;
      // Values below 16 get a leading zero so each byte gives two hex digits.
      if (val < 16) {
        hexValue.append("0");
      }
      hexValue.append(Integer.toHexString(val));
    }
    return hexValue.toString();
  }

}
