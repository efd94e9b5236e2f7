/*
 * Shows a dialog without a title. Its message and both button texts come from the arguments, and
 * it sends the user's choice for one action to the server. Ok calls RestAPI.agryAction and cancel
 * calls RestAPI.disagryAction, each with the action id from the arguments. Every outcome, success
 * or either failure form, ends the same way. The target fragment, which must be an
 * ActionsListFragment, reloads its actions, and the dialog closes through the overridden dismiss.
 */
package ru.melrano.syrovel.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.RestAPI;
import ru.melrano.syrovel.fragments.actions.ActionsListFragment;

public class DialogAlertFragment extends DialogFragment
{

    public static final String TAG = RegistrationInfoDialog.class.getSimpleName();

    /**
     * Argument keys read in onCreate. Bundle.getString returns null for an absent key, so the
     * matching field stays null and that label or button shows no text.
     */
    public static final String EXTRA_TEXT = "TEXT";

    public static final String EXTRA_OK = "OK";

    public static final String EXTRA_CANCEL = "CANCEL";

    public static final String EXTRA_ACTION_ID = "ACTION_ID";

    private String mText;

    private String mOk;

    private String mCancel;

    private String mActionId;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with the EmptyDialog theme drops the system title, so only the inflated
        // layout shows.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.EmptyDialog);

        Bundle args = getArguments();
        // Arguments are required: a dialog created without a bundle fails here at once instead of
        // showing blank texts.
        if (args == null)
        {
            throw new IllegalStateException();
        }
        mText = args.getString(EXTRA_TEXT);
        mOk = args.getString(EXTRA_OK);
        mCancel = args.getString(EXTRA_CANCEL);
        mActionId = args.getString(EXTRA_ACTION_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reuses the phone-check layout. Its check_phone text holds the message and its
        // correct_phone button serves as cancel.
        final View view = inflater.inflate(R.layout.fragment_phone_check, container, false);

        ((TextView) view.findViewById(R.id.check_phone)).setText(mText);

        final Button ok = (Button) view.findViewById(R.id.ok);
        final Button cancel = (Button) view.findViewById(R.id.correct_phone);

        ok.setText(mOk);
        cancel.setText(mCancel);


        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Clearing the listener first stops a second tap on cancel from sending another
                // request while the first is in flight. The ok button stays active.
                cancel.setOnClickListener(null);
                RestAPI.disagryAction(mActionId, new JsonHttpResponseHandler()
                {
                    // All three outcomes do the same thing, so the list is refreshed even when the
                    // server rejects the choice. getTargetFragment must have been set to an
                    // ActionsListFragment before the dialog was shown. Another type makes the cast
                    // fail, and a missing target gives a NullPointerException on reloadActions.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
                    {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ActionsListFragment fragment = (ActionsListFragment) getTargetFragment();
                        fragment.reloadActions();
                        dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable)
                    {
                        super.onFailure(statusCode, headers, s, throwable);
                        ActionsListFragment fragment = (ActionsListFragment) getTargetFragment();
                        fragment.reloadActions();
                        dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject)
                    {
                        super.onSuccess(statusCode, headers, jsonObject);
                        ActionsListFragment fragment = (ActionsListFragment) getTargetFragment();
                        fragment.reloadActions();
                        dismiss();
                    }
                }, getActivity());
            }
        });
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Same guard as on cancel: at most one request per tap on ok.
                ok.setOnClickListener(null);

                // These handlers mirror the cancel ones; only the endpoint differs.
                RestAPI.agryAction(mActionId, new JsonHttpResponseHandler()
                {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
                    {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ActionsListFragment fragment = (ActionsListFragment) getTargetFragment();
                        fragment.reloadActions();
                        dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable)
                    {
                        super.onFailure(statusCode, headers, s, throwable);
                        ActionsListFragment fragment = (ActionsListFragment) getTargetFragment();
                        fragment.reloadActions();
                        dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject)
                    {
                        super.onSuccess(statusCode, headers, jsonObject);
                        ActionsListFragment fragment = (ActionsListFragment) getTargetFragment();
                        fragment.reloadActions();
                        dismiss();
                    }
                }, getActivity());
            }
        });
        return view;
    }

    /**
     * The handlers above call this when the server answers, which can be after the dialog has
     * left its activity or after the activity has saved its state. A dialog no longer added has
     * nothing to remove, and once the state is saved only a removal that allows state loss can
     * be committed.
     */
    @Override
    public void dismiss()
    {
        if (isAdded())
        {
            dismissAllowingStateLoss();
        }
    }

}
