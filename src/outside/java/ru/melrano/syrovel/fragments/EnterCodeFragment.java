/*
 * Runs the SMS code step inside a ConfirmationActivity. The user types a code and submits it with
 * the keyboard's done action or the confirm button, or asks for the code to be sent again. Both
 * requests show a ProgressDialogFragment held in mProgressDialogFragment. Each response handler
 * returns early if the fragment is no longer added, and otherwise dismisses that dialog through
 * dismissErrorDialog. An accepted code marks the SMS as confirmed and swaps in
 * ConfirmationSuccessFragment, while wrong codes count down mCodeEnterTimes until a final dialog
 * appears.
 */
package ru.melrano.syrovel.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import cz.msebera.android.httpclient.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.RestAPI;
import ru.melrano.syrovel.activities.ConfirmationActivity;
import ru.melrano.syrovel.helpers.PreferencesStorage;
import ru.melrano.syrovel.helpers.UIHelper;
import ru.melrano.syrovel.utils.TypefaceManager;

public class EnterCodeFragment extends Fragment
{
    private final static String TAG = EnterCodeFragment.class.getSimpleName();

    private EditText mCodeView;

    /**
     * Replaced by submitCode and resend just before each request, so the handlers dismiss the
     * dialog of the latest request.
     */
    private ProgressDialogFragment mProgressDialogFragment;

    /**
     * Wrong-code attempts left before the final dialog. Starts at 3 and is reset to 3 in
     * onCreateView.
     */
    private int mCodeEnterTimes = 3;

    public EnterCodeFragment()
    {

    }

    public static EnterCodeFragment newInstance()
    {
        EnterCodeFragment fragment = new EnterCodeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_enter_code, container, false);
        Typeface tf = TypefaceManager.getInstance(getActivity()).getDemi();

        mCodeView = (EditText)view.findViewById(R.id.code);
        mCodeView.setTypeface(tf);
        // Resetting here means a re-created view starts again with three attempts, even if the
        // fragment instance itself survived.
        mCodeEnterTimes = 3;
        mCodeView.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                // Only the done action is consumed. Returning false for any other action lets the
                // keyboard handle it as usual.
                if (EditorInfo.IME_ACTION_DONE == actionId)
                {
                    String code = mCodeView.getText().toString();
                    // An empty code is never sent; a toast is shown instead. The host must be a
                    // ConfirmationActivity for this cast to work.
                    if (TextUtils.isEmpty(code))
                    {
                        ((ConfirmationActivity) getActivity()).showToastView(R.string.empty_code);
                    }
                    else
                    {
                        submitCode(mCodeView.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });

        TextView label = (TextView) view.findViewById(R.id.label);
        label.setTypeface(tf);

        TextView repeat = (TextView) view.findViewById(R.id.repeat);
        repeat.setTypeface(tf);
        // The repeat label asks the server to send a new code. It leaves the attempt count as it
        // is.
        repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resend();
            }
        });

        Button confirm = (Button) view.findViewById(R.id.confirm);
        confirm.setTypeface(tf);
        confirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same empty check as the done action, so both paths send only non-empty codes.
                String code = mCodeView.getText().toString();
                if (TextUtils.isEmpty(code))
                {
                    ((ConfirmationActivity) getActivity()).showToastView(R.string.empty_code);
                }
                else
                {
                    submitCode(mCodeView.getText().toString());
                }
            }
        });

        return view;
    }

    /**
     * Sends the code as the single parameter named code and shows the progress dialog until a
     * response arrives.
     */
    private void submitCode(String code)
    {
        Map<String, String> params = RestAPI.argsToMap("code", code);

        mProgressDialogFragment = ProgressDialogFragment.newInstance();
        mProgressDialogFragment.show(getFragmentManager(), ProgressDialogFragment.TAG);

        RestAPI.submitCode(params, new JsonHttpResponseHandler() {
            // Failure with a plain-text body maps the status to a message. For example, 401 uses
            // error_400_401, and an unlisted status such as 500 keeps the generic registration
            // error.
            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                super.onFailure(statusCode, headers, s, throwable);

                // The response can arrive after the fragment is detached. getString and
                // getActivity need an attached fragment, so the handler stops here.
                if (!isAdded()) return;

                String message = getString(R.string.msg_user_registartion_error);

                // Pick a message matching the HTTP status, otherwise keep the generic one
                switch (statusCode)
                {
                    case 400:
                        message = getString(R.string.error_400);
                        break;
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

                dismissErrorDialog();
                UIHelper.handleFailure(getActivity(), message, throwable);
            }

            // Failure with a JSON body. An HttpResponseException is treated as a code check; any
            // other throwable gets its status mapped to a message as in the plain-text handler.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                super.onFailure(statusCode, headers, throwable, jsonObject);

                if (!isAdded()) return;

                if (jsonObject != null) {
                    Log.d("Test", jsonObject.toString());
                }

                dismissErrorDialog();

                // An HttpResponseException with a status other than 400 only dismisses the
                // progress dialog and shows no message.
                if (throwable instanceof HttpResponseException)
                {
                    // A 400 means a wrong code; after the allowed attempts are used up, show the final dialog
                    if (((HttpResponseException) throwable).getStatusCode() == 400)
                    {
                        // Starting from 3, the first wrong code gives 3→2 and the second gives
                        // 2→1, each with the plain IncorrectCodeFragment. The third gives 1→0 and
                        // shows the enter_code_max text instead.
                        mCodeEnterTimes--;
                        if (mCodeEnterTimes <= 0)
                        {
                            IncorrectCodeFragment dialog = IncorrectCodeFragment.newInstance(getString(R.string.enter_code_max));
                            // Only this final dialog gets this fragment as its target; the earlier
                            // dialogs have none.
                            dialog.setTargetFragment(EnterCodeFragment.this, 0);
                            dialog.show(getFragmentManager(), IncorrectCodeFragment.TAG);
                        }
                        else
                        {
                            IncorrectCodeFragment dialog = IncorrectCodeFragment.newInstance();
                            dialog.show(getFragmentManager(), IncorrectCodeFragment.TAG);
                        }
                    }
                }
                else {
                    String message = getString(R.string.msg_user_registartion_error);

                    switch (statusCode)
                    {
                        case 400:
                            message = getString(R.string.error_400);
                            break;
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

                    UIHelper.handleFailure(getActivity(), message, throwable);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);

                if (!isAdded()) return;

                if (jsonObject != null) {
                    Log.d("Test", jsonObject.toString());
                }

                dismissErrorDialog();

                // A successful response is accepted only when msg equals submitted. Any other msg,
                // or a body without msg (which throws JSONException), shows the submit-code error.
                try {
                    String msg = jsonObject.getString("msg");
                    if ("submitted".equals(msg))
                    {
                        // Records the confirmation under is_sms_confirmed, then replaces the whole
                        // content area with the success screen.
                        PreferencesStorage.getInstance().putBoolean("is_sms_confirmed", true);
                        getFragmentManager().beginTransaction().replace(android.R.id.content, ConfirmationSuccessFragment.newInstance()).commit();
                    }
                    else {
                        UIHelper.handleFailure(getActivity(), getString(R.string.msg_submit_code), null);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                    UIHelper.handleFailure(getActivity(), getString(R.string.msg_submit_code), null);
                }
            }
        }, getActivity());
    }

    /**
     * Finishes the host activity. It needs an attached fragment, since getActivity returns null
     * otherwise.
     */
    public void exit()
    {
        getActivity().finish();
    }

    /**
     * Asks the server to send the code again, behind the same kind of progress dialog as
     * submitCode. Success shows a toast through the host ConfirmationActivity; failures map the
     * status to a message in the same way.
     */
    private void resend() {
        mProgressDialogFragment = ProgressDialogFragment.newInstance();
        mProgressDialogFragment.show(getFragmentManager(), ProgressDialogFragment.TAG);

        RestAPI.resend(new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                super.onFailure(statusCode, headers, s, throwable);

                if (!isAdded()) {return;}

                Log.d("Test", s);

                dismissErrorDialog();

                String message = getString(R.string.msg_user_registartion_error);

                switch (statusCode) {
                    case 400:
                        message = getString(R.string.error_400);
                        break;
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

                UIHelper.handleFailure(getActivity(), message, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                super.onFailure(statusCode, headers, throwable, jsonObject);

                if (!isAdded()) return;

                if (jsonObject != null) {
                    Log.d("Test", jsonObject.toString());
                }

                dismissErrorDialog();
                String message = getString(R.string.msg_user_registartion_error);

                switch (statusCode)
                {
                    case 400:
                        message = getString(R.string.error_400);
                        break;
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

                mProgressDialogFragment.dismiss();
                UIHelper.handleFailure(getActivity(), message, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(statusCode, headers, jsonObject);

                if (!isAdded()) return;

                if (jsonObject != null) {
                    Log.d("Test", jsonObject.toString());
                }

                dismissErrorDialog();

                ((ConfirmationActivity) getActivity()).showToastView(R.string.msg_code_resend);
            }
        },
        getActivity());
    }

    /**
     * Dismisses the current progress dialog. Dismissing after the host has saved its state throws
     * IllegalStateException, which is logged here so the response handler can go on.
     */
    private void dismissErrorDialog()
    {
        try
        {
            mProgressDialogFragment.dismiss();
        }
        catch (IllegalStateException ex)
        {
            Log.e(TAG , " Show dialog error", ex);
        }
    }
}
