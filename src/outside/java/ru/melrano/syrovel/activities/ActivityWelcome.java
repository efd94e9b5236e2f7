/*
 * Runs a swipeable eight-page welcome tour. Each page is a Welcome fragment built from a string
 * and a drawable and kept in mFragments, which the pager adapter reads for count and items. A
 * circle indicator tracks the pager, arrow buttons step one page at a time, and a start button
 * shown only on the last page closes the screen, as does the up button.
 */
package ru.melrano.syrovel.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.fragments.welcome.Welcome;
import ru.melrano.syrovel.utils.TypefaceManager;

public class ActivityWelcome extends FragmentActivity {

    /**
     * Holds every page in order; the adapter, the arrows and the last-page check all go by its
     * size.
     */
    ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager mViewPager;
    private MyPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActionBar().setElevation(0);
        }

        final int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        final TextView title = (TextView) findViewById(titleId);
        if (title != null) {
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        }

        // Titles are resolved to text now and stored in each fragment's arguments along with the
        // image resource id.
        mFragments.add(getWelcome(R.string.welcome1, R.drawable.welcome1));
        mFragments.add(getWelcome(R.string.welcome2, R.drawable.welcome2));
        mFragments.add(getWelcome(R.string.welcome3, R.drawable.welcome3));
        mFragments.add(getWelcome(R.string.welcome4, R.drawable.welcome4));
        mFragments.add(getWelcome(R.string.welcome5, R.drawable.welcome5));
        mFragments.add(getWelcome(R.string.welcome6, R.drawable.welcome6));
        mFragments.add(getWelcome(R.string.welcome7, R.drawable.welcome7));
        mFragments.add(getWelcome(R.string.welcome8, R.drawable.welcome8));

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 8 keeps up to 8 pages on each side of the current one, so with these 8 pages
        // none are destroyed while swiping.
        mViewPager.setOffscreenPageLimit(8);

        final CirclePageIndicator titleIndicator = (CirclePageIndicator)findViewById(R.id.titles);
        titleIndicator.setViewPager(mViewPager);
        titleIndicator.setFillColor(getResources().getColor(R.color.menu_press));
        // 5 dp converted to pixels for the current screen, e.g. 10 px at a density of 2.0.
        titleIndicator.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        titleIndicator.setStrokeColor(getResources().getColor(R.color.bg_actions));
        titleIndicator.setPageColor(getResources().getColor(R.color.bg_actions));

        // The pager keeps a single listener of this kind, and the indicator registered itself in
        // setViewPager; this one replaces it, so each event is forwarded to keep the dots in step.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
                titleIndicator.onPageScrollStateChanged(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                titleIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                // With 8 pages the start button is visible only at index 7; moving back hides it
                // again.
                if (mViewPager.getCurrentItem() != (mFragments.size() - 1))
                    findViewById(R.id.to_start_working).setVisibility(View.GONE);
                else findViewById(R.id.to_start_working).setVisibility(View.VISIBLE);
                titleIndicator.onPageSelected(position);
            }
        });

        findViewById(R.id.arrow_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward with a smooth scroll unless already on the last page; the previous
                // arrow stops likewise at index 0.
                if (mViewPager.getCurrentItem() != (mFragments.size() - 1))
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        });

        findViewById(R.id.arrow_prew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager.getCurrentItem() != 0)
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            }
        });

        findViewById(R.id.to_start_working).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Packs the resolved title under "title" and the drawable id under "image" as the fragment's
     * arguments.
     */
    public Fragment getWelcome(int title, int res) {
        Welcome f = new Welcome();
        Bundle b = new Bundle();
        b.putString("title", getString(title));
        b.putInt("image", res);
        f.setArguments(b);
        return f;
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
         * is called, so it rebuilds them.
         */
        @Override
        public int getItemPosition(Object obj) {
            return POSITION_NONE;
        }
    }
}
