/*
 * Declares 86 int constants that fill 0x7f090000 through 0x7f090055 exactly once each, with the
 * value given by each name's hex suffix. 0x7f090000 is 2131296256, so id_7f090013 is 2131296256 +
 * 19 = 2131296275. Declaration order is heavily shuffled relative to value order, so finding the
 * highest or a free value means reading every line rather than the last one. Every value stays
 * below Integer.MAX_VALUE (2147483647) because the top byte 0x7f leaves the sign bit clear. A top
 * byte of 0x80 or more would put a decimal int literal out of range.
 */
package com.solsatra.android.ANMP.GloftPPHM;

public final class Ids
{
    /**
     * Offsets 0x10 to 0x17 open the list out of order, except 0x11 and 0x12, which are declared
     * only at the very end.
     */
    public static final int id_7f090013 = 2131296275;
    public static final int id_7f090010 = 2131296272;
    public static final int id_7f090014 = 2131296276;
    public static final int id_7f090016 = 2131296278;
    public static final int id_7f090017 = 2131296279;
    public static final int id_7f090015 = 2131296277;
    /**
     * Offsets 1 to 6 cluster here, while 0 and 7 to 0x0f are declared much later.
     */
    public static final int id_7f090001 = 2131296257;
    public static final int id_7f090004 = 2131296260;
    public static final int id_7f090005 = 2131296261;
    public static final int id_7f090006 = 2131296262;
    public static final int id_7f090003 = 2131296259;
    public static final int id_7f090002 = 2131296258;
    /**
     * From here to id_7f090052, offsets between 0x1b and 0x52 follow no sort order; for example,
     * 0x7f090032 is 2131296256 + 50 = 2131296306.
     */
    public static final int id_7f090021 = 2131296289;
    public static final int id_7f090028 = 2131296296;
    public static final int id_7f090029 = 2131296297;
    public static final int id_7f09002a = 2131296298;
    public static final int id_7f090025 = 2131296293;
    public static final int id_7f090032 = 2131296306;
    public static final int id_7f09001f = 2131296287;
    public static final int id_7f090027 = 2131296295;
    public static final int id_7f09001d = 2131296285;
    public static final int id_7f09001c = 2131296284;
    public static final int id_7f090020 = 2131296288;
    public static final int id_7f09001e = 2131296286;
    public static final int id_7f09001b = 2131296283;
    public static final int id_7f090034 = 2131296308;
    public static final int id_7f090051 = 2131296337;
    public static final int id_7f090048 = 2131296328;
    public static final int id_7f09003a = 2131296314;
    public static final int id_7f090045 = 2131296325;
    public static final int id_7f09003f = 2131296319;
    public static final int id_7f09003b = 2131296315;
    public static final int id_7f090049 = 2131296329;
    public static final int id_7f09004a = 2131296330;
    public static final int id_7f09002c = 2131296300;
    public static final int id_7f090035 = 2131296309;
    public static final int id_7f090033 = 2131296307;
    public static final int id_7f090036 = 2131296310;
    public static final int id_7f090038 = 2131296312;
    public static final int id_7f090037 = 2131296311;
    public static final int id_7f090039 = 2131296313;
    public static final int id_7f09002b = 2131296299;
    public static final int id_7f090023 = 2131296291;
    public static final int id_7f090022 = 2131296290;
    public static final int id_7f090026 = 2131296294;
    public static final int id_7f09002f = 2131296303;
    public static final int id_7f09002d = 2131296301;
    public static final int id_7f09002e = 2131296302;
    public static final int id_7f090024 = 2131296292;
    public static final int id_7f090031 = 2131296305;
    public static final int id_7f090030 = 2131296304;
    public static final int id_7f09003c = 2131296316;
    public static final int id_7f090043 = 2131296323;
    public static final int id_7f090041 = 2131296321;
    public static final int id_7f090040 = 2131296320;
    public static final int id_7f090046 = 2131296326;
    public static final int id_7f090042 = 2131296322;
    public static final int id_7f09003e = 2131296318;
    public static final int id_7f09003d = 2131296317;
    public static final int id_7f090047 = 2131296327;
    public static final int id_7f090044 = 2131296324;
    public static final int id_7f090050 = 2131296336;
    public static final int id_7f09004d = 2131296333;
    public static final int id_7f09004e = 2131296334;
    public static final int id_7f09004f = 2131296335;
    public static final int id_7f090052 = 2131296338;
    public static final int id_7f09001a = 2131296282;
    /**
     * Offset 0, the base value 2131296256, is declared between 0x1a and 0x55.
     */
    public static final int id_7f090000 = 2131296256;
    /**
     * 0x55 (85) is the largest value and is followed by 0x54 and 0x53 in descending order.
     */
    public static final int id_7f090055 = 2131296341;
    public static final int id_7f090054 = 2131296340;
    public static final int id_7f090053 = 2131296339;
    public static final int id_7f09004c = 2131296332;
    public static final int id_7f09004b = 2131296331;
    /**
     * Offsets 7 to 0x0f, 0x18, 0x19, 0x11 and 0x12 supply the values not declared above; for
     * example, 0x7f09000d is 2131296256 + 13 = 2131296269.
     */
    public static final int id_7f090007 = 2131296263;
    public static final int id_7f09000d = 2131296269;
    public static final int id_7f09000a = 2131296266;
    public static final int id_7f09000b = 2131296267;
    public static final int id_7f09000c = 2131296268;
    public static final int id_7f090009 = 2131296265;
    public static final int id_7f090008 = 2131296264;
    public static final int id_7f090019 = 2131296281;
    public static final int id_7f090018 = 2131296280;
    public static final int id_7f09000e = 2131296270;
    public static final int id_7f09000f = 2131296271;
    public static final int id_7f090011 = 2131296273;
    public static final int id_7f090012 = 2131296274;
}
