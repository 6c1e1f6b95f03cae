/*
 * Seven int constants fill 0x7f070000 through 0x7f070006 with no gap, and each name's hex suffix
 * is its value; for example, 0x7f070000 is 2131165184.
 */
package com.solsatra.android.ANMP.GloftPPHM;

public final class Dimens
{
    public static final int dimen_7f070000 = 2131165184;
    public static final int dimen_7f070001 = 2131165185;
    public static final int dimen_7f070002 = 2131165186;
    public static final int dimen_7f070003 = 2131165187;
    public static final int dimen_7f070006 = 2131165190;
    public static final int dimen_7f070004 = 2131165188;
    public static final int dimen_7f070005 = 2131165189;
}
