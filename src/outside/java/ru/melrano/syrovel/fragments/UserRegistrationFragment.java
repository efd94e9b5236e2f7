/*
 * Runs a phone-and-birthday registration screen. The phone and a dd.MM.yyyy birthday are checked
 * for length, confirmed in a dialog, then sent to the registration endpoint while a progress
 * dialog is shown. A reply of "created", or "exists" followed by a successful resend, opens the
 * confirmation activity for a result, and an OK result swaps in the balance screen. The progress
 * dialog field is shared by the request callbacks: it is set in register() and closed by each
 * success or error path. If the "is_registered" preference is already true, confirmation opens as
 * soon as the view is built.
 */
package ru.melrano.syrovel.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.RestAPI;
import ru.melrano.syrovel.activities.ConfirmationActivity;
import ru.melrano.syrovel.activities.SlideMenuActivity;
import ru.melrano.syrovel.helpers.PreferencesStorage;
import ru.melrano.syrovel.helpers.UIHelper;
import ru.melrano.syrovel.server.RequestManager;
import ru.melrano.syrovel.utils.TypefaceManager;

public class UserRegistrationFragment  extends Fragment {

    private static final String TAG = UserRegistrationFragment.class.getSimpleName();

    /**
     * Request code that pairs each confirmation launch with the check in onActivityResult.
     */
    private static final int CODE_CONFIRM_PHONE = 0;

    private MaskedEditText mPhoneView;

    private Button mBirthdayView;

    /**
     * Set only by register(), so it stays null until the first request is sent.
     */
    private ProgressDialogFragment mProgressDialogFragment;

    /**
     * Created in onCreate, which runs before onCreateView posts the deferred confirmation launch
     * through it.
     */
    private Handler handler;

    public static UserRegistrationFragment newInstance() {

        UserRegistrationFragment fragment = new UserRegistrationFragment();
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_registration, container, false);

        mPhoneView = (MaskedEditText)view.findViewById(R.id.phone);
        mPhoneView.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());
        mPhoneView.setOnEditorActionListener(
            new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == 5) {
                        // hide the keyboard on the "next" action and move on to the birthday picker
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mPhoneView.getWindowToken(), 0);
                        // Simulates a tap on the birthday button, so the date picker opens
                        // straight after the phone is entered.
                        mBirthdayView.performClick();
                        handled = true;
                    }
                    return handled;
                }
            });
        getActivity().getActionBar().setTitle(R.string.item_balance);

        mBirthdayView = (Button)view.findViewById(R.id.birthday);
        mBirthdayView.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());

        Button next = (Button)view.findViewById(R.id.next);
        next.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());
        next.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the phone via getRawText, while the dialog below shows the displayed text;
                // only the raw value is length-checked and sent.
                String phone = mPhoneView.getRawText();
                String birthday = mBirthdayView.getText().toString();
                // Nothing happens on an invalid entry: no message is shown and no request is sent.
                if (isPhoneCorrect(phone) && isDateCorrect(birthday)) {
                    try
                    {
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle(null);
                        alert.setMessage(getResources().getString(R.string.check_info, mPhoneView.getText().toString()));
                        // This button only closes the dialog, leaving the form open for edits.
                        alert.setPositiveButton(R.string.correct_number, new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        });
                        // Registration starts from this button, not the positive one.
                        alert.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                register();
                            }
                        });

                        alert.create().show();
                    }
                    catch (Exception e)
                    {
                        // Any exception from building or showing the dialog is logged with an
                        // empty tag, and registration does not start.
                        Log.d("", e.toString() );
                    }
                }
            }

        });

        View info = view.findViewById(R.id.info);
        info.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 ((SlideMenuActivity)(getActivity())).showToastView(R.string.confirmation_info);
            }
        });

        mBirthdayView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year, month, day;
                String birthday = mBirthdayView.getText().toString();
                // With no date chosen yet, the picker opens on today's date.
                if (TextUtils.isEmpty(birthday)) {
                    Calendar c = Calendar.getInstance();
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    // Expects the dd.MM.yyyy text written by setBirthday. For "05.01.1990" the
                    // parts are 05, 01 and 1990, giving day 5, month 0 and year 1990. Month is
                    // lowered by one because Calendar months are zero-based; a non-numeric part
                    // makes Integer.valueOf throw.
                    String[] parts = birthday.split("\\.", 3);
                    year = Integer.valueOf(parts[2]);
                    month = Integer.valueOf(parts[1]) - 1;
                    day = Integer.valueOf(parts[0]);
                }

                DatePickerFragment dialog = DatePickerFragment.newInstance(year, month, day);
                // Making this fragment the target gives the picker a reference back to this
                // screen.
                dialog.setTargetFragment(UserRegistrationFragment.this, 0);
                dialog.show(getFragmentManager(), DatePickerFragment.TAG);
            }
        });

        TextView label_info = (TextView)view.findViewById(R.id.label_info);
        label_info.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());
        TextView label_phone = (TextView)view.findViewById(R.id.phone_label);
        label_phone.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());
        TextView label_birthday = (TextView)view.findViewById(R.id.label_birthday);
        label_birthday.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());

        // The flag is written false at the start of register(), so it is true here only if other
        // code has set it.
        if (PreferencesStorage.getInstance().getBoolean("is_registered")) {
            // A zero delay still defers the launch until after onCreateView returns, and isAdded
            // skips it if the fragment was detached in the meantime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (isAdded()) {
                        Intent intent = ConfirmationActivity.getLaunchIntent(getActivity());
                        startActivityForResult(intent, CODE_CONFIRM_PHONE);
                    }
                }
            }, 0);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss can raise once
        // the activity has saved its state.
        if (mProgressDialogFragment != null) {
            mProgressDialogFragment.dismissAllowingStateLoss();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other results, such as a cancelled confirmation, leave this screen in place.
        if (requestCode == CODE_CONFIRM_PHONE &&
                resultCode == Activity.RESULT_OK) {
            // phone confirmed: switch to the balance screen
            ((SlideMenuActivity)getActivity()).switchContent( BalanceFragment.newInstance());
        }
    }

    void setBirthday(int year, int monthOfYear, int dayOfMonth) {
        // Month arrives zero-based and is raised by one: year 1990, month 0, day 5 gives
        // "05.01.1990". The resulting 10 characters match the length that isDateCorrect requires.
        String birtday = String.format(Locale.getDefault(), "%02d.%02d.%s", dayOfMonth,
                monthOfYear + 1, year);
        mBirthdayView.setText(birtday);
    }

    void register() {
        // Clears the flag before sending, so a restart during registration does not jump straight
        // to confirmation.
        PreferencesStorage.getInstance().putBoolean("is_registered", false);

        String phone = mPhoneView.getRawText();
        // Sends the date as yyyy-MM-dd, converted from the button text.
        String birthday = formatDate(mBirthdayView.getText().toString());
        mProgressDialogFragment = ProgressDialogFragment.newInstance();
        // Shown before the request goes out; every callback path below closes it.
        mProgressDialogFragment.show(getFragmentManager(), ProgressDialogFragment.TAG);

        Map<String, String> params = RestAPI.argsToMap("phone", phone, "birthday", birthday);

        apiRegister(params);
    }

    private void apiRegister(Map<String, String> params) {

        RestAPI.userRegistartion(params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                super.onFailure(statusCode, headers, s, throwable);
                if (isAdded()) {
                    String message = getString(R.string.msg_user_registartion_error);
                    // Maps 400 and 401 to a shared message and 404 and 429 to their own. Any other
                    // status keeps the generic registration error.
                    switch (statusCode) {
                        case 400:
                        case 401:
                            message = getString(R.string.error_400_401);
                            break;
                        case 404:
                            message = getString(R.string.error_404);
                            break;
                        case 429:
                            message = getString(R.string.error_429);
                            break;
                    }
                    showErrorDialog(message, throwable);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (isAdded()) {
                    String message = getString(R.string.msg_user_registartion_error);
                    switch (statusCode) {
                        case 400:
                        case 401:
                            message = getString(R.string.error_400_401);
                            break;
                        case 404:
                            message = getString(R.string.error_404);
                            break;
                        case 429:
                            message = getString(R.string.error_429);
                            break;
                    }
                    showErrorDialog(message, throwable);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);
                if (isAdded()) {
                    try {
                        // A reply without "msg" throws JSONException and ends in the generic
                        // registration error.
                        String msg = jsonObject.getString("msg");
                        // An already registered phone triggers a resend rather than a new
                        // registration; its own callbacks handle the progress dialog.
                        if ("exists".equals(msg)) {
                            apiResend();
                        } else if ("created".equals(msg)) {
                            // Closes the progress dialog rather than an error dialog.
                            dismissErrorDialog();
                            Intent intent = ConfirmationActivity.getLaunchIntent(getActivity());
                            startActivityForResult(intent, CODE_CONFIRM_PHONE);
                        } else {
                            // Any other "msg" value counts as an unknown error.
                            showErrorDialog(getString(R.string.msg_unknown_error), null);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                        showErrorDialog(getString(R.string.msg_user_registartion_error), null);
                    }
                }
            }

        }, getActivity());
    }

    private void apiResend() {

        // Same status-to-message mapping as apiRegister, but success needs no "msg" check: any
        // JSON reply leads to confirmation.
        RestAPI.resend(new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                super.onFailure(statusCode, headers, s, throwable);
                if (isAdded()) {
                    String message = getString(R.string.msg_user_registartion_error);
                    switch (statusCode) {
                        case 400:
                        case 401:
                            message = getString(R.string.error_400_401);
                            break;
                        case 404:
                            message = getString(R.string.error_404);
                            break;
                        case 429:
                            message = getString(R.string.error_429);
                            break;
                    }
                    showErrorDialog(message, throwable);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (isAdded()) {
                    String message = getString(R.string.msg_user_registartion_error);
                    switch (statusCode) {
                        case 400:
                        case 401:
                            message = getString(R.string.error_400_401);
                            break;
                        case 404:
                            message = getString(R.string.error_404);
                            break;
                        case 429:
                            message = getString(R.string.error_429);
                            break;
                    }
                    showErrorDialog(message, throwable);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);
                if (isAdded()) {
                    Log.d("Test", jsonObject.toString());
                    // Requests the personal actions before moving on to confirmation.
                    RequestManager.getInstance().loadActionsPersonal(1);
                    dismissErrorDialog();
                    Intent intent = ConfirmationActivity.getLaunchIntent(getActivity());
                    startActivityForResult(intent, CODE_CONFIRM_PHONE);
                }
            }
        }, getActivity());

    }

    private boolean isPhoneCorrect(String phone) {
           // Accepts exactly 10 characters, with no check that they are digits.
           return !TextUtils.isEmpty(phone) && phone.length() == 10;
    }

    private boolean isDateCorrect(String date) {
        // Only length is checked, which matches the dd.MM.yyyy form written by setBirthday.
        return !TextUtils.isEmpty(date) && date.length() == 10;
    }

    /**
     * Reorders dd.MM.yyyy into yyyy-MM-dd, e.g. "05.01.1990" becomes "1990-01-05". The text must
     * contain two dots, or parts[2] is out of range.
     */
    private String formatDate(String date) {
        String[] parts = date.split("\\.", 3);
        StringBuilder builder = new StringBuilder();
        builder.append(parts[2]).append('-').append(parts[1]).append('-').append(parts[0]);
        return builder.toString();
    }

    private void showErrorDialog(String message, Throwable throwable) {
        try {
            // If dismiss throws IllegalStateException, handleFailure is skipped and the error is
            // only logged.
            mProgressDialogFragment.dismiss();
            UIHelper.handleFailure(getActivity(), message, throwable);
        } catch (IllegalStateException ex) {
            Log.e(TAG, " Show dialog error", ex);
        }
    }

    private void dismissErrorDialog() {
        try {
            // Closes only the progress dialog; an IllegalStateException from dismiss is logged,
            // not rethrown.
            mProgressDialogFragment.dismiss();
        } catch (IllegalStateException ex) {
            Log.e(TAG, " Show dialog error", ex);
        }
    }
}
