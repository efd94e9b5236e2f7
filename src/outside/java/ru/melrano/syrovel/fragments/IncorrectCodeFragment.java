/*
 * A dialog that can't be cancelled shows a fixed or custom message with one OK button. When a
 * non-empty message was passed in, OK also calls exit() on the target fragment before closing;
 * otherwise OK only dismisses the dialog.
 */
package ru.melrano.syrovel.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.widgets.CustomFontTextView;

public class IncorrectCodeFragment extends DialogFragment {
    public static final String TAG = RegistrationInfoDialog.class.getSimpleName();

    public static IncorrectCodeFragment newInstance() {
        IncorrectCodeFragment fragment = new IncorrectCodeFragment();
        return fragment;
    }

    /**
     * The message is stored under "extra". An empty string behaves the same as calling the
     * no-argument factory.
     */
    public static IncorrectCodeFragment newInstance(String text) {
        IncorrectCodeFragment fragment = new IncorrectCodeFragment();
        Bundle b = new Bundle();
        b.putString("extra", text);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.EmptyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_incorrect_code, container, false);
        CustomFontTextView text = (CustomFontTextView) view.findViewById(R.id.text);
        // Without a non-empty message, the text from the layout is left in place.
        if (getArguments() != null && !getArguments().getString("extra", "").isEmpty()) {
            text.setText(getArguments().getString("extra", ""));
        }
        // Back and outside taps can't close the dialog, so OK is the only way out.
        setCancelable(false);
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getArguments() != null && !getArguments().getString("extra", "").isEmpty()) {
                    // Whoever shows the dialog with a message must set an EnterCodeFragment as its
                    // target fragment; any other target fails the cast.
                    EnterCodeFragment frag = (EnterCodeFragment) getTargetFragment();
                    frag.exit();
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }

}
