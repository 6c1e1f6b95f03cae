/*
 * Declares 95 int constants that cover 0x7f080000 through 0x7f08005e once each, and every name's
 * hex suffix matches its decimal value. 0x7f080000 is 2131230720, so string_7f080012 is 2131230720
 * + 18 = 2131230738. The fields follow no value order, so the highest value, 0x5e at 2131230814,
 * sits near the top rather than last. These static final literals are inlined into the code that
 * reads them, so editing a value takes effect only after that code is rebuilt.
 */
package com.solsatra.android.ANMP.GloftPPHM;

public final class Strings
{
    public static final int string_7f080012 = 2131230738;
    /**
     * 0x0f (15) is declared up here, apart from the other low offsets gathered at the end of the
     * class.
     */
    public static final int string_7f08000f = 2131230735;
    public static final int string_7f080015 = 2131230741;
    public static final int string_7f080019 = 2131230745;
    public static final int string_7f080017 = 2131230743;
    public static final int string_7f080018 = 2131230744;
    public static final int string_7f080024 = 2131230756;
    public static final int string_7f080023 = 2131230755;
    public static final int string_7f080026 = 2131230758;
    public static final int string_7f08001d = 2131230749;
    public static final int string_7f080022 = 2131230754;
    public static final int string_7f080021 = 2131230753;
    public static final int string_7f080029 = 2131230761;
    public static final int string_7f080027 = 2131230759;
    /**
     * 0x5c to 0x5e (92 to 94) are the three highest values, declared one after another well before
     * most lower ones.
     */
    public static final int string_7f08005c = 2131230812;
    public static final int string_7f08005d = 2131230813;
    public static final int string_7f08005e = 2131230814;
    public static final int string_7f08002e = 2131230766;
    public static final int string_7f08002d = 2131230765;
    public static final int string_7f080028 = 2131230760;
    public static final int string_7f080020 = 2131230752;
    public static final int string_7f08001f = 2131230751;
    public static final int string_7f080058 = 2131230808;
    public static final int string_7f08005a = 2131230810;
    public static final int string_7f080030 = 2131230768;
    public static final int string_7f08002c = 2131230764;
    public static final int string_7f08002f = 2131230767;
    public static final int string_7f08004d = 2131230797;
    /**
     * Offset 0 is the base, 2131230720, from which every other value here differs by its name's
     * last two hex digits.
     */
    public static final int string_7f080000 = 2131230720;
    public static final int string_7f080040 = 2131230784;
    public static final int string_7f08003c = 2131230780;
    public static final int string_7f08001c = 2131230748;
    /**
     * 0x32, 0x35, 0x38, 0x3b and 0x3e step by three, and the same step runs through 0x31 to 0x3d
     * and 0x33 to 0x3f further down, so together the three sequences cover 0x31 to 0x3f.
     */
    public static final int string_7f080032 = 2131230770;
    public static final int string_7f080035 = 2131230773;
    public static final int string_7f080038 = 2131230776;
    public static final int string_7f08003b = 2131230779;
    public static final int string_7f08003e = 2131230782;
    public static final int string_7f080025 = 2131230757;
    public static final int string_7f080042 = 2131230786;
    public static final int string_7f08002a = 2131230762;
    public static final int string_7f08004b = 2131230795;
    public static final int string_7f080050 = 2131230800;
    public static final int string_7f080043 = 2131230787;
    public static final int string_7f080059 = 2131230809;
    public static final int string_7f08002b = 2131230763;
    /**
     * Offset 2 is declared here, away from 0, 1, 3 and 4.
     */
    public static final int string_7f080002 = 2131230722;
    /**
     * 0x31, 0x34, 0x37, 0x3a and 0x3d form the second step-of-three sequence; for example,
     * 0x7f080031 is 2131230720 + 49 = 2131230769.
     */
    public static final int string_7f080031 = 2131230769;
    public static final int string_7f080034 = 2131230772;
    public static final int string_7f080037 = 2131230775;
    public static final int string_7f08003a = 2131230778;
    public static final int string_7f08003d = 2131230781;
    public static final int string_7f080051 = 2131230801;
    public static final int string_7f08004a = 2131230794;
    public static final int string_7f08004e = 2131230798;
    public static final int string_7f08004c = 2131230796;
    public static final int string_7f080047 = 2131230791;
    public static final int string_7f080048 = 2131230792;
    public static final int string_7f080055 = 2131230805;
    public static final int string_7f080045 = 2131230789;
    public static final int string_7f080056 = 2131230806;
    public static final int string_7f080046 = 2131230790;
    public static final int string_7f080049 = 2131230793;
    /**
     * Offsets 3, 4 and 1 appear together here, apart from 0 and 2 declared above.
     */
    public static final int string_7f080003 = 2131230723;
    public static final int string_7f080004 = 2131230724;
    public static final int string_7f080001 = 2131230721;
    public static final int string_7f080044 = 2131230788;
    public static final int string_7f08004f = 2131230799;
    public static final int string_7f080014 = 2131230740;
    public static final int string_7f08001a = 2131230746;
    public static final int string_7f08001b = 2131230747;
    public static final int string_7f080041 = 2131230785;
    public static final int string_7f080057 = 2131230807;
    public static final int string_7f08005b = 2131230811;
    public static final int string_7f080052 = 2131230802;
    public static final int string_7f080053 = 2131230803;
    public static final int string_7f080054 = 2131230804;
    /**
     * 0x33, 0x36 and 0x39 continue the third step-of-three sequence, which 0x3c above and 0x3f
     * just below complete.
     */
    public static final int string_7f080033 = 2131230771;
    public static final int string_7f080036 = 2131230774;
    public static final int string_7f080039 = 2131230777;
    public static final int string_7f08001e = 2131230750;
    public static final int string_7f08003f = 2131230783;
    /**
     * The final block holds 5 to 0x0e, 0x10, 0x11, 0x13 and 0x16; for example, 0x7f080016 is
     * 2131230720 + 22 = 2131230742.
     */
    public static final int string_7f080007 = 2131230727;
    public static final int string_7f080006 = 2131230726;
    public static final int string_7f080009 = 2131230729;
    public static final int string_7f08000d = 2131230733;
    public static final int string_7f080011 = 2131230737;
    public static final int string_7f080010 = 2131230736;
    public static final int string_7f08000a = 2131230730;
    public static final int string_7f08000e = 2131230734;
    public static final int string_7f080005 = 2131230725;
    public static final int string_7f08000b = 2131230731;
    public static final int string_7f080008 = 2131230728;
    public static final int string_7f080016 = 2131230742;
    public static final int string_7f08000c = 2131230732;
    public static final int string_7f080013 = 2131230739;
}
