/*
 * Shows the screen after a successful confirmation: a label, a checkbox for setting a secure code,
 * and a next button that ends the flow. Tapping next sends the personal-action request, launches
 * the secure-code screen if the box is checked, then finishes the host with RESULT_OK.
 */
package ru.melrano.syrovel.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.activities.SecureCodeActivity;
import ru.melrano.syrovel.utils.NewPersonalAction;
import ru.melrano.syrovel.utils.TypefaceManager;

public class ConfirmationSuccessFragment extends Fragment {

    /**
     * Read only when next is tapped, so the checkbox state at that moment decides whether the
     * secure-code screen opens.
     */
    private CheckBox mSetSecureCodeView;

    public static ConfirmationSuccessFragment newInstance() {
        ConfirmationSuccessFragment fragment = new ConfirmationSuccessFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_registration_success, container, false);
        TextView label = (TextView) view.findViewById(R.id.label);
        label.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());
        mSetSecureCodeView = (CheckBox) view.findViewById(R.id.set_secure_code);
        mSetSecureCodeView.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());

        Button next = (Button) view.findViewById(R.id.next);
        next.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NewPersonalAction.personalActionRequest();

                // The secure-code activity is started before the host finishes, so it is launched
                // from a live activity. The host finishes with RESULT_OK whether or not the box is
                // checked.
                if (mSetSecureCodeView.isChecked() ) {
                    Intent intent = SecureCodeActivity.getLaunchIntent(getActivity());
                    startActivity(intent);
                }
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });

        return view;
    }
}
