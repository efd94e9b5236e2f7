/*
 * Builds TabHost tab specs whose indicator is a TextView inflated from a layout chosen by platform
 * level: tab_indicator below API 11, the holo layout otherwise. Public overloads choose the layout
 * and forward to private ones, which default the background to tab_bg_selector.
 */
package ru.melrano.syrovel.fragments.actions;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.TabHost;
import android.widget.TextView;

import ru.melrano.syrovel.R;

public class TabsFactory {

    public static TabHost.TabSpec createTab(TabHost tabHost, String tag, String indicator) {
        if (Build.VERSION.SDK_INT < 11)
            return createTab(tabHost, R.layout.tab_indicator, tag, indicator);
        else
            return createTab(tabHost, R.layout.tab_indicator_holo, tag, indicator);
    }

    public static TabHost.TabSpec createTab(TabHost tabHost, String tag, String indicator, int backgroundResource) {
        if (Build.VERSION.SDK_INT < 11)
            return createTab(tabHost, R.layout.tab_indicator, tag, indicator, backgroundResource);
        else
            return createTab(tabHost, R.layout.tab_indicator_holo, tag, indicator, backgroundResource);
    }

    private static TabHost.TabSpec createTab(TabHost tabHost, int layoutResourceID, String tag, String indicator) {
        return createTab(tabHost, layoutResourceID, tag, indicator, R.drawable.tab_bg_selector);
    }

    /**
     * The inflated layout's root must be a TextView. Padding is 10 pixels left and right, and the
     * tab content comes from a DummyTabFactory built on the host's context.
     */
    private static TabHost.TabSpec createTab(TabHost tabHost, int layoutResourceID, String tag, String indicator, int backgroundResource) {
        Context context = tabHost.getContext();
        TextView indicatorView = ((TextView) LayoutInflater.from(context).inflate(layoutResourceID, null));
        indicatorView.setBackgroundResource(backgroundResource);
        indicatorView.setText(indicator);
        indicatorView.setPadding(10, 0, 10, 0);
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag).setIndicator(indicatorView).setContent(new DummyTabFactory(context));
        return tabSpec;
    }
}
