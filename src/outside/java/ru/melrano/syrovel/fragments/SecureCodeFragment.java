/*
 * First step of setting a secure code: it accepts a code only when the input is complete, then
 * hands that code to the confirmation step, which asks for it again.
 */
package ru.melrano.syrovel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.utils.TypefaceManager;
import ru.melrano.syrovel.widgets.HoodLock;

public class SecureCodeFragment extends Fragment {
    public static SecureCodeFragment newInstance() {
        SecureCodeFragment fragment = new SecureCodeFragment();
        return fragment;
    }

    private HoodLock mHoodLock;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_secure_code, container, false);

        TextView label = (TextView) view.findViewById(R.id.label);
        label.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());

        mHoodLock = (HoodLock) view.findViewById(R.id.hood_lock);
        mHoodLock.setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An incomplete code only shows a toast. A complete one replaces the whole
                // activity content with the confirmation fragment and adds the change to the back
                // stack, so pressing back returns here to enter the code again.
                if (mHoodLock.isFilled()) {
                    getFragmentManager().beginTransaction().replace(
                            android.R.id.content,
                            SecureCodeConfirmationFragment.newInstance(mHoodLock.getCode())).addToBackStack(null).commit();
                } else {
                    Toast.makeText(getActivity(), R.string.msg_secure_code_not_filled, Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }
}
