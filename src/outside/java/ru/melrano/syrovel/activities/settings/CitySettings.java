/*
 * Lets the user pick a city from the list held by AuthHelper, stores the chosen city's id, title
 * and location in a private preference file, and offers static getters so other code can read that
 * choice. onCreate reads the launch extras, then initCities builds the adapter and highlights
 * either the requested row or the row whose id matches the saved code. A list click saves the
 * city, returns its title as an OK result and closes the screen. The search field filters the
 * adapter by title, and pull-to-refresh fetches cities over the network and rebuilds the list.
 * During first setup both back and home navigation are blocked, so the only way out is picking a
 * city.
 */
package ru.melrano.syrovel.activities.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.RestAPI;
import ru.melrano.syrovel.activities.SlideMenuActivity_;
import ru.melrano.syrovel.adapter.AdapterCityChoose;
import ru.melrano.syrovel.helpers.AuthHelper;
import ru.melrano.syrovel.helpers.UIHelper;
import ru.melrano.syrovel.model.City;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;
import ru.melrano.syrovel.utils.Utils;

public class CitySettings extends Activity implements SearchView.OnQueryTextListener {

	/**
	 * Result key under which setOkResult returns the chosen city title to the caller.
	 */
	public static final String EXTRA_CITY_TITLE = "ru.melrano.syrovel.activities.settings.EXTRA_CITY_TITLE";
	
	/**
	 * Keys inside the CITY_PREFERENCE_NAME file; saveCity writes all three together and the static
	 * getters read them back.
	 */
	private static final String KEY_CITY_TITLE = "city_title";
	private static final String KEY_CITY_CODE = "city_code";
	private static final String KEY_CITY_LOCATION = "KEY_CITY_LOCATION";
	private static final String CITY_PREFERENCE_NAME = "city_preference";
	private static final String EXTRA_FIRST_SETUP = "ru.melrano.syrovel.activities.settings.EXTRA_FIRST_SETUP";
	private static final String EXTRA_SCROLL_TO_POSITION = "scroll_to_position";

	private ListView mListView;
	private AdapterCityChoose mAdapter;
	/**
	 * True when launched for first setup; it gates onBackPressed, the home button and whether the
	 * up arrow is shown.
	 */
	private boolean mFirstSetup;
	/**
	 * Current city; set by initCities and again on each list click.
	 */
	private City mCity = null;
	/**
	 * Row index from the launch intent, or -1 to fall back to the saved city code.
	 */
	private int mScrollToPosition;
	private SharedPreferences mPreferences;
	private Activity self;
    private SwipeRefreshLayout refresh;
	
	/**
	 * Returns launch Intent for this activity
	 * 
	 * @param context
	 * @param isFirstSetup {@code true} on first setup (back navigation is disabled)
	 * @param scrollToPosition -1 for no scrolling
	 * @return {@link Intent} pointing to this activity
	 */
    public static Intent getLaunchIntent(Context context, boolean isFirstSetup, int scrollToPosition) {
		Intent intent = new Intent(context, CitySettings.class);
		intent.putExtra(EXTRA_FIRST_SETUP, isFirstSetup);
		intent.putExtra(EXTRA_SCROLL_TO_POSITION, scrollToPosition);
		return intent;
    }
    
    /**
     * Menu-style launch: back navigation is allowed and the initial row comes from the saved city.
     */
    public static Intent getLaunchIntent(Context context) {
    	return getLaunchIntent(context, false, -1);
    }
	
    @Override
    public void onBackPressed() {
    	// Swallowing back keeps first setup open until a city with a location is clicked.
    	if (mFirstSetup)
    		return;
    	else
    		super.onBackPressed();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_settings);
		// Kept for the click listener, which builds its alert dialog from this activity.
		self=this;
		mListView = (ListView) findViewById(android.R.id.list);
		
		mFirstSetup = getIntent().getBooleanExtra(EXTRA_FIRST_SETUP, false);
		mScrollToPosition = getIntent().getIntExtra(EXTRA_SCROLL_TO_POSITION, -1);
		mPreferences = getSharedPreferences(CITY_PREFERENCE_NAME, MODE_PRIVATE);
		// A caller may pass a "name" extra; when it is non-empty a city-not-found dialog is shown
		// for it before the list loads.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))){
			Utils.showDialogCityNotFound(this, getIntent().getStringExtra("name"));
		}
		initCities();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getActionBar().setElevation(0);
		}
		// Looks up the platform action bar title view by resource name; the lookup may find no
		// view, so the typeface is applied only when title is non-null.
		int titleId = getResources().getIdentifier("action_bar_title", "id",
                "android");
        TextView title = (TextView) findViewById(titleId);
        
        if (title != null) {
        	title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        }
        
		if (mFirstSetup == false) {
			//We came here from menu and not first run
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refresh.setColorSchemeResources(R.color.bar_pressed, R.color.dis_acept, R.color.bar_normal, R.color.window_background);
        // Pulling down shows the spinner and starts loadCities; the spinner is stopped in its
        // success and failure callbacks.
        refresh.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh.setRefreshing(true);
                loadCities();
            }
        });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		SearchView searchView = new SearchView(getActionBar().getThemedContext());
		searchView.setQueryHint(getString(R.string.search_hint_city));
		searchView.setOnQueryTextListener(this);
		// Finds the platform search text field inside the SearchView by name, so its text and hint
		// colours can be set to white.
		int id = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
		AutoCompleteTextView searchPlate = (AutoCompleteTextView) searchView.findViewById(id);
		searchPlate.setTextColor(Color.WHITE);
		searchPlate.setHintTextColor(Color.WHITE);		
		
		Drawable d = getResources().getDrawable(R.drawable.ic_search_sps);
		// The icon is drawn at 1.25 times the text size, e.g. 16 px text gives a 20 px square
		// icon.
		int size = (int) (searchPlate.getTextSize() * 1.25);
		d.setBounds(0, 0, size, size);
		// The hint is three spaces plus the hint text; the ImageSpan over index 1..2 replaces the
		// middle space with the search icon, leaving one space on each side.
		SpannableStringBuilder ssb = new SpannableStringBuilder("   ");
		ssb.append(getString(R.string.search_hint_city));
		ssb.setSpan(new ImageSpan(d), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		searchPlate.setHint(ssb);

		// Search is added as a collapsible action view, so it expands from the icon and collapses
		// back to it.
		menu.add(R.string.action_search)
			.setIcon(R.drawable.ic_search_sps)
			.setActionView(searchView)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case android.R.id.home:
			// Home closes the screen only outside first setup; it is still reported as handled so
			// the default handling does not run.
			if (mFirstSetup == false) {
				finish();
			}
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Builds a fresh copy of the cached city list, wires the click handling and sets the initial
	 * highlighted row.
	 */
	private void initCities() {
		ArrayList<City> cities = new ArrayList<City>();
		cities.addAll(AuthHelper.getCities(this));

		mAdapter = new AdapterCityChoose(getApplicationContext(), cities, -1);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The item is taken from the adapter rather than from cities, so after search
                // filtering the click still maps to the row that was shown.
                mCity = (City) parent.getAdapter()
                        .getItem(position);
                // A city whose location is the string "null" cannot be chosen; it gets an info
                // dialog instead and the screen stays open.
                if (!mCity.getLocation().equals("null")) {

                    // Persisting comes first, then the row is marked, the result set and the
                    // screen finished, so the caller finds the saved preference when it gets the
                    // result.
                    saveCity(mPreferences, mCity);
                    mAdapter.setSelectedId(position);
                    CitySettings.this.setOkResult(mCity.getTitle());

                    CitySettings.this.finish();
                } else {
                    try {
                        // The OK button only closes the dialog; any exception while building or
                        // showing it is logged and otherwise ignored.
                        AlertDialog.Builder ALERT = new AlertDialog.Builder(self);
                        ALERT.setTitle(null);
                        ALERT.setMessage(self.getString(R.string.alert_city_no_location,mCity.getTitle()));
                        ALERT.setPositiveButton(R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {

                                    }
                                });

                        ALERT.create().show();
                    } catch (Exception e) {
                        Log.d("", e.toString());
                    }
                }
            }
        });
		mListView.setAdapter(mAdapter);

		// With no requested row, the row is found by the saved city code; position is -1 when
		// nothing is saved or the saved id is not in the list, and then no row is highlighted.
		if (mScrollToPosition == -1) {
			int cityCode = mPreferences.getInt(KEY_CITY_CODE, -1);
			int position = findCityPositionByCode(cities, cityCode);
			mListView.setSelection(position);
			if (position != -1) {
				mCity = cities.get(position);
				// Re-saving the matched city refreshes its stored title and location from the
				// current list while the id stays the same.
				saveCity(getBaseContext(), mCity);
			}
			mAdapter.setSelectedId(position);

		} else {

			// A requested row must be a valid index into the cached list; that city becomes mCity
			// and is highlighted but is not saved here.
			mListView.setSelection(mScrollToPosition);
			mCity = cities.get(mScrollToPosition);
			mAdapter.setSelectedId(mScrollToPosition);
		}
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Submit is consumed with no action, since filtering already happens on each text change.
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		mAdapter.update(getSearch(newText));
		return true;
	}

	/**
	 * Returns every cached city for blank input, otherwise those whose title contains the trimmed
	 * text ignoring case, e.g. " ber" matches "Berlin". A new list is built from
	 * AuthHelper.getCities on each call.
	 */
	ArrayList<City> getSearch(String text) {
		ArrayList<City> res = new ArrayList<City>();
		if (text.trim().isEmpty()) {
			res.addAll(AuthHelper.getCities(getApplicationContext()));
		} else {
			for (City city : AuthHelper.getCities(getApplicationContext())) {
				if (city.getTitle().toLowerCase()
						.contains(text.trim().toLowerCase())) {
					res.add(city);
				}
			}
		}
		return res;
	}

	public static String getCityTitle(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				CITY_PREFERENCE_NAME, MODE_PRIVATE);
		// Falls back to the no_city string when nothing was saved.
		return preferences.getString(KEY_CITY_TITLE, context.getString(R.string.no_city));
	}

    public static String getCityLocation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                CITY_PREFERENCE_NAME, MODE_PRIVATE);
        // Empty string when no city was saved.
        return preferences.getString(KEY_CITY_LOCATION, "");
    }

	public static int getCityCode(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				CITY_PREFERENCE_NAME, MODE_PRIVATE);
		// -1 when no city was saved.
		return preferences.getInt(KEY_CITY_CODE, -1);
	}
	
	public static boolean isCitySet(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				CITY_PREFERENCE_NAME, MODE_PRIVATE);
		// Checks only that the code key exists, so any saved city counts, whatever its id.
		return preferences.contains(KEY_CITY_CODE);
	}
	
	public static void saveCity(Context context, City city) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				CITY_PREFERENCE_NAME, MODE_PRIVATE);
		saveCity(sharedPreferences, city);
	}
	
	/**
	 * A null city leaves the stored values unchanged; commit writes all three keys synchronously.
	 */
	private static void saveCity(SharedPreferences preferences, City city){
		if (city != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(KEY_CITY_CODE, city.getId());
			editor.putString(KEY_CITY_TITLE, city.getTitle());
            editor.putString(KEY_CITY_LOCATION, city.getLocation());
			editor.commit();
		}
	}

	/**
	 * Only the list-click path sets this; leaving by back or home gives the caller no OK result.
	 */
	private void setOkResult(String title) {
		Intent data = new Intent();
		data.putExtra(EXTRA_CITY_TITLE, title);
		setResult(Activity.RESULT_OK, data);
	}

	/**
	 * Linear scan returning the first index whose id equals code, e.g. ids [5, 9, 12] with code 9
	 * gives 1; -1 when none matches.
	 */
	private int findCityPositionByCode(List<City> cities, int code) {
		int position = 0;
		for (City city : cities) {
			if (city.getId() == code) {
				return position;
			}
			++position;
		}
		return -1;
	}

	@SuppressWarnings("unused")
	private void startMenuActivity() {
		Intent intent = SlideMenuActivity_.intent(this)
				.get();
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Settings.checkForCrashes(this);
	}

	private void loadCities() {
        // Both onFailure overloads, for a JSON error body and for a plain string body, end in
        // refreshFail on the UI thread, so the spinner stops whichever form the error takes.
        RestAPI.loadCities(new JsonHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, java.lang.Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    CitySettings.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshFail(throwable);
                        }
                    });
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, java.lang.String responseString, java.lang.Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    CitySettings.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshFail(throwable);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    super.onSuccess(statusCode, headers, response);
                    // The raw JSON array text is handed to AuthHelper.setCities, and initCities
                    // then rebuilds the adapter from AuthHelper.getCities on the UI thread.
                    String cities = response.toString();
                    AuthHelper.setCities(cities, CitySettings.this);
                    CitySettings.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh.setRefreshing(false);
                            initCities();
                        }
                    });
                }
            }, this);
    }

    private void refreshFail(Throwable throwable)
    {
        refresh.setRefreshing(false);
        // Stops the spinner and passes the error, with the cities-load message, to
        // UIHelper.handleFailure.
        UIHelper.handleFailure(this, getResources().getString(R.string.msg_cities_load_error), throwable);
    }

}
