/*
 * Four int constants whose names end in the hex form of their values, 0x7f040000 (2130968576)
 * through 0x7f040003.
 */
package com.solsatra.android.ANMP.GloftPPHM;

public final class Anims
{
    public static final int anim_7f040000 = 2130968576;
    public static final int anim_7f040001 = 2130968577;
    public static final int anim_7f040002 = 2130968578;
    public static final int anim_7f040003 = 2130968579;
}
