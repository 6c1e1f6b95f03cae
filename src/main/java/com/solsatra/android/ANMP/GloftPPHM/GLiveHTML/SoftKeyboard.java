/*
 * Owns an overlay for typing into a field of the hub page: a black layout holding an edit field
 * and a submit button, built once and attached or detached as it is shown or hidden. show fills
 * the field and picks its input type from the page's field name, and hide closes it. visible keeps
 * each of them from repeating. The view work is posted to the UI thread, and submit later reads
 * fieldName and the typed text.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

class SoftKeyboard
{
        Context context;
	String fieldName;
	RelativeLayout layout;
	LiveWebView webView;
        boolean visible;
	Button button;
        EditText editText;
        final GLLiveActivity activity;
	String text;
        
	SoftKeyboard(GLLiveActivity activity, Context context, LiveWebView webView)
	{
                this.activity=activity;
                this.context=context;                
                this.webView=webView;
		visible=false;
                
		layout=new RelativeLayout(this.context);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundColor(Color.BLACK);

		editText = new EditText(this.context);
		editText.setFocusable(true);
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER);
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editText.setOnEditorActionListener(new EditorActionListener(SoftKeyboard.this,activity));

		layout.addView(editText);

		button = new Button(this.context);
		// The button label is a string resource picked by languageIndex from buttonLabelsC, read
		// once at construction.
		button.setText(this.context.getString(GLLiveActivity.buttonLabelsC[GLLiveActivity.languageIndex]));
		button.setOnClickListener(new ButtonClickListener(SoftKeyboard.this,activity));

		layout.addView(button);
	}

	public final void hide()
	{
		if (visible)
		{
			// visible is cleared before the posted runnable runs, so a show that comes right after
			// a hide is accepted.
			visible = false;
			GLLiveActivity.instance.runOnUiThread(new HideKeyboardRunnable(this));
		}
	}

        

	public final void show(String value, String fieldName, String hint){
            // A show while the overlay is visible is ignored, so the field keeps its current text
            // and target.
            if (!visible){
                visible = true;
                if(value==null){
                    text = "";
                }else{
                    text = value;
                }
                String base = Build.MANUFACTURER + "_"
                                + Build.MODEL;

                base = base.toLowerCase();
                // When the lower-cased manufacturer_model contains this name, the multi-line flag
                // is added and the username case is not separated.
                if (base.contains("kindle")) {
                        if (fieldName.contains("password")) {
                                editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        } else {
                                editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                        }

                } else {
                        // Matching is by substring and is case-sensitive: a field named
                        // user_password is treated as a password field, but one named Password is
                        // not.
                        if (fieldName.contains("password")) {
                                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                        } else if(fieldName.contains("username")){
                                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER);
                        }else{
                                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        }
                }

                // fieldName is stored only on an accepted show, and it names the page field that
                // submit later writes to.
                this.fieldName = fieldName;
                editText.setHint(hint);
                editText.setText(text);

                GLLiveActivity.instance.runOnUiThread(new ShowSoftKeyboardRunnable(this));
            }
	}
}
