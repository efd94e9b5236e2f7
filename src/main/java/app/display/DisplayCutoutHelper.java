/*
 * Copies the given int into layoutParams.layoutInDisplayCutoutMode, changing the passed object in
 * place with no range check.
 */
package app.display;

import android.view.WindowManager;

public final class DisplayCutoutHelper {

    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
