/*
 * Second step of setting a secure code: the user types the code again, and only an exact match
 * against the code passed in the arguments is saved. On a match, two preference entries are
 * written, the host activity's result flips from canceled to OK, and the activity finishes. On a
 * mismatch, only a toast is shown and the user can try again. The keyboard is opened shortly after
 * the view is built and hidden again when the fragment stops.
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
import android.widget.Toast;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.helpers.PreferencesStorage;
import ru.melrano.syrovel.widgets.HoodLock;

public class SecureCodeConfirmationFragment extends Fragment {
    private static final String PACKAGE = SecureCodeConfirmationFragment.class.getPackage().getName();
    /**
     * The argument key is prefixed with the package name so it cannot clash with other extras
     * stored in the same Bundle.
     */
    private static final String EXTRA_CODE = PACKAGE + ".EXTRA_CODE";
    private String mCode;

    public static SecureCodeConfirmationFragment newInstance(String code) {
        SecureCodeConfirmationFragment fragment = new SecureCodeConfirmationFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_CODE, code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result starts as canceled, so leaving by back or any other route without a
        // successful match reports a cancel. Only the matching branch below changes it to OK.
        getActivity().setResult(Activity.RESULT_CANCELED);
        final Bundle args = getArguments();
        // Fails fast when the fragment was not built through newInstance, because the code to
        // compare against would be missing.
        if (args == null) throw new IllegalStateException();
        mCode = args.getString(EXTRA_CODE);
    }

    private HoodLock mHoodLock;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_secure_code_confirmation, container, false);

        mHoodLock = (HoodLock) view.findViewById(R.id.hood_lock);
        mHoodLock.setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String repeatedCode = mHoodLock.getCode();
                // An exact string comparison: the first code is the receiver, so a null from
                // getCode simply counts as a mismatch.
                if (mCode.equals(repeatedCode)) {
                    PreferencesStorage.getInstance().putBoolean("is_secured", true);
                    PreferencesStorage.getInstance().putString("secure_code", mCode);
                    Toast.makeText(getActivity(), R.string.msg_secure_code_set, Toast.LENGTH_SHORT).show();
                    getActivity().setResult(Activity.RESULT_OK);
                    // setResult is called before finish, so the OK result is the one the calling
                    // activity receives.
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), R.string.msg_codes_do_not_match, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The keyboard request is delayed by 500 ms, giving the view time to be attached and laid
        // out before focus and the soft input are asked for.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("keyb", "try_to_show_keyboard");

                Activity activity = getActivity();
                // The fragment may have been detached during the delay, and without an activity
                // there is no input service to ask, so the request is dropped.
                if (activity == null) return;

                mHoodLock.getFirstTextView().requestFocus();

                InputMethodManager imm = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mHoodLock.getFirstTextView(), InputMethodManager.SHOW_IMPLICIT);

            }
        }, 500);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("keyb", "try hide keyboard");

        Activity activity = getActivity();
        if (activity != null) {
            // The keyboard is hidden through the window token of whichever view holds focus. When
            // nothing is focused, the keyboard is left as it is and only a log line is written.
            View view = activity.getCurrentFocus();
            if (view != null) {
                Log.d("keyb", "hide keyboard");

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                Log.d("keyb", "view is null");
            }
        }
    }
}
