/*
 * Shows membership information as four swipeable pages with a dot indicator, plus two buttons that
 * open fixed web addresses. PagesAdapter is bound to the ViewPager and receives the page classes
 * in display order, and the CirclePageIndicator tracks the same pager. The two arrow handlers are
 * public and take a View, the shape that onClick attributes in layouts require. getLaunchIntent
 * builds the explicit intent that starts the screen.
 */
package ru.melrano.syrovel.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.helpers.PagesAdapter;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

public class MembershipInfoActivity extends FragmentActivity {

    private PagesAdapter mTabsAdapter;
    private ViewPager mViewPager;

    /**
     * Explicit intent for this screen with no extras.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, MembershipInfoActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActionBar().setElevation(0);
        }
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(titleId);
        if (title != null)
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());

        setContentView(R.layout.membership_info_screen);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // A limit of 3 with only 4 pages keeps every page alive once built, since from any page
        // the others are at most 3 positions away.
        mViewPager.setOffscreenPageLimit(3);
        mTabsAdapter = new PagesAdapter(this, mViewPager);

        // Pages appear in the order added and receive no arguments; the last value is a plain
        // label from 1 to 4.
        mTabsAdapter.addTab(MembershipInfoPage1.class, null, "1");
        mTabsAdapter.addTab(MembershipInfoPage2.class, null, "2");
        mTabsAdapter.addTab(MembershipInfoPage3.class, null, "3");
        mTabsAdapter.addTab(MembershipInfoPage4.class, null, "4");


        // The indicator shows one dot per page of the same pager and follows its current position.
        CirclePageIndicator titleIndicator = (CirclePageIndicator) findViewById(R.id.titles);
        titleIndicator.setViewPager(mViewPager);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Opens a fixed web address through an implicit ACTION_VIEW intent; the View argument is not
     * used.
     */
    public void onArrowClicked(final View view) {
        Intent browserIntent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://rewards.example/be_a_member/"));

        startActivity(browserIntent);
    }

    /**
     * Same as onArrowClicked with a second fixed address.
     */
    public void onArrow2Clicked(final View view) {
        Intent browserIntent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.finance.example/moscow/ru/person/dist_services/inner_mbank/"));

        startActivity(browserIntent);
    }


    /**
     * Up closes the screen; other items fall through to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean result;
        if (itemId == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * The crash check runs on every resume, not only at creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Settings.checkForCrashes(this);
    }
}
