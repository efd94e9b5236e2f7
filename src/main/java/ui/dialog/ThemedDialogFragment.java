/*
 * DialogFragment that creates a ThemedDialog with the fragment's theme and applies the fragment
 * style through that dialog's delegate instead of the default setup.
 */
package ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class ThemedDialogFragment extends DialogFragment {

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Any other Dialog type gets DialogFragment's default setup. STYLE_NORMAL matches no case,
        // so a ThemedDialog then gets no extra setup.
        if (dialog instanceof ThemedDialog) {
            final ThemedDialog sd = ((ThemedDialog)dialog);
            switch (style) {
                case STYLE_NO_TITLE:
                case STYLE_NO_FRAME:
                    // Hide the title
                    sd.runFeatureAction(Window.FEATURE_NO_TITLE);
                    break;
                case STYLE_NO_INPUT:
                    // Setup dialog as neither focusable nor touchable
                    final Window window = dialog.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // Hide the title
                    sd.runFeatureAction(Window.FEATURE_NO_TITLE);
                    break;
            }
        } else {
            super.setupDialog(dialog, style);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme() is 0 unless a theme was set, and ThemedDialog replaces 0 with the context's
        // dialogTheme.
        return new ThemedDialog(requireContext(), getTheme());
    }
}
