/*
 * A four-cell keycode entry view with an action button, built by inflating hood_lock and wiring
 * each cell to shared callbacks. Text watchers move focus right when a cell gains text and left
 * when it empties, and a key listener steps back on delete in an empty cell. A filter on the first
 * three cells sends extra input on to the next cell. Filling the last cell clicks the button
 * unless waitConfirmButton is true.
 */
package ru.melrano.syrovel.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.melrano.syrovel.R;

/**
 * A view for inputting keycode
 */
public class HoodLock extends FrameLayout implements TextView.OnEditorActionListener{

    private EditText mDigitView1;
    private EditText mDigitView2;
    private EditText mDigitView3;
    private EditText mDigitView4;
    private Button mAction;
    /**
     * True by default; when false, text entering the fourth cell clicks the action button without
     * waiting for the user.
     */
    public boolean waitConfirmButton = true;

    public HoodLock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoodLock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init inflates the layout and finds the cells and button; every other method uses those
        // fields, so it must run first.
        init(context);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Hoodlock, 0, 0);
        // Index 0 is the first attribute of the Hoodlock styleable; if it is unset, getBoolean
        // falls back to true.
        waitConfirmButton = array.getBoolean(0, true);
        array.recycle();
    }

    /**
     * Set the listener to be called when the button is pressed.
     */
    public void setOnActionClickListener(OnClickListener listener) {
        // The same button is also clicked in code on IME done and on auto-submit, so this listener
        // runs then too.
        mAction.setOnClickListener(listener);
    }

    /**
     * Joins the cells left to right with no separator; empty cells add nothing, so cells "1", "",
     * "3", "4" give "134". Check isFilled when a full code is needed.
     */
    public String getCode() {
        StringBuilder builder = new StringBuilder();
        builder.append(mDigitView1.getText());
        builder.append(mDigitView2.getText());
        builder.append(mDigitView3.getText());
        builder.append(mDigitView4.getText());
        return builder.toString();
    }

    public boolean isFilled() {
        return isCellFilled(mDigitView1) && isCellFilled(mDigitView2) &&
               isCellFilled(mDigitView3) && isCellFilled(mDigitView4);
    }

    public void setActionText(CharSequence text) {
        mAction.setText(text);
    }

    public void setActionText(int textId) {
        mAction.setText(textId);
    }

    private boolean isCellFilled(EditText editText) {
        // Exactly one character counts as filled; both empty and longer text do not.
        return editText.getText().length() == 1;
    }

    private void init(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.hood_lock, this);

        mDigitView1 = (EditText) findViewById(R.id.digit_1);
        mDigitView1.setOnEditorActionListener(this);
        mDigitView1.setOnKeyListener(new SecureKeyListener(null, mDigitView2));

        mDigitView2 = (EditText) findViewById(R.id.digit_2);
        mDigitView2.setOnKeyListener(new SecureKeyListener(mDigitView1, mDigitView3));
        mDigitView2.setOnEditorActionListener(this);

        mDigitView3 = (EditText) findViewById(R.id.digit_3);
        mDigitView3.setOnKeyListener(new SecureKeyListener(mDigitView2, mDigitView4));
        mDigitView3.setOnEditorActionListener(this);

        mDigitView4 = (EditText) findViewById(R.id.digit_4);
        mDigitView4.setOnKeyListener(new SecureKeyListener(mDigitView3, null));
        mDigitView4.setOnEditorActionListener(this);

        // Null at either end means there is no cell to move to in that direction.
        mDigitView1.addTextChangedListener(new SecureTextWatcher(null, mDigitView2));
        mDigitView2.addTextChangedListener(new SecureTextWatcher(mDigitView1, mDigitView3));
        mDigitView3.addTextChangedListener(new SecureTextWatcher(mDigitView2, mDigitView4));
        mDigitView4.addTextChangedListener(new SecureTextWatcher(mDigitView3, null));
        
        mDigitView1.setFilters(new InputFilter[]{new LenInputFilter(mDigitView1)});
        mDigitView2.setFilters(new InputFilter[]{new LenInputFilter(mDigitView2)});
        mDigitView3.setFilters(new InputFilter[]{new LenInputFilter(mDigitView3)});

        mAction = (Button) findViewById(R.id.action);
    }

    private class SecureKeyListener implements OnKeyListener {

        private EditText mLeft;
        private EditText mRight;

        public SecureKeyListener(EditText left, EditText right) {
            mLeft = left;
            mRight = right;
        }

        public boolean onKey(View v, int keyCode, KeyEvent event) {
            String text = ((EditText)v).getText().toString();

            Log.d("keyb", "key pressed:"+keyCode);
            
            boolean consumed = false;
            // Delete in an already empty cell moves focus left and consumes the key; any other
            // key, or delete with text present, returns false so the EditText handles it itself.
            if ((keyCode == KeyEvent.KEYCODE_DEL) && (mLeft != null) && (TextUtils.isEmpty(text))) {
                mLeft.requestFocus();
                consumed = true;
            }
            return consumed;
        }
    }

    private class SecureTextWatcher extends SimpleTextWatcher {

        private EditText mLeft;
        private EditText mRight;

        public SecureTextWatcher(EditText left, EditText right) {
            mLeft = left;
            mRight = right;
        }

        @Override
        public void afterTextChanged(Editable s) {
        	Log.d("keyb", "editable afterTextChanged: " + s.toString());
            // An emptied cell sends focus left; a filled one sends it right, or, in the last cell,
            // clicks the action when waitConfirmButton is false.
            if (TextUtils.isEmpty(s)) {
                if (mLeft != null) {
                    mLeft.requestFocus();
                }
            } else {
                if (mRight != null) {
                    mRight.requestFocus();
                } else {
                	if(!waitConfirmButton)
                		mAction.performClick();
                }
            }
        }

    }
    
    private class LenInputFilter implements InputFilter {

    	EditText mEditText;
    	
		LenInputFilter(EditText editText) {
			mEditText = editText;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			Log.d("keyb", "filter :" +source);
			
			// When the cell already holds text and characters are being inserted (end > start),
			// they go to the next cell and "" is returned to reject them here; deletions and
			// typing into an empty cell pass through. Example: digit_1 holds "5", the user types
			// "7", so digit_2 becomes "7" and digit_1 stays "5".
			if(mEditText.getText().length() != 0 && end > start)
			{
				switch (mEditText.getId()) {
				case R.id.digit_1:
					mDigitView2.setText(source);
					mDigitView2.setSelection(mDigitView2.getText().length());
					// setText above fires digit_2's watcher, which already moved focus on to
					// digit_3, so focus is pulled back to the cell just filled.
					mDigitView2.requestFocus();
					break;
				case R.id.digit_2:
					mDigitView3.setText(source);
					mDigitView3.setSelection(mDigitView3.getText().length());
					mDigitView3.requestFocus();
					break;
				case R.id.digit_3:
					mDigitView4.setText(source);
					mDigitView4.setSelection(mDigitView4.getText().length());
					mDigitView4.requestFocus();
					break;
				}				
					return "";
			}
			
			return source;
		
			
		}    	
    } 

    // intercept focus move
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		Log.d("keyb", "onEditorAction()");
		// Next moves focus explicitly only from cells 1 to 3; Done clicks the action. Returning
		// false leaves the IME's default handling in place.
		if (actionId == EditorInfo.IME_ACTION_NEXT){
			switch (v.getId()) {
			case R.id.digit_1:
				mDigitView2.requestFocus();
				break;
			case R.id.digit_2:
				mDigitView3.requestFocus();
				break;
			case R.id.digit_3:
				mDigitView4.requestFocus();
				break;
			}
		} else if (actionId == EditorInfo.IME_ACTION_DONE) {
			mAction.performClick();
		}
		return false;
	}
	public EditText getFirstTextView()
	{
		// Returns the first cell, where entry starts.
		return mDigitView1;
	}
}
