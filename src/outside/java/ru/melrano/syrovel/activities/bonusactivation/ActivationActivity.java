/*
 * Collects an email, a phone number and a birthday, checks them on the device, and sends them
 * through RestAPI.activateBonus to activate the bonus. The birthday is chosen only in a
 * DatePickerDialog that opens when the birthday field gains focus. The chosen date is kept in
 * mYear, mMonth and mDay, and both the displayed text and the server value are built from those
 * fields. onActivateClicked validates the input, shows mLoader and calls activate. On success the
 * bonus flag is saved and SlideMenuActivity_ replaces this screen; on failure the loader is hidden
 * and the error goes to UIHelper.
 */
package ru.melrano.syrovel.activities.bonusactivation;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.RestAPI;
import ru.melrano.syrovel.activities.SlideMenuActivity_;
import ru.melrano.syrovel.helpers.AuthHelper;
import ru.melrano.syrovel.helpers.UIHelper;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

public class ActivationActivity extends Activity {
    private CheckBox mAgreeBox;
    private MaskedEditText mPhoneEditText;
    private EditText mEmailEditText;
    private EditText mBirthdayEditText;

    /**
     * Holds the last date picked, with the month zero-based as Calendar and DatePicker use it;
     * onCreate sets it to today.
     */
    private Integer mYear;
    private Integer mMonth;
    private Integer mDay;

    /**
     * Two formats are used: a short locale-dependent one for the field text, and a fixed
     * yyyy-MM-dd one for the request, so the request never depends on the device locale.
     */
    private DateFormat mDateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    private DateFormat mDateServerFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Keys are the same names used as request parameters in onActivateClicked, and the map is
     * handed to UIHelper.handleFormErrors on failure.
     */
    private HashMap<String, View> formFieldsMap;
    private ProgressDialog mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ActionBar.setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActionBar().setElevation(0.0f);
        }

        setContentView(R.layout.activation_screen);

        // Looks up the platform's own action bar title id by name; the lookup can give 0, so
        // findViewById may return null and the typeface is then skipped.
        int resId = getResources()
                .getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(resId);
        if (title != null) {
            TypefaceManager typefaceManager = TypefaceManager.getInstance(getApplicationContext());
            title.setTypeface(typefaceManager.getBook());
        }

        mAgreeBox = (CheckBox) findViewById(R.id.agree_box);

        mPhoneEditText = (MaskedEditText) findViewById(R.id.phoneEditText);
        mEmailEditText = (EditText) findViewById(R.id.emailEditText);
        mBirthdayEditText = (EditText) findViewById(R.id.birthdayEditText);

        mBirthdayEditText.setOnFocusChangeListener(mOnBirthdayFocusListener);

        Calendar c = Calendar.getInstance();

        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        formFieldsMap = new HashMap<String, View>();
        formFieldsMap.put("email",mEmailEditText);
        formFieldsMap.put("phone", mPhoneEditText);
        formFieldsMap.put("birthday", mBirthdayEditText);
        mLoader = UIHelper.networkDialogFactory(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is dismissed here and in onStop so it is not left showing after the screen
        // goes away, including after the success path finishes the activity.
        if (mLoader.isShowing()) {
            mLoader.dismiss();
        }
    }

    @Override
    protected void onStop () {
        super.onStop();
        if (mLoader.isShowing()) {
            mLoader.dismiss();
        }
    }

    public void onActivateClicked(View view) {

        String email = mEmailEditText.getText().toString();
        // The request number is "+7" plus only the digits typed into the mask, without the mask's
        // fixed characters.
        String phone = "+7" + mPhoneEditText.getRawText();
        String birthday = mBirthdayEditText.getText().toString();
        boolean cancelAttempt = false;

        if (email.length() == 0){
            mEmailEditText.setError(getResources().getString(R.string.msg_required_field));
            cancelAttempt = true;
        } else {
            mEmailEditText.setError(null);
        }

        // The raw text is checked rather than phone, because phone always has at least the "+7"
        // prefix and so is never empty.
        if (mPhoneEditText.getRawText().length() == 0){
            mPhoneEditText.setError(getResources().getString(R.string.msg_required_field));
            cancelAttempt = true;
        } else {
            mPhoneEditText.setError(null);
        }

        if (birthday.length() == 0){
            mBirthdayEditText.setError(getResources().getString(R.string.msg_required_field));
            cancelAttempt = true;
        } else {
            mBirthdayEditText.setError(null);
        }

        // Each field's error is set or cleared first, so all empty fields are flagged at once; an
        // unticked agreement box stops the request without setting any error.
        if (!cancelAttempt && mAgreeBox.isChecked()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEmailEditText.getWindowToken(), 0);
            mLoader.show();
            Map<String, String> parameters = new HashMap<String, String>();

            parameters.put("email", email);
            parameters.put("phone", phone);
            // The request date comes from the picker fields, not from the field text; for example,
            // 5 March 1990 is stored as mMonth 2 and sent as "1990-03-05".
            parameters.put("birthday", mDateServerFormat.format(getSelectedBirthdayDate()));
            activate(parameters);
        }
    }

    private void activate(Map<String, String> parameters) {
        RestAPI.activateBonus(parameters, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);
                AuthHelper.setBonusActivated(true, ActivationActivity.this);
                Intent intent =
                        SlideMenuActivity_
                                .intent(ActivationActivity.this)
                                .get();
                startActivity(intent);
                ActivationActivity.this.finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // hide, unlike dismiss, keeps the same dialog in mLoader so the next attempt can
                // show it again.
                mLoader.hide();
                UIHelper.handleFormErrors(ActivationActivity.this, errorResponse,formFieldsMap,getResources().getString(R.string.msg_activation_error), throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // This overload receives failures whose body is not JSON, so there is nothing to
                // map onto fields.
                super.onFailure(statusCode, headers, responseString, throwable);
                mLoader.hide();
                UIHelper.handleFailure(ActivationActivity.this, getResources().getString(R.string.msg_activation_error), throwable);
            }
        }, this);
    }

    private DatePickerDialog.OnDateSetListener mOnDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateBirthdayField();
        }
    };

    /**
     * Opens only when focus is gained, and starts the picker on the last chosen date, which is
     * today if nothing has been picked yet.
     */
    private View.OnFocusChangeListener mOnBirthdayFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                new DatePickerDialog(ActivationActivity.this,
                        mOnDateSetListener,
                        mYear, mMonth, mDay).show();
            }
        }
    };

    private void updateBirthdayField() {
        mBirthdayEditText.setText(mDateFormat.format(getSelectedBirthdayDate()));
    }

    /**
     * Calendar.set changes only the date, so the result carries the current time of day; both
     * formats drop it.
     */
    private Date getSelectedBirthdayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth, mDay);
        return calendar.getTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Settings.checkForCrashes(this);
    }
}
