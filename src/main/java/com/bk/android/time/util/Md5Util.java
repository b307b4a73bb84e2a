/*
 * Hashes a string or a byte array with MD5 and returns 32 lowercase hex digits, or an empty string
 * if no MD5 digest can be obtained.
 */
package com.bk.android.time.util;

import java.security.MessageDigest;

public class Md5Util {

    public static String md5Of(String original) {
        return md5Of(original.getBytes());
    }

    public static String md5Of(byte[] bytes) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }

        byte[] encoded = md5.digest(bytes);
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < encoded.length; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255, so toHexString gives
            // "ff" instead of "ffffffff".
            int number = encoded[i] & 0xff;
            // Pads single-digit values: 0x0a becomes "0a" rather than "a", keeping exactly two
            // digits per byte.
            if (number < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(number));
        }

        return hexString.toString();
    }

}
