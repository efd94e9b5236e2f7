/*
 * Shows the registration info layout as a dialog with no title bar; it has no fields, listeners or
 * state, so everything shown comes from the layout and the dialog theme.
 */
package ru.melrano.syrovel.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.melrano.syrovel.R;

public class RegistrationInfoDialog extends DialogFragment {
    public static final String TAG = RegistrationInfoDialog.class.getSimpleName();

    public static RegistrationInfoDialog newInstance() {
        RegistrationInfoDialog fragment = new RegistrationInfoDialog();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate rather
        // than onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.EmptyDialog);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_info, container, false);

        return view;
    }
}
