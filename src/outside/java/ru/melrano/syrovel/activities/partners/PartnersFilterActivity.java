/*
 * Screen where the user chooses which partners to list and how to sort them. Four switches, filled
 * in from the PartnerFilter singleton, form two pairs: gives/accepts points and retail/internet
 * type. On back or up navigation their states go back to the caller as boolean intent extras with
 * RESULT_OK. The sort choice is a separate code from 1 to 4: name, percent with the descending
 * icon, percent with the ascending icon, and distance. onCheckClick saves that code in Settings
 * right away and also redraws the indicators and sends an analytics event.
 */
package ru.melrano.syrovel.activities.partners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.model.PartnerFilter;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

public class PartnersFilterActivity extends FragmentActivity {

    private Switch mItemGives;

    private Switch mItemAccepts;

    private Switch mTypeRetail;

    private Switch mTypeInternet;

    private TextView mItemGivesText;

    private TextView mItemAcceptsText;

    private TextView mTypeRetailText;

    private TextView mTypeInternetText;

    private TextView by_name_text;

    private TextView by_percent_text;

    private TextView by_distance_text;

    /**
     * Holds the shared filter singleton; this class only reads it, for the switches' starting
     * states.
     */
    private PartnerFilter mPartnerFilter;

    private CheckBox by_name;

    private ImageView by_percent;

    /**
     * Picks the order the next tap on the percent row selects: true gives code 2, false gives code
     * 3. At start it is true only when the stored code is 3.
     */
    private boolean isDesc = false;

    private CheckBox by_distance;

    /**
     * Explicit intent with no extras; the screen takes its starting state from PartnerFilter and
     * Settings instead.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, PartnersFilterActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_filter);
        initViews();
        // Elevation and the navigation and status bar colours need API 21, so they are set only on
        // Lollipop and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActionBar().setElevation(0);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bar_partners));
            getWindow().setStatusBarColor(getResources().getColor(R.color.bar_partners_status));
        }
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar_partners)));
        // Looks up the platform's own action bar title view by name; the lookup can find nothing,
        // hence the null check before setting its typeface.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(titleId);
        if ( title != null ) {
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        }

        mItemGivesText = (TextView) findViewById(R.id.item_gives_text);
        mItemAcceptsText = (TextView) findViewById(R.id.item_accepts_text);
        mTypeRetailText = (TextView) findViewById(R.id.item_retail_text);
        mTypeInternetText = (TextView) findViewById(R.id.item_internet_text);

        by_name_text = (TextView) findViewById(R.id.by_name_text);
        by_percent_text = (TextView) findViewById(R.id.by_percent_text);
        by_distance_text = (TextView) findViewById(R.id.by_distance_text);

        // A stored 0 counts as no saved choice, and code 3 is written as the default, so pos below
        // is never 0 on a first run.
        if(Settings.getPartnerFilter(getApplicationContext()) == 0)
            Settings.setPartnerFilter(getApplicationContext(), 3);
        by_name = (CheckBox) findViewById(R.id.by_name);
        by_percent = (ImageView) findViewById(R.id.by_percent_img);
        by_distance = (CheckBox) findViewById(R.id.by_distance);
        int pos = Settings.getPartnerFilter(getApplicationContext());

        isDesc = pos == 3;
        // Applying the saved code also sends an analytics event and rewrites the same code to
        // Settings.
        onCheckClick(pos);

        by_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckClick(1);
            }
        });

        findViewById(R.id.by_percent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: start at code 3, so isDesc is true; a tap selects 2 and sets isDesc
                // false, and the next tap selects 3 and sets it true again. After a detour to name
                // or distance, isDesc keeps its last value.
                if(isDesc)
                    onCheckClick(2);
                else
                    onCheckClick(3);
                isDesc = !isDesc;
            }
        });


        findViewById(R.id.layout_by_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callOnClick runs the box's listener without the toggle a real tap causes, so
                // tapping the row or the box both end in onCheckClick(1).
                by_name.callOnClick();
            }
        });

        findViewById(R.id.by_distance_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The distance row forwards from its text view, not from a surrounding layout as
                // the name row does.
                by_distance.callOnClick();
            }
        });

        by_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckClick(4);
            }
        });

        Typeface typeface = TypefaceManager.getInstance(getApplicationContext()).getDemi();

        mItemGivesText.setTypeface(typeface);
        mItemAcceptsText.setTypeface(typeface);
        mTypeRetailText.setTypeface(typeface);
        mTypeInternetText.setTypeface(typeface);

        by_name_text.setTypeface(typeface);
        by_percent_text.setTypeface(typeface);
        by_distance_text.setTypeface(typeface);

        TextView label_first = (TextView) findViewById(R.id.label_first);
        TextView label_secont = (TextView) findViewById(R.id.label_secont);

        label_first.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        label_secont.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());

        getActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always true, so onBackPressed always returns RESULT_OK with the switch states.
     */
    private boolean isFilterChanged() {
        //Всегда перезапускаем поиск
        return true;
    }

    // Keeps at least one switch of each pair turned on: reverts the change and shows a hint
    private CompoundButton.OnCheckedChangeListener mCheckedTextClickListner = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            int id = view.getId();
            // While initViews is still running, the switch being set is not yet stored in its
            // field. None of these branches match then, so the saved states are applied without a
            // check or a dialog.
            if (mItemGives != null && id == mItemGives.getId()) {
                if (!mItemAccepts.isChecked()) {
                    ((Switch) view).toggle();
                    showDialog();
                }
            } else if (mItemAccepts != null && id == mItemAccepts.getId()) {
                if (!mItemGives.isChecked()) {
                    ((Switch) view).toggle();
                    showDialog();
                }
            } else if (mTypeRetail != null && id == mTypeRetail.getId()) {
                if (!mTypeInternet.isChecked()) {
                    ((Switch) view).toggle();
                    showDialog();
                }
            } else if (mTypeInternet != null && id == mTypeInternet.getId()) {
                if (!mTypeRetail.isChecked()) {
                    ((Switch) view).toggle();
                    showDialog();
                }
            }
        }
    };

    /**
     * Must run before anything reads the switch fields; it also attaches the pair listener to each
     * switch.
     */
    private void initViews() {
        mPartnerFilter = PartnerFilter.getInstance();
        mItemGives = getItem(R.id.item_gives, mPartnerFilter.isGivesPoints());
        mItemAccepts = getItem(R.id.item_accepts, mPartnerFilter.isAcceptPoints());
        mTypeRetail = getItem(R.id.item_retail, mPartnerFilter.isRetailType());
        mTypeInternet = getItem(R.id.item_internet, mPartnerFilter.isInternetType());

    }

    /**
     * The listener is attached before setChecked, so setChecked calls it whenever the saved state
     * differs from the layout's default.
     */
    private Switch getItem(int viewId, boolean checked) {
        Switch switchItem = (Switch) findViewById(viewId);
        switchItem.setOnCheckedChangeListener(mCheckedTextClickListner);
        switchItem.setChecked(checked);
        return switchItem;
    }

    /**
     * Clears all three indicators first, so exactly one shows for codes 1 to 4. That also leaves a
     * tapped box checked even when the tap itself unchecked it. Example: pos 3 unchecks name and
     * distance, shows the ascending icon and builds the label from sort_by plus
     * filter_by_percent_asc. Any other code shows nothing, keeps only the sort_by label and is
     * still saved.
     */
    private void onCheckClick(int pos){
        by_name.setChecked(false);
        by_percent.setImageBitmap(null);
        by_distance.setChecked(false);
        String label = getString(R.string.sort_by);
        switch (pos){
            case 1:
                by_name.setChecked(true);
                label+=" "+getString(R.string.filter_by_name);
                break;
            case 2:
                by_percent.setImageResource(R.drawable.desc);
                label+=" "+getString(R.string.filter_by_percent);
                break;
            case 3:
                by_percent.setImageResource(R.drawable.asc);
                label+=" "+getString(R.string.filter_by_percent_asc);
                break;
            case 4:
                by_distance.setChecked(true);
                label+=" "+getString(R.string.filter_by_distance);
                break;
        }
        Settings.onEventActionCustom(getBaseContext(), R.string.ga9, label);

        // Saved on every call, so the sort takes effect even if the screen closes without a
        // result.
        Settings.setPartnerFilter(getApplicationContext(), pos);

    }

    /**
     * Shows the filter_info message with an OK button that only closes it. Any exception while
     * building or showing is logged at debug level, so the switch listener still finishes.
     */
    private void showDialog()
    {
        try{
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(null);
            alert.setMessage(R.string.filter_info);
            alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {}
            });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        } catch (Exception e){
            Log.d("",e.toString());
        }
    }

    /**
     * Writes one boolean extra per switch under fixed keys that the caller must read with the same
     * strings. It then sends one analytics event for each switch that is on, labelled with its
     * section and option strings.
     */
    private void populateData(Intent intent) {
        Boolean[] states = {
                mItemAccepts.isChecked(),
                mItemGives.isChecked(),
                mTypeInternet.isChecked(),
                mTypeRetail.isChecked()
        };
        intent.putExtra("ru.melrano.syrovel.model.EXTRA_ACCEPTS_POINTS", mItemAccepts.isChecked());
        intent.putExtra("ru.melrano.syrovel.model.EXTRA_GIVES_POINTS", mItemGives.isChecked());
        intent.putExtra("ru.melrano.syrovel.model.EXTRA_TYPE_INTERNET", mTypeInternet.isChecked());
        intent.putExtra("ru.melrano.syrovel.model.EXTRA_TYPE_RETAIL", mTypeRetail.isChecked());

        if(mItemAccepts.isChecked()) {
            String label = getString(R.string.section_bonuses);
            label +=" "+ getString(R.string.filter_gives);
            Settings.onEventActionCustom(getBaseContext(), R.string.ga9, label);
        }
        if(mItemGives.isChecked()) {
            String label = getString(R.string.section_bonuses);
            label +=" "+ getString(R.string.filter_accepts);
            Settings.onEventActionCustom(getBaseContext(), R.string.ga9, label);
        }
        if(mTypeInternet.isChecked()) {
            String label = getString(R.string.section_type);
            label +=" "+ getString(R.string.filter_internet);
            Settings.onEventActionCustom(getBaseContext(), R.string.ga9, label);
        }
        if(mTypeRetail.isChecked()) {
            String label = getString(R.string.section_type);
            label +=" "+ getString(R.string.filter_retail);
            Settings.onEventActionCustom(getBaseContext(), R.string.ga9, label);
        }    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, not only when it is created.
        Settings.checkForCrashes(this);
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        if (isFilterChanged()) {
            Intent intent = new Intent();
            populateData(intent);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }
}
