/*
 * Holds integer resource ids as public static fields. The first block is raw numeric values, each
 * field named after its own hexadecimal value. The second block is string ids copied from the
 * generated R class when this class is initialized. None of the fields is final, so any code can
 * reassign them, and later readers see the new value.
 */
package com.bk.android.time.util;

import com.lion.belle.R;

public class ResourceIds {

    /**
     * These values are fixed literals, unlike the R-based fields below, so they stay the same even
     * when the generated R class changes.
     */
    public static int RES_7F07004E = 0x7f07004e;
    public static int RES_7F070152 = 0x7f070152;
    public static int RES_7F070151 = 0x7f070151;
    public static int RES_7F07016D = 0x7f07016d;
    public static int RES_7F070161 = 0x7f070161;
    public static int RES_7F070098 = 0x7f070098;
    public static int RES_7F070065 = 0x7f070065;
    public static int RES_7F07005F = 0x7f07005f;
    public static int RES_7F070145 = 0x7f070145;
    public static int RES_7F070143 = 0x7f070143;
    public static int RES_7F07014C = 0x7f07014c;
    public static int RES_7F070148 = 0x7f070148;
    public static int RES_7F070157 = 0x7f070157;
    public static int RES_7F070158 = 0x7f070158;
    public static int RES_7F070155 = 0x7f070155;
    public static int RES_7F070156 = 0x7f070156;
    public static int RES_7F070173 = 0x7f070173;
    public static int RES_7F070174 = 0x7f070174;
    public static int RES_7F070171 = 0x7f070171;
    public static int RES_7F070172 = 0x7f070172;
    public static int RES_7F070181 = 0x7f070181;
    public static int RES_7F070182 = 0x7f070182;
    public static int RES_7F07017E = 0x7f07017e;
    public static int RES_7F07016A = 0x7f07016a;
    public static int RES_7F07014D = 0x7f07014d;
    public static int RES_7F070162 = 0x7f070162;
    public static int RES_7F070164 = 0x7f070164;
    public static int RES_7F070179 = 0x7f070179;
    public static int RES_7F07017A = 0x7f07017a;
    public static int RES_7F07013C = 0x7f07013c;
    public static int RES_7F070159 = 0x7f070159;
    public static int RES_7F07013D = 0x7f07013d;
    public static int RES_7F0B0019 = 0x7f0b0019;
    public static int RES_7F0B001C = 0x7f0b001c;
    public static int RES_7F0B001D = 0x7f0b001d;
    public static int RES_7F0B001E = 0x7f0b001e;
    public static int RES_7F0B001F = 0x7f0b001f;
    public static int RES_7F0B0020 = 0x7f0b0020;
    public static int RES_7F0B0021 = 0x7f0b0021;
    public static int RES_7F0B0022 = 0x7f0b0022;
    public static int RES_7F060092 = 0x7f060092;
    public static int RES_7F060093 = 0x7f060093;
    public static int RES_7F060094 = 0x7f060094;
    public static int RES_7F060095 = 0x7f060095;
    public static int RES_7F060096 = 0x7f060096;
    public static int RES_7F060097 = 0x7f060097;
    public static int RES_7F060098 = 0x7f060098;
    public static int RES_7F060099 = 0x7f060099;
    public static int RES_7F0200D1 = 0x7f0200d1;
    public static int RES_7F0200D2 = 0x7f0200d2;
    public static int RES_7F0200D3 = 0x7f0200d3;
    public static int RES_7F0200D4 = 0x7f0200d4;

    // String ids read by name
    public static int positiveBtnText = R.string.btn_text_confirm;
    /**
     * Copied from R at class initialization, so these always match the string ids of the running
     * build.
     */
    public static int negativeBtnText = R.string.btn_text_cancel;
    public static int tip_modify_failed = R.string.tip_modify_failed;
    public static int tip_modify_success = R.string.tip_modify_success;
    public static int loadFailedTip = R.string.tip_load_failed;

}
