/*
 * Lets subclasses react when children are added or removed or when the orientation is set. Each
 * overridden method runs the LinearLayout behaviour first and then calls the matching abstract
 * hook, so the hook sees the updated state.
 */
package ru.cynetro.syrovel.presentation.fenbenix.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

abstract class ChangeNotifyingLinearLayout extends LinearLayout {

    protected abstract void onChildAdded();
    protected abstract void onChildRemoved();
    protected abstract void onOrientationChanged();

    protected ChangeNotifyingLinearLayout(Context context) {
        super(context);
    }

    /**
     * ViewGroup's other addView overloads route through this one, so they all trigger
     * onChildAdded.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        onChildAdded();
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();

        onChildRemoved();
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);

        onChildRemoved();
    }

    @Override
    public void removeViewAt(int index) {

        View view = getChildAt(index);
        super.removeViewAt(index);

        onChildRemoved();
    }

    @Override
    public void removeViewInLayout(View view) {
        super.removeViewInLayout(view);

        onChildRemoved();
    }

    @Override
    public void removeViews(int start, int count) {
        // onChildRemoved fires once per call, not once per child: removeViews(0, 3) yields a
        // single callback, and a count of 0 still yields one.
        super.removeViews(start, count);

        onChildRemoved();
    }

    @Override
    public void removeViewsInLayout(int start, int count) {
        super.removeViewsInLayout(start, count);

        onChildRemoved();
    }

    @Override
    public void setOrientation(int orientation) {
        // The hook runs on every call, even when the orientation passed equals the current one.
        super.setOrientation(orientation);

        onOrientationChanged();
    }

}
