/*
 * An activity that offers five mutually exclusive ordering options for actions, stored as a single
 * integer 0–4 through Settings. onCreate styles the action bar and calls initViews(false), which
 * finds the views, checks the box matching the stored value and wires click handlers. A tap on a
 * box or its row reports the choice through Settings.onEventActionCustom, stores the option's
 * index, then calls initViews(true). That second call clears every box, checks the newly stored
 * one and finishes the activity without rebinding listeners.
 */
package ru.melrano.syrovel.activities.actions;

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

public class ActionsFilter extends FragmentActivity {

    private CheckBox mTypeStarts;
    private CheckBox mTypeEnds;
    private CheckBox mTypeBonus;
    private CheckBox mTypePartnerName;
    private CheckBox mTypePartnerPopular;

    private TextView mTypeStartsText;
    private TextView mTypeEndsText;
    private TextView mTypeBonusText;
    private TextView mTypePartnerNameText;
    private TextView mTypePartnerPopularText;

    private LinearLayout mLayoutTypeStarts;
    private LinearLayout mLayoutTypeEnds;
    private LinearLayout mLayoutTypeBonus;
    private LinearLayout mLayoutTypePartnerName;
    private LinearLayout mLayoutTypePartnerPopular;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_filter);
        // Passing false keeps the activity open and attaches the click handlers; each handler
        // later calls back with true.
        initViews(false);

        // setElevation, setNavigationBarColor and setStatusBarColor exist only from API 21, so
        // older devices get just the bar background below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActionBar().setElevation(0);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bar_actions));
            getWindow().setStatusBarColor(getResources().getColor(R.color.bar_actions_status));
        }

        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar_actions)));
        // Looks up the platform's own action bar title view by name; the lookup may find nothing,
        // which the null check below tolerates by leaving the default typeface.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(titleId);
        if (title != null)
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle(R.string.item_filter_actions_title);

    }

    /**
     * When exit is true the method only refreshes the checked state from Settings and closes the
     * screen, so the listener and row blocks run once per onCreate.
     */
    private void initViews(boolean exit) {
        // getItem unchecks each box as it is found, so after the switch at most one box is
        // checked.
        mTypeStarts = getItem(R.id.item_start_date);
        mTypeEnds = getItem(R.id.item_option_end_date);
        mTypeBonus = getItem(R.id.item_option_bonus);
        mTypePartnerName = getItem(R.id.item_option_partner_name);
        mTypePartnerPopular = getItem(R.id.item_option_partner_popular);

        mTypeStartsText = (TextView) findViewById(R.id.item_start_date_text);
        mTypeEndsText = (TextView) findViewById(R.id.item_option_end_date_text);
        mTypeBonusText = (TextView) findViewById(R.id.item_option_bonus_text);
        mTypePartnerNameText = (TextView) findViewById(R.id.item_option_partner_name_text);
        mTypePartnerPopularText = (TextView) findViewById(R.id.item_option_partner_popular_text);

        Typeface typeface = TypefaceManager.getInstance(getApplicationContext()).getDemi();
        mTypeStartsText.setTypeface(typeface);
        mTypeEndsText.setTypeface(typeface);
        mTypeBonusText.setTypeface(typeface);
        mTypePartnerNameText.setTypeface(typeface);
        mTypePartnerPopularText.setTypeface(typeface);
        // Index mapping: 0 end date, 1 start date, 2 bonus, 3 partner name, 4 partner popular; a
        // value outside 0–4 leaves every box unchecked.
        int positionCheck = Settings.getFilterActions(this);
        switch (positionCheck) {
            case 0:
                mTypeEnds.setChecked(true);
                break;
            case 1:
                mTypeStarts.setChecked(true);
                break;
            case 2:
                mTypeBonus.setChecked(true);
                break;
            case 3:
                mTypePartnerName.setChecked(true);
                break;
            case 4:
                mTypePartnerPopular.setChecked(true);
                break;
        }
        // Finishing right after setChecked shows the new choice only briefly before the screen
        // closes; the stored value is already saved by the caller.
        if (exit) {
            finish();
        } else {
            // Each handler follows the same order: report the event, store the index, then rebuild
            // and exit. For example, tapping the bonus box stores 2, and initViews(true) clears
            // all five boxes, checks mTypeBonus and calls finish().
            mTypeEnds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Settings.onEventActionCustom(getBaseContext(), R.string.ga7, R.string.option_end_date);

                    Settings.setFilterAction(ActionsFilter.this, 0);
                    initViews(true);
                }
            });
            mTypeStarts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Settings.onEventActionCustom(getBaseContext(), R.string.ga7, R.string.option_start_date);

                    Settings.setFilterAction(ActionsFilter.this, 1);
                    initViews(true);
                }
            });
            mTypeBonus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Settings.onEventActionCustom(getBaseContext(), R.string.ga7, R.string.option_bonus);

                    Settings.setFilterAction(ActionsFilter.this, 2);
                    initViews(true);
                }
            });
            mTypePartnerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Settings.onEventActionCustom(getBaseContext(), R.string.ga7, R.string.option_partner_name);

                    Settings.setFilterAction(ActionsFilter.this, 3);
                    initViews(true);
                }
            });
            mTypePartnerPopular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Settings.onEventActionCustom(getBaseContext(), R.string.ga7, R.string.option_partner_popular);

                    Settings.setFilterAction(ActionsFilter.this, 4);
                    initViews(true);
                }
            });

            // The whole row is clickable; each row forwards to its checkbox so the same handler
            // runs whichever part the user taps.
            mLayoutTypeStarts = (LinearLayout) findViewById(R.id.layout_option_start_date);
            mLayoutTypeEnds = (LinearLayout) findViewById(R.id.layout_option_end_date);
            mLayoutTypeBonus = (LinearLayout) findViewById(R.id.layout_option_bonus);
            mLayoutTypePartnerName = (LinearLayout) findViewById(R.id.layout_option_partner_name);
            mLayoutTypePartnerPopular = (LinearLayout) findViewById(R.id.layout_option_partner_popular);

            mLayoutTypeStarts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // callOnClick runs the checkbox's attached listener directly, so the stored
                    // index and event are identical to a direct tap on the box.
                    mTypeStarts.callOnClick();
                }
            });
            mLayoutTypeEnds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTypeEnds.callOnClick();
                }
            });
            mLayoutTypeBonus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTypeBonus.callOnClick();
                }
            });
            mLayoutTypePartnerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTypePartnerName.callOnClick();
                }
            });
            mLayoutTypePartnerPopular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTypePartnerPopular.callOnClick();
                }
            });
        }
    }

    /**
     * Every menu item, including the home-as-up arrow enabled in onCreate, simply closes the
     * screen; the empty switch selects no special case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
        }
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds a CheckBox by id and clears it, which is how initViews resets the group before
     * checking the stored option; the cast assumes the id names a CheckBox in the layout.
     */
    private CheckBox getItem(int id) {
        CheckBox checkBox = (CheckBox) findViewById(id);
        checkBox.setChecked(false);
        return checkBox;
    }
}
