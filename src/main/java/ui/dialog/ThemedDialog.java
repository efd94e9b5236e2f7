/*
 * Platform Dialog whose content, title, window features, view lookup and options menu go through
 * an AppCompatDelegate. The delegate is created on the first getDelegate() call, which the
 * constructor makes. onCreate, onStop and dismiss are each forwarded to the delegate. Key events
 * pass through KeyEventDispatcher.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.KeyEventDispatcher;

public class  ThemedDialog extends Dialog implements DialogCallbacks {
    private AppCompatDelegate delegate;

    /**
     * Gives KeyEventDispatcher a way to reach Dialog's own dispatchKeyEvent through
     * dispatchKeyEventSuper; calling dispatchKeyEvent here would land back in this class's
     * override.
     */
    private final KeyEventDispatcher.Component keyDispatcher =
            new KeyEventDispatcher.Component() {
                @Override
                public boolean superDispatchKeyEvent(KeyEvent event) {
                    return ThemedDialog.this.dispatchKeyEventSuper(event);
                }
            };


    /**
     * The same resolved theme goes to both Dialog and the delegate. delegate.onCreate(null) runs
     * here, long before the platform onCreate.
     */
    public ThemedDialog(Context context, int themeResId) {
        super(context, resolveThemeResId(context, themeResId));
        final AppCompatDelegate delegate = getDelegate();
        delegate.setTheme(resolveThemeResId(context, themeResId));
        delegate.onCreate(null);
    }

    /**
     * Only 0 counts as no theme. For 0 the dialogTheme attribute is resolved with references
     * followed; any other id is returned unchanged.
     */
    private static int resolveThemeResId(Context context, int resId) {
        if (resId == 0) {
            final TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
            resId = outValue.resourceId;
        }
        return resId;
    }

    /**
     * Returns the {@link AppCompatDelegate} used to back this dialog.
     *
     * @return The {@link AppCompatDelegate} used to back this dialog.
     */

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, this);
        }
        return delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    boolean dispatchKeyEventSuper(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
    }

    /**
     * Reached through the DialogCallbacks default for onWindowStartingSupportActionMode. Returning
     * null leaves the delegate to start the action mode itself.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The delegate is destroyed only after the platform dismiss has run.
        getDelegate().onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final View decor = getWindow().getDecorView();
        return KeyEventDispatcher.dispatchKeyEvent(keyDispatcher, decor, this, event);
    }

    /**
     * Requests the given window feature through the delegate.
     *
     * @param id The window feature to request
     * @return the delegate's result
     */
    public boolean runFeatureAction(int id) {
        // Requests the feature through the delegate so it applies to AppCompat's decor.
        // ThemedDialogFragment calls this from setupDialog.
        return getDelegate().requestWindowFeature(id);
    }

    @Override public <T extends View> T findViewById(int id) {
        return getDelegate().findViewById(id);
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final AppCompatDelegate delegate = getDelegate();
        // The view factory has to be in place before any layout is inflated, so it is installed
        // before both onCreate calls.
        delegate.installViewFactory();
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(int layoutResId) {
        getDelegate().setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
        // The delegate takes a CharSequence, so the resource id is turned into a string to keep
        // both titles in step.
        getDelegate().setTitle(getContext().getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }
}
