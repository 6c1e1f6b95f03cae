/*
 * Builds a screen in code, with no layout resource: a vertical stack holding a date picker, a time
 * picker and an OK button. The activity is the button's own click listener, and a click only
 * closes the screen; the values in the pickers are not read.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

/** Shows a date picker and a time picker; OK closes the screen. */
public class DatePickerActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new DatePicker(this));
        layout.addView(new TimePicker(this));

        Button okButton = new Button(this);
        okButton.setText("OK");
        okButton.setOnClickListener(this);
        layout.addView(okButton);

        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
