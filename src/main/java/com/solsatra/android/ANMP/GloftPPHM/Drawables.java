/*
 * Declares 106 int constants that fill 0x7f020000 through 0x7f020069, with no gap and no repeated
 * value. The hex digits in each name equal the decimal value: 0x7f020000 is 2130837504, so
 * 0x7f020019 is 2130837504 + 25 = 2130837529. The class holds no state or behavior beyond these
 * fields. Every field is a static final int set to a literal, so Java compiles the number straight
 * into any class that reads it. A changed value only reaches a reader once that reader is
 * recompiled.
 */
package com.solsatra.android.ANMP.GloftPPHM;

/**
 * The class is final, so it cannot be subclassed; a new constant that kept the range gap-free
 * would take 0x7f02006a, which is 2130837610.
 */
public final class Drawables
{
    /**
     * The first run covers offsets 0x19 to 0x32 (25 to 50) in ascending order, while offsets 0x00
     * to 0x18 are declared further down, so declaration order is not value order.
     */
    public static final int drawable_7f020019 = 2130837529;
    public static final int drawable_7f02001a = 2130837530;
    public static final int drawable_7f02001b = 2130837531;
    public static final int drawable_7f02001c = 2130837532;
    public static final int drawable_7f02001d = 2130837533;
    public static final int drawable_7f02001e = 2130837534;
    public static final int drawable_7f02001f = 2130837535;
    public static final int drawable_7f020020 = 2130837536;
    public static final int drawable_7f020021 = 2130837537;
    public static final int drawable_7f020022 = 2130837538;
    public static final int drawable_7f020023 = 2130837539;
    public static final int drawable_7f020024 = 2130837540;
    public static final int drawable_7f020025 = 2130837541;
    public static final int drawable_7f020026 = 2130837542;
    public static final int drawable_7f020027 = 2130837543;
    public static final int drawable_7f020028 = 2130837544;
    public static final int drawable_7f020029 = 2130837545;
    public static final int drawable_7f02002a = 2130837546;
    public static final int drawable_7f02002b = 2130837547;
    public static final int drawable_7f02002c = 2130837548;
    public static final int drawable_7f02002d = 2130837549;
    public static final int drawable_7f02002e = 2130837550;
    public static final int drawable_7f02002f = 2130837551;
    public static final int drawable_7f020030 = 2130837552;
    public static final int drawable_7f020031 = 2130837553;
    public static final int drawable_7f020032 = 2130837554;
    /**
     * Offset 0 stands alone between two runs; 0x7f020000 is 2130706432 plus 0x020000 (131072),
     * giving 2130837504, the base every other value here is offset from.
     */
    public static final int drawable_7f020000 = 2130837504;
    /**
     * Offsets 0x4d to 0x66 (77 to 102) are declared before 0x33 to 0x4c, and the two runs meet
     * without overlap.
     */
    public static final int drawable_7f02004d = 2130837581;
    public static final int drawable_7f02004e = 2130837582;
    public static final int drawable_7f02004f = 2130837583;
    public static final int drawable_7f020050 = 2130837584;
    public static final int drawable_7f020051 = 2130837585;
    public static final int drawable_7f020052 = 2130837586;
    public static final int drawable_7f020053 = 2130837587;
    public static final int drawable_7f020054 = 2130837588;
    public static final int drawable_7f020055 = 2130837589;
    public static final int drawable_7f020056 = 2130837590;
    public static final int drawable_7f020057 = 2130837591;
    public static final int drawable_7f020058 = 2130837592;
    public static final int drawable_7f020059 = 2130837593;
    public static final int drawable_7f02005a = 2130837594;
    public static final int drawable_7f02005b = 2130837595;
    public static final int drawable_7f02005c = 2130837596;
    public static final int drawable_7f02005d = 2130837597;
    public static final int drawable_7f02005e = 2130837598;
    public static final int drawable_7f02005f = 2130837599;
    public static final int drawable_7f020060 = 2130837600;
    public static final int drawable_7f020061 = 2130837601;
    public static final int drawable_7f020062 = 2130837602;
    public static final int drawable_7f020063 = 2130837603;
    public static final int drawable_7f020064 = 2130837604;
    public static final int drawable_7f020065 = 2130837605;
    public static final int drawable_7f020066 = 2130837606;
    /**
     * Offsets 0x33 to 0x4c (51 to 76) fill the span between the first run and the 0x4d run; for
     * example, 0x7f020033 is 2130837504 + 51 = 2130837555.
     */
    public static final int drawable_7f020033 = 2130837555;
    public static final int drawable_7f020034 = 2130837556;
    public static final int drawable_7f020035 = 2130837557;
    public static final int drawable_7f020036 = 2130837558;
    public static final int drawable_7f020037 = 2130837559;
    public static final int drawable_7f020038 = 2130837560;
    public static final int drawable_7f020039 = 2130837561;
    public static final int drawable_7f02003a = 2130837562;
    public static final int drawable_7f02003b = 2130837563;
    public static final int drawable_7f02003c = 2130837564;
    public static final int drawable_7f02003d = 2130837565;
    public static final int drawable_7f02003e = 2130837566;
    public static final int drawable_7f02003f = 2130837567;
    public static final int drawable_7f020040 = 2130837568;
    public static final int drawable_7f020041 = 2130837569;
    public static final int drawable_7f020042 = 2130837570;
    public static final int drawable_7f020043 = 2130837571;
    public static final int drawable_7f020044 = 2130837572;
    public static final int drawable_7f020045 = 2130837573;
    public static final int drawable_7f020046 = 2130837574;
    public static final int drawable_7f020047 = 2130837575;
    public static final int drawable_7f020048 = 2130837576;
    public static final int drawable_7f020049 = 2130837577;
    public static final int drawable_7f02004a = 2130837578;
    public static final int drawable_7f02004b = 2130837579;
    public static final int drawable_7f02004c = 2130837580;
    /**
     * Offset 1 is followed by 0x67 and 0x68 (103 and 104), single values scattered among the
     * larger runs.
     */
    public static final int drawable_7f020001 = 2130837505;
    public static final int drawable_7f020067 = 2130837607;
    public static final int drawable_7f020068 = 2130837608;
    /**
     * Offsets 2 to 0x16 (2 to 22) rise by one per line; for example, 0x7f020016 is 2130837504 + 22
     * = 2130837526.
     */
    public static final int drawable_7f020002 = 2130837506;
    public static final int drawable_7f020003 = 2130837507;
    public static final int drawable_7f020004 = 2130837508;
    public static final int drawable_7f020005 = 2130837509;
    public static final int drawable_7f020006 = 2130837510;
    public static final int drawable_7f020007 = 2130837511;
    public static final int drawable_7f020008 = 2130837512;
    public static final int drawable_7f020009 = 2130837513;
    public static final int drawable_7f02000a = 2130837514;
    public static final int drawable_7f02000b = 2130837515;
    public static final int drawable_7f02000c = 2130837516;
    public static final int drawable_7f02000d = 2130837517;
    public static final int drawable_7f02000e = 2130837518;
    public static final int drawable_7f02000f = 2130837519;
    public static final int drawable_7f020010 = 2130837520;
    public static final int drawable_7f020011 = 2130837521;
    public static final int drawable_7f020012 = 2130837522;
    public static final int drawable_7f020013 = 2130837523;
    public static final int drawable_7f020014 = 2130837524;
    public static final int drawable_7f020015 = 2130837525;
    public static final int drawable_7f020016 = 2130837526;
    /**
     * Offset 0x69 (105) is the largest value in the class, yet it is declared before 0x17 and
     * 0x18.
     */
    public static final int drawable_7f020069 = 2130837609;
    /**
     * Offsets 0x17 and 0x18 (23 and 24) close the last hole below the first run at 0x19, which
     * completes every offset from 0 to 105.
     */
    public static final int drawable_7f020017 = 2130837527;
    public static final int drawable_7f020018 = 2130837528;
}
