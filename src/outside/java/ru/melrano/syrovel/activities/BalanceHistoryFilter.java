/*
 * Lets the user pick one of four sort orders for the balance history and stores the choice through
 * Settings as an index from 0 to 3. onCreate inflates the layout and runs initViews in setup mode,
 * which marks the stored choice and wires the click listeners. Any pick writes the new index and
 * reruns initViews in exit mode, which redraws the marks from the stored value and closes the
 * screen. No activity result is set, so the choice lives only in Settings.
 */
package ru.melrano.syrovel.activities;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

public class BalanceHistoryFilter extends FragmentActivity {

    /**
     * One checkbox per sort order; their indices in Settings are date 0, sum 1, bonus 2 and
     * partner 3.
     */
    private CheckBox mTypeDate;
    private CheckBox mTypeSum;
    private CheckBox mTypeBonus;
    private CheckBox mTypePartner;

    private TextView mTypeDateText;
    private TextView mTypeSumText;
    private TextView mTypeBonusText;
    private TextView mTypePartnerText;

    /**
     * Clickable rows that wrap each checkbox; assigned only when initViews runs with exit false.
     */
    private LinearLayout mLayoutTypeDate;
    private LinearLayout mLayoutTypeSum;
    private LinearLayout mLayoutTypeBonus;
    private LinearLayout mLayoutTypePartner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.balance_history_filter);

        initViews(false);
        // Elevation and system bar colours are set only from API 21, where these window and action
        // bar calls exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActionBar().setElevation(0);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.menu_press));
            getWindow().setStatusBarColor(getResources().getColor(R.color.bar_normal));
        }
        getActionBar().setBackgroundDrawable( new ColorDrawable(getResources().getColor(R.color.menu_press)));
        // The platform action bar title view is looked up by name; the id may be unknown or the
        // view absent, hence the null check before restyling it.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(titleId);
        if(title != null)
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        getActionBar().setTitle(R.string.item_filter_balance_history_title);
    }

    /**
     * With exit false it prepares the screen and attaches listeners; with exit true it only
     * resyncs the checkboxes to the stored value and closes the activity.
     */
    private void initViews(final boolean exit) {


        // getItem clears each box first, so exactly one box ends up checked for a stored value
        // from 0 to 3 and none for any other value.
        mTypeDate = getItem(R.id.item_balance_sort_date);
        mTypeSum = getItem(R.id.item_balance_sort_sum);
        mTypeBonus = getItem(R.id.item_balance_sort_bonus);
        mTypePartner = getItem(R.id.item_balance_sort_partner);

        mTypeDateText = (TextView)findViewById(R.id.item_balance_sort_date_text);
        mTypeSumText = (TextView)findViewById(R.id.item_balance_sort_sum_text);
        mTypeBonusText = (TextView)findViewById(R.id.item_balance_sort_bonus_text);
        mTypePartnerText = (TextView)findViewById(R.id.item_balance_sort_partner_text);

        Typeface mTpefaceDemi = TypefaceManager.getInstance(getApplicationContext()).getDemi();

        mTypeDateText.setTypeface(mTpefaceDemi);
        mTypeSumText.setTypeface(mTpefaceDemi);
        mTypeBonusText.setTypeface(mTpefaceDemi);
        mTypePartnerText.setTypeface(mTpefaceDemi);

        int position_check = Settings.getFilterBalanceHistory(this);

        // 0 - by date, 1 - by sum, 2 - by bonus, 3 - by partner
        switch (position_check){
            case 0:
                mTypeDate.setChecked(true);
                break;
            case 1:
                mTypeSum.setChecked(true);
                break;
            case 2:
                mTypeBonus.setChecked(true);
                break;
            case 3:
                mTypePartner.setChecked(true);
                break;
        }

        // Exit mode skips listener setup; the checkbox states set just above already show the new
        // choice before finish.
        if(exit){
            finish();
        }
        else {

            // A direct tap on a checkbox has already toggled it before this runs, and clearing all
            // four and rechecking from Settings undoes that. Example: tapping the already checked
            // sum box toggles it off, stores 1, and initViews(true) checks sum again before
            // finishing.
            mTypeDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Settings.setFilterBalanceHistory(BalanceHistoryFilter.this, 0);
                    initViews(true);
                }
            });
            mTypeSum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Settings.setFilterBalanceHistory(BalanceHistoryFilter.this, 1);
                    initViews(true);
                }
            });
            mTypeBonus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Settings.setFilterBalanceHistory(BalanceHistoryFilter.this, 2);
                    initViews(true);
                }
            });
            mTypePartner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Settings.setFilterBalanceHistory(BalanceHistoryFilter.this, 3);
                    initViews(true);
                }
            });

            mLayoutTypeDate = (LinearLayout) findViewById(R.id.layout_balance_sort_date);
            mLayoutTypeSum = (LinearLayout) findViewById(R.id.layout_balance_sort_sum);
            mLayoutTypeBonus = (LinearLayout) findViewById(R.id.layout_balance_sort_bonus);
            mLayoutTypePartner = (LinearLayout) findViewById(R.id.layout_balance_sort_partner);

            // A tap anywhere on a row is forwarded with callOnClick, which runs the checkbox
            // listener without toggling the box itself.
            mLayoutTypeDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTypeDate.callOnClick();
                }
            });
            mLayoutTypeSum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTypeSum.callOnClick();
                }
            });
            mLayoutTypeBonus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTypeBonus.callOnClick();
                }
            });
            mLayoutTypePartner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTypePartner.callOnClick();
                }
            });
        }


    }

    /**
     * Any menu item, the Up arrow included, closes the screen without changing the stored choice.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds a checkbox by id and clears it; the id must exist in the current layout, or
     * findViewById returns null and setChecked throws.
     */
    private CheckBox getItem(int id){
        CheckBox item;
        item = (CheckBox)findViewById(id);
        item.setChecked(false);
        return item;
    }
}
