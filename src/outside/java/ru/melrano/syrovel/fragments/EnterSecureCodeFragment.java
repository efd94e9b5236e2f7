/*
 * Shows a PIN-style entry screen built on HoodLock, compares the typed code with the stored
 * "secure_code" preference and reports a match to the host activity, which must implement
 * View.OnClickListener. Each wrong entry uses up one of three tries, and the count survives
 * recreation through the saved state. When the tries run out, the registration preferences are
 * cleared and the user is sent to UserRegistrationFragment, or the activity is finished. A match
 * records the time in a static field, which isSecureCodeActual reads to tell whether the code was
 * confirmed in the last 600 seconds.
 */
package ru.melrano.syrovel.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import java.nio.channels.IllegalSelectorException;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.activities.SlideMenuActivity;
import ru.melrano.syrovel.helpers.PreferencesStorage;
import ru.melrano.syrovel.utils.TypefaceManager;
import ru.melrano.syrovel.widgets.HoodLock;

public class EnterSecureCodeFragment extends Fragment {
    public static final String CANCELLATION_JSON = "CANCELLATION_JSON";
    public static final String BALANCE_JSON = "balance_json";
    public static final String BALANCE_LAST_UPDATE = "BALANCE_LAST_UPDATE";
    private static final String PACKAGE = EnterSecureCodeFragment.class.getSimpleName();
    private static final String EXTRA_INLINE = PACKAGE + ".EXTRA_INLINE";
    private static final String EXTRA_TIMES = PACKAGE + ".EXTRA_TIMES";
    private boolean mInline;
    private HoodLock mHoodLock;
    private View.OnClickListener mOnClickListener;
    private int mTimes = 3;
    private String mTaskId;
    private int mAttempts = 0;
    private Handler mHandler = new Handler();
    private boolean mCancelled = false;
    private static long lastSecureCodeUpdate = 0;

    /**
     * The arguments carry only the inline flag, but onCreate fails without them, so create
     * instances here rather than with the bare constructor.
     */
    public static EnterSecureCodeFragment newInstance(boolean inline) {
        EnterSecureCodeFragment fragment = new EnterSecureCodeFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_INLINE, inline);
        fragment.setArguments(args);
        return fragment;
    }

    public EnterSecureCodeFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A ClassCastException here means the host does not implement View.OnClickListener. The
        // one listener receives both a confirmed code and a repeat-registration tap, so the host
        // has only the clicked view to tell them apart.
        mOnClickListener = (android.view.View.OnClickListener) activity;
    }

    PreferencesStorage preferencesStorage = PreferencesStorage.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalSelectorException();
        }
        // A fresh instance starts with 3 tries, while a recreated one resumes from the saved
        // count, so rotating the screen does not reset the attempts.
        mTimes = savedInstanceState != null ? savedInstanceState.getInt(EXTRA_TIMES, 3) : 3;
        mInline = args.getBoolean(EXTRA_INLINE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_TIMES, mTimes);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Hides the soft keyboard from whichever view holds focus when the screen stops; with no
        // focused view nothing is hidden.
        Activity activity = getActivity();
        Log.d("keyb", "try hide keyboard");

        if (activity != null) {
            View view = activity.getCurrentFocus();

            if (view != null) {
                Log.d("keyb", "hide keyboard");
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else Log.d("keyb", "view is null");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_secure_code, container, false);
        getActivity().getActionBar().setTitle(R.string.item_balance);

        mHoodLock = (HoodLock) view.findViewById(R.id.hood_lock);
        mHoodLock.setActionText(R.string.confirm_code);
        mHoodLock.setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCode(v);
            }
        });
        // checkCode sets this back to true after every check that leaves the screen open, both on
        // a match and on a non-final miss.
        mHoodLock.waitConfirmButton = false;
        TextView label_secure = (TextView) view.findViewById(R.id.label_secure);
        label_secure.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());

        // In inline mode the repeat-registration link is shown and routed to the host listener;
        // otherwise it is removed from the layout.
        if (mInline) {
            TextView repeat_registration = (TextView) view.findViewById(R.id.repeat_registration);
            repeat_registration.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());
            repeat_registration.setOnClickListener(mOnClickListener);
        } else {
            view.findViewById(R.id.repeat_registration).setVisibility(View.GONE);
        }

        // The keyboard opens after 500 ms. The isAdded check stops getActivity from being used if
        // the fragment was detached during that delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Log.d("keyb", "try_to_show_keyboard");
                if (isAdded()) {
                    mHoodLock.getFirstTextView().requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mHoodLock.getFirstTextView(), InputMethodManager.SHOW_IMPLICIT);

                }
            }
        }, 500);

        return view;
    }

    /**
     * Starting from 3 tries, two wrong codes leave 2 and then 1, and the third drops mTimes to 0,
     * which ends the screen. A match before that reaches the host listener and leaves the count
     * unchanged.
     */
    private void checkCode(View v) {
        PreferencesStorage.getInstance().getString("secure_code");
        if (mHoodLock.getCode().equals(PreferencesStorage.getInstance().getString("secure_code"))) {
            // The time is in seconds and kept in a static field, so every instance in the process
            // shares it, and isSecureCodeActual reads it.
            lastSecureCodeUpdate = getTime();
            mOnClickListener.onClick(v);
        } else {

            mTimes--;
            if (mTimes <= 0) {
                // Clearing these keys forces a new registration, because the stored code no longer
                // exists to compare against.
                PreferencesStorage.getInstance().putBoolean("is_registered", false);
                PreferencesStorage.getInstance().removeByKey("is_secured");
                PreferencesStorage.getInstance().removeByKey("secure_code");
                if (isAdded()) {
                    Toast.makeText(getActivity(), R.string.incorrect_secure_code, Toast.LENGTH_SHORT).show();
                }
                    // Inside SlideMenuActivity the content switches to registration in place; any
                    // other host is simply closed.
                    if (getActivity() instanceof SlideMenuActivity) {
                        ((SlideMenuActivity) getActivity()).switchContent(UserRegistrationFragment.newInstance());
                    } else {
                        getActivity().finish();
                    }
                return;
            } else {
                if (isAdded()) {
                    Toast.makeText(getActivity(), R.string.incorrect_secure_code, Toast.LENGTH_SHORT).show();
                }
            }

        }
        mHoodLock.waitConfirmButton = true;
    }

    private static final int SECURE_CODE_REQUEST_TIMEOUT_DEFAULT = 600; //10 minutes in seconds

    /**
     * Returns true only if a code was confirmed in this process less than 600 seconds ago. For
     * example, a confirmation at t=1000 is still valid at 1599 (difference 599) but not at 1600. A
     * zero timestamp means nothing was confirmed. Math.abs also treats a clock set backwards by
     * distance.
     */
    public static boolean isSecureCodeActual() {
        boolean isActual = false;

        int code_timeout = SECURE_CODE_REQUEST_TIMEOUT_DEFAULT; //sec

        Log.d("code_timeout_test", " isSecureCodeActual(): lastSecureCodeUpdate:" + lastSecureCodeUpdate + " getTime():" + getTime() + " timeout:" + code_timeout);
        if (code_timeout != 0) {
            if (lastSecureCodeUpdate != 0){
                if (Math.abs(getTime() - lastSecureCodeUpdate) < code_timeout){
                    isActual = true;
                    Log.d("test_1","return true");
                } else Log.d("test_1","return false");
            }
        }
        return isActual;
    }

    /**
     * Returns whole seconds since the epoch, matching the unit of the timeout.
     */
    private static long getTime() {
        return System.currentTimeMillis() / 1000;
    }

}
