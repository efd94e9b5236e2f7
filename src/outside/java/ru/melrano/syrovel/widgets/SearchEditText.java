/*
 * A search row that inflates search_edit_text into itself and exposes its text field and clear
 * button; pressing the button empties the field and hides the soft keyboard.
 */
package ru.melrano.syrovel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import ru.melrano.syrovel.R;

public class SearchEditText extends LinearLayout{
	

	public ImageButton imageButton;
	public EditText editText;
	
	    /**
	     * Takes an AttributeSet so the view can be declared in XML layouts.
	     */
	    public SearchEditText(final Context context, AttributeSet attrs) {
	        super(context, attrs);
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.search_edit_text, this);
	        
            editText = (EditText) findViewById(R.id.edittext);
            imageButton = (ImageButton) findViewById(R.id.clear_edittext);
            imageButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					editText.setText("");
					// Uses the context captured from the constructor; the keyboard is hidden for
					// the window holding editText, with no flags.
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				}
			});
            
	    }




	
}
