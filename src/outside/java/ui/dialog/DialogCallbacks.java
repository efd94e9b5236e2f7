package ui.dialog;

import androidx.appcompat.view.ActionMode;

/**
 * Action mode callbacks implemented by ThemedDialog.
 */

public interface DialogCallbacks {

    /**
     * Called when an action mode has been started.
     *
     * @param mode The new action mode.
     */
    void onActionModeStarted(ActionMode mode);

    /**
     * Called when an action mode has been finished.
     *
     * @param mode The action mode that just finished.
     */
    void onActionModeFinished(ActionMode mode);

    /**
     * Called when an action mode is about to be started.
     *
     * @param callback The callback for the new action mode.
     * @return The new started action mode, or <code>null</code>.
     */
    ActionMode startActionMode(ActionMode.Callback callback);

}
