/*
 * Publishes a ShareData to Odnoklassniki through the OK SDK. onCreate takes the data from the
 * arguments. Once the activity is attached, onActivityCreated creates the SDK instance and
 * registers a token listener. It then posts at once if a token already exists, or starts
 * authorization, and a successful token callback does the posting. Posting is handed to
 * PostOdnoklassnikiCommand together with the current activity.
 */
package ru.melrano.syrovel.share;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.OkTokenRequestListener;
import ru.melrano.syrovel.model.ShareData;
import ru.melrano.syrovel.network.PostOdnoklassnikiCommand;

public class OdnoklassnikiFragment extends Fragment {

    public static final String TAG = OdnoklassnikiFragment.class.getSimpleName();

    public static final String APP_ID = "YOUR_OK_APP_ID";
    public static final String APP_SECRET = "YOUR_OK_APP_SECRET";
    public static final String APP_KEY = "YOUR_OK_APP_KEY";

    private Odnoklassniki mOdnoklassniki;
    /**
     * Read from the arguments under ChooseSocialNetworkFragment.EXTRA_DATA; stays null when the
     * fragment has no arguments.
     */
    private ShareData mShareData;

    public static OdnoklassnikiFragment newInstance(ShareData shareData) {
        OdnoklassnikiFragment fragment = new OdnoklassnikiFragment();

        Bundle args = new Bundle(1);
        args.putParcelable(ChooseSocialNetworkFragment.EXTRA_DATA, shareData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mShareData = args.getParcelable(ChooseSocialNetworkFragment.EXTRA_DATA);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Create OK SDK instance
        mOdnoklassniki = Odnoklassniki.createInstance(getActivity(),
                APP_ID, APP_SECRET, APP_KEY);
        // Setup request listener
        mOdnoklassniki.setTokenRequestListener(new OkTokenRequestListener() {
            @Override
            public void onSuccess(String accessToken) {
                // Only a successful token leads to a post; the error and cancel callbacks post
                // nothing.
                postMessage();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onCancel() {
            }
        });

        // The listener is registered before authorization is requested, so onSuccess is in place
        // when the token arrives.
        if (mOdnoklassniki.hasAccessToken()) {
            postMessage();
        } else {
            mOdnoklassniki.requestAuthorization(getActivity(), false, new String[]{"VALUABLE ACCESS"});
        }

    }

    private void postMessage() {
        PostOdnoklassnikiCommand command = new PostOdnoklassnikiCommand(mShareData);
        command.send(getActivity());
    }

}
