package ui.dialog;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;

/**
 * Action mode callbacks implemented by ThemedDialog; AppCompat's delegate reaches them through
 * AppCompatCallback.
 */

public interface DialogCallbacks extends AppCompatCallback {

    @Override
    default void onSupportActionModeStarted(ActionMode mode) {
        onActionModeStarted(mode);
    }

    @Override
    default void onSupportActionModeFinished(ActionMode mode) {
        onActionModeFinished(mode);
    }

    @Override
    default ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        return startActionMode(callback);
    }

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
