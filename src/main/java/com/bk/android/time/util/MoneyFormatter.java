/*
 * Formats an amount given in fen as yuan with two decimals; for example -1205 becomes "-12.05",
 * and formatYuan appends 元.
 */
package com.bk.android.time.util;

public class MoneyFormatter {

    public static String formatFen(int fen) {
        int y = Math.abs(fen) / 100;
        int f = Math.abs(fen) % 100;
        StringBuilder sb = new StringBuilder(fen < 0 ? "-" : "");
        sb.append(y);
        sb.append(".");
        // f is in the range 0 to 99: 5 gives "05", 40 gives "40", and 0 gives "00".
        if (f > 0) {
            if (f < 10) {
                sb.append("0");
            }
            sb.append(f);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    public static String formatYuan(int fen) {
        return formatFen(fen) + "元";
    }
}
