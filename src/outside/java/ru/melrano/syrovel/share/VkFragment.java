/*
 * Posts a ShareData to VK as a UI-less fragment added by ChooseSocialNetworkFragment. On first
 * attach it checks TokensStorage. With a stored token it sends PostVkCommand directly. Otherwise
 * it starts VkAuthActivity for a result and sends only if that returns RESULT_OK.
 */
package ru.melrano.syrovel.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import ru.melrano.syrovel.model.ShareData;
import ru.melrano.syrovel.network.PostVkCommand;

public class VkFragment extends Fragment {

    public static final String TAG = VkFragment.class.getSimpleName();
    /**
     * Request code that onActivityResult matches to the VkAuthActivity launch.
     */
    private static final int REQUEST_TOKEN_CODE = 0x00;
    private static final String EXTRA_POSTED = "ru.melrano.syrovel.EXTRA_POSTED";
    /**
     * Read from the arguments under ChooseSocialNetworkFragment.EXTRA_DATA in onCreate.
     */
    private ShareData mShareData;

    public static VkFragment newInstance(ShareData shareData) {
        VkFragment fragment = new VkFragment();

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
        // Posting starts once an activity is attached, because the token storage and the auth
        // launch both need it. A recreated fragment does not post again.
        if (savedInstanceState == null) {
            postMessage();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty state is restored as null, so a mark is kept for the check above.
        outState.putBoolean(EXTRA_POSTED, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_TOKEN_CODE:
                // Если был получен токен, осуществим попытку публикации
                if (resultCode == FragmentActivity.RESULT_OK) {
                    // VkAuthActivity sets RESULT_OK only after saving the token, so this post
                    // follows a stored token; any other result, including leaving with back, sends
                    // nothing.
                    sendPostCommand();
                }

                break;
        }
    }

    private void postMessage() {
        TokensStorage storage = new TokensStorage(getActivity());
        String token = storage.getVkToken();

        if (token == null) {
            Intent intent = VkAuthActivity.getLaunchIntent(getActivity());
            // Launching from the fragment routes the result to this fragment's onActivityResult.
            startActivityForResult(intent, REQUEST_TOKEN_CODE);
        } else {
            sendPostCommand();
        }
    }

    private void sendPostCommand() {
        PostVkCommand command = new PostVkCommand(mShareData);
        command.send(getActivity());
    }

}
