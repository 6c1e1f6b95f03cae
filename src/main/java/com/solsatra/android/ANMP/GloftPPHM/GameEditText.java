/*
 * A plain EditText subclass that adds only a one-argument constructor.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.content.Context;
import android.widget.EditText;

/** The game's input field. */
public class GameEditText extends EditText {

    public GameEditText(Context context) {
        super(context);
    }
}
