/*
 * Shows the user's bonus balance, its transaction history, a pending-cancellation notice and the
 * email status, and keeps stored copies so something can be shown offline. A refresh runs a fixed
 * chain of requests: getCancellationBonuses, then submitTask to obtain a server task id, then
 * fetchBalance, which asks for that task's result and repeats a second apart while the task is
 * still running. A final payload is stored, parsed by ParsingTask, cached and drawn by bindViews.
 * Failures and exhausted polling fall back to cacheLoad, which restores the last Balance saved by
 * CacheHelper. The chain shares mTaskId, mAttempts, mCancelled and the single mBalanceTask
 * runnable, and its success callbacks return early once the fragment is detached or cancelled.
 */
package ru.melrano.syrovel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.RestAPI;
import ru.melrano.syrovel.activities.ActivityChangeEmail;
import ru.melrano.syrovel.activities.CancellationInfoActivity;
import ru.melrano.syrovel.activities.SlideMenuActivity;
import ru.melrano.syrovel.activities.SlideMenuActivity_;
import ru.melrano.syrovel.adapter.HistoryAdapter;
import ru.melrano.syrovel.fragments.actions.ActionsListFragment_;
import ru.melrano.syrovel.helpers.CacheHelper;
import ru.melrano.syrovel.helpers.NetworkTask;
import ru.melrano.syrovel.helpers.PreferencesStorage;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.model.Balance;
import ru.melrano.syrovel.model.History;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;
import ru.melrano.syrovel.utils.Utils;

public class BalanceFragment extends Fragment {

    private static final String TAG = BalanceFragment.class.getSimpleName();
    public static final String PROGRESS_TAG = TAG + "_progress";
    /**
     * Name under which CacheHelper stores and restores the parsed Balance; the cache call in
     * ParsingTask and the restore in cacheLoad must use the same value.
     */
    private static final String BALANCE_PATH = "balance";
    /**
     * Read as a key of the stored balance JSON in getKCHash.
     */
    private static final String KC_PWD_HASH_PREF_KEY = "card_hash";
    private static final String CANCELLATION_TAG = "CANCELLATION_TAG";
    /**
     * Log tag for the request chain; static so that getKCHash can use it too.
     */
    private static String bTag = "balance_test";
    /**
     * Created once per view and refilled by bindViews; it is attached to the list only there,
     * after the header and footer were added.
     */
    HistoryAdapter historyAdapter;
    private TextView mBalanceView;
    private TextView mUpdateView;
    private TextView error, empty;
    private SwipeRefreshLayout mRefresh;
    private ListView mListView;
    private BalanceFragment self;
    /**
     * The parsing task in flight, if any; cleared in onPostExecute so that cancel and onDestroy
     * only cancel an unfinished one.
     */
    private ParsingTask mParsingTask;
    /**
     * Stores the last parsed Balance under BALANCE_PATH in the app's files directory; created in
     * onCreate, before any view or request code uses it.
     */
    private CacheHelper mCacheHelper;
    private View progress_container;
    /**
     * Server task id from the latest submitTask response; mBalanceTask reads it each time it runs,
     * so every poll targets the most recent task.
     */
    private String mTaskId;
    private TextView mCancellationTextView;
    private TextView mCancellationSumView;
    private LinearLayout mCancellationLayout;
    /**
     * Created with the fragment, so it posts to the looper of the creating thread; all balance
     * polls go through it, which lets cancel remove a pending one.
     */
    private Handler mHandler = new Handler();
    private LinearLayout layoutEmailYes;
    private LinearLayout layoutEmailNo;
    /**
     * Set by cancel; once true, the success callbacks of the request chain return without touching
     * views or storage.
     */
    private boolean mCancelled = false;

    /**
     * One reusable runnable, so removeCallbacks in cancel can find a pending poll; pull is set by
     * submitTask before the first post and keeps that value for the repeated polls posted by
     * fetchBalance.
     */
    private BalanceTask mBalanceTask = new BalanceTask() {
        @Override
        public void run() {
            fetchBalance(mTaskId, pull);
        }
    };

    /**
     * Number of delayed polls made for the current task; reset to 0 when a final payload arrives
     * or polling gives up.
     */
    private int mAttempts = 0;

    public static BalanceFragment newInstance() {
        BalanceFragment fragment = new BalanceFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        // The cache directory comes from the attached activity, which is why this is done here and
        // not at field initialisation.
        mCacheHelper = new CacheHelper(getActivity().getFilesDir());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(
                R.layout.fragment_balance, container, false);

        // Assumes the host activity has an action bar; a null action bar would throw here.
        getActivity().getActionBar().setTitle(R.string.item_balance);

        error = (TextView) view.findViewById(R.id.error);
        empty = (TextView) view.findViewById(android.R.id.empty);
        progress_container = view.findViewById(R.id.progress_container);
        mListView = (ListView) view.findViewById(R.id.list);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mRefresh.setColorSchemeResources(R.color.bar_pressed, R.color.dis_acept,
                R.color.bar_normal, R.color.window_background);

        // Inflated without a parent so it can be handed to addHeaderView below; the header's views
        // are looked up on header, the rest on view.
        View header = inflater.inflate(R.layout.header_balance, null);
        historyAdapter = new HistoryAdapter(getActivity());

        // A swipe refreshes with pull and force both true, so no full-screen progress is shown and
        // the stored balance JSON is overwritten before fetching.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBalance(true, true);
                appLaunch();
            }
        });

        TextView label_balance = (TextView) header.findViewById(R.id.label_my_balance);
        label_balance.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());

        TextView label_bonus = (TextView) header.findViewById(R.id.label_bonus_sps);
        label_bonus.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());


        mCancellationLayout = (LinearLayout) header.findViewById(R.id.cancellation_layout);
        // Passes the currently displayed cancellation text and sum as extras, so the detail screen
        // shows exactly what the header shows.
        mCancellationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), CancellationInfoActivity.class);
                i.putExtra("CANCELLATION_INFO", mCancellationTextView.getText().toString());
                i.putExtra("CANCELLATION_INFO_SUM", mCancellationSumView.getText().toString());
                startActivity(i);
            }
        });
        mBalanceView = (TextView) header.findViewById(R.id.balance_count);
        mUpdateView = (TextView) header.findViewById(R.id.update_date);
        mCancellationTextView = (TextView) header.findViewById(R.id.cancellation_text);
        mCancellationSumView = (TextView) header.findViewById(R.id.cancellation_sum);

        mBalanceView.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());
        mUpdateView.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        mCancellationTextView.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        mCancellationSumView.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());

        TextView label_personal = (TextView) view.findViewById(R.id.label_personal);
        label_personal.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());

        TextView personal_count = (TextView) view.findViewById(R.id.personal_count);
        personal_count.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());
        personal_count.setText(Settings.getPersonalActionsCount(getActivity()));

        TextView label_email = (TextView) view.findViewById(R.id.email_label);
        label_email.setTypeface(TypefaceManager.getInstance(getActivity()).getDemi());

        layoutEmailYes = (LinearLayout) view.findViewById(R.id.layout_email_yes);
        layoutEmailNo = (LinearLayout) view.findViewById(R.id.layout_email_no);

        // Initial state from the stored email; getEmail and onResume update it later.
        setEmailLayout(Settings.getEmail(getActivity()));

        view.findViewById(R.id.layout_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the email needs a connection; offline only a toast is shown.
                if (Utils.isNetworkOnline()) {
                    Settings.onEventActionCustom(getActivity(), R.string.ga28);
                    Intent i = new Intent(getActivity(), ActivityChangeEmail.class);
                    i.putExtra("email", Settings.getEmail(getActivity()));
                    startActivity(i);
                } else {
                    ((SlideMenuActivity) getActivity()).showToastView(R.string.email_change_error_no_connection);
                }
            }
        });

        // Replaces this fragment with the actions list opened with personal=true; the cast assumes
        // the host is SlideMenuActivity_.
        view.findViewById(R.id.layout_personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Settings.onEventActionCustom(getActivity(), R.string.ga2);
                ((SlideMenuActivity_) getActivity()).switchContent(ActionsListFragment_.builder().arg("personal", true).build());
            }
        });

        error.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);

        // Header and footer are added before any adapter is set; bindViews sets the adapter later,
        // and older ListView versions reject addHeaderView after setAdapter.
        mListView.addHeaderView(header);
        mListView.addFooterView(inflater.inflate(R.layout.balance_footer, null));
        // Shows the stored balance right away with pull=true, so the parse runs without the full
        // progress overlay; with nothing stored the empty view stays visible until a fetch
        // succeeds.
        if (!StringUtils.isEmpty(PreferencesStorage.getInstance().getString("balance_json"))) {
            try {
                // Malformed stored JSON throws here and is only logged; the screen then waits for
                // the network refresh started in onResume.
                loadBallanceFromPrefs(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            empty.setVisibility(View.VISIBLE);
        }
        // A valid stored cancellation notice fills the header even before the network answers.
        loadCancellationFromPrefs();
        return view;
    }

    /**
     * A non-empty email shows the yes layout and hides the no layout, and the reverse for an empty
     * string; a null argument would throw.
     */
    private void setEmailLayout(String email) {
        if (!email.isEmpty()) {
            layoutEmailYes.setVisibility(View.VISIBLE);
            layoutEmailNo.setVisibility(View.GONE);
        } else {
            layoutEmailYes.setVisibility(View.GONE);
            layoutEmailNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Offline, the balance comes from the CacheHelper copy instead; pull=false lets cacheLoad
        // show the error toast even when no cache exists.
        if (Utils.isNetworkOnline()) {
            getEmail();
        } else {
            cacheLoad(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Settings.onEventAction(getActivity(), Settings.ActionState.BALANCE);
        setEmailLayout(Settings.getEmail(getActivity()));
        // Posted to the SwipeRefreshLayout's queue, so the spinner is set and the forced refresh
        // chain started after the current pass rather than inside onResume itself.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
                getBalance(true, true);
            }
        });
        // Asks the server about the rate dialog on each resume unless the user is already marked
        // as rated.
        appLaunch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops an unfinished parse and detaches the listener set by cacheLoad; exceptions during
        // this cleanup are ignored.
        try {
            if (mParsingTask != null) {
                mParsingTask.cancel(true);
            }
            if (mCacheHelper != null) {
                mCacheHelper.setOnDataResoredListener(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops the chain: cancels parsing, removes a pending poll, and sets mCancelled so that
     * responses already in flight return early.
     */
    public void cancel() {
        if (mParsingTask != null) mParsingTask.cancel(true);
        mHandler.removeCallbacks(mBalanceTask);
        mCancelled = true;
    }

    private void getEmail() {
        // Skipped when detached, because both the request and the views need the activity.
        if (getActivity() != null) {
            try {
                progress_container.setVisibility(View.GONE);
                error.setVisibility(View.GONE);
                empty.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            RestAPI.getEmail(new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    // A failure leaves the email layout as it was last set.
                    super.onFailure(statusCode, headers, responseString, throwable);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
                    super.onSuccess(statusCode, headers, obj);
                    try {
                        try {
                            // Layout and stored email come from the same key; a missing key throws
                            // on this first read, leaving both unchanged.
                            setEmailLayout(obj.getString("email"));
                            Settings.setEmail(getActivity(), obj.getString("email"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                    }
                }
            }, getActivity());
        }
    }

    private void appLaunch() {
        // Once already_rated has been stored, the request is no longer sent.
        if (!Settings.isAlreadyRated(getActivity())) {
            RestAPI.appLaunch(new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int status, Header[] headers, JSONObject obj) {
                    super.onSuccess(status, headers, obj);
                    try {
                        try {
                            // getBoolean throws when need_rate is missing, so already_rated is
                            // then not read either; a true need_rate opens the rate dialog through
                            // the host activity.
                            boolean needRate = obj.getBoolean("need_rate");
                            if (needRate) {
                                ((SlideMenuActivity) getActivity()).showRateDialog();
                            }
                            boolean alreadyRated = obj.getBoolean("already_rated");
                            if (alreadyRated) {
                                // Stored so that later calls to appLaunch skip the request.
                                Settings.setAlreadyRated(getActivity(), true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, getActivity());
        }
    }

    /**
     * Asks the server for a balance task id; on success it either starts polling with it or, when
     * not forced and a stored balance exists, shows the stored copy.
     */
    private void submitTask(final boolean pull, final boolean forceRefreshBalance) {
        Log.d(bTag, "submitTask()");
        if (getActivity() != null) {
            // Only a non-pull load shows the full-screen progress; pull loads rely on the swipe
            // spinner.
            if (!pull) {
                try {
                    progress_container.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                    empty.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
            RestAPI.submitTask(new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    // Both failure overloads, plain-text body and JSON body, end in onErrorLoad,
                    // which falls back to the cache.
                    super.onFailure(statusCode, headers, responseString, throwable);
                    onErrorLoad(pull);
                    Log.d(bTag, "<-GET submitTask" + statusCode + " " + responseString);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.d(bTag, "<-GET submitTask" + statusCode + " " + errorResponse);
                    onErrorLoad(pull);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
                    super.onSuccess(statusCode, headers, obj);
                    Log.d(bTag, "<-GET submitTask" + statusCode + " " + obj);
                    try {
                        // Stops if the fragment was removed or cancel was called while the request
                        // was running.
                        if (!isAdded() || mCancelled) {
                            return;
                        }
                        try {
                            mTaskId = obj.getString("task_id");
                            String balance = PreferencesStorage.getInstance().getString("balance_json");
                            // Example: with pull and force both true, null is written over the
                            // stored balance JSON, mBalanceTask.pull becomes true and the first
                            // fetch is posted; the new payload is stored later by fetchBalance.
                            if (forceRefreshBalance || balance == null) {
                                PreferencesStorage.getInstance().putString("balance_json", null);
                                Log.d(bTag, "balance frag. getBalance()");
                                // pull must be set before posting, because the runnable reads the
                                // field only when it runs.
                                mBalanceTask.pull = pull;
                                mHandler.post(mBalanceTask);
                            } else {
                                Log.d(bTag, "getBalanceFromPrefs()");
                                loadBallanceFromPrefs(pull);
                            }
                        } catch (JSONException e) {
                            // A response without task_id ends here: the error view appears for
                            // non-pull loads, and the spinner is stopped in either case.
                            Log.e(TAG, Log.getStackTraceString(e));
                            if (!pull) {
                                error.setVisibility(View.VISIBLE);
                                progress_container.setVisibility(View.GONE);
                            }
                            mRefresh.setRefreshing(false);
                        }
                    } catch (Exception e) {
                    }
                }
            }, getActivity());
        }
    }

    /**
     * Requests the task's result in the user's chosen order; the index from Settings selects an
     * entry of the balance_history_sort array and must lie within its bounds.
     */
    public void fetchBalance(String taskId, final boolean pull) {
        Log.d(bTag, "fetchBalance()");
        if (getActivity() != null) {
            String sort = getResources().getStringArray(R.array.balance_history_sort)[Settings.getFilterBalanceHistory(getActivity())];
            if (!pull) {
                try {
                    progress_container.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
            RestAPI.getBalanceSort(taskId, sort, new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    onErrorLoad(pull);
                    Log.d(bTag, "<-GET " + statusCode + " " + responseString);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    onErrorLoad(pull);
                    Log.d(bTag, "<-GET " + statusCode + " " + errorResponse);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
                    super.onSuccess(statusCode, headers, obj);
                    Log.d(bTag, "<-GET " + statusCode + " " + obj);
                    try {
                        if (!isAdded() || mCancelled) {
                            return;
                        }
                        // A response carrying both task_id and state means the task is still in
                        // progress; anything else is taken as the finished balance payload.
                        if (!obj.has("task_id") || !obj.has("state")) {
                            mAttempts = 0;
                            mParsingTask = new ParsingTask(pull);
                            // The raw payload and its arrival time are stored before parsing, so
                            // the screen can be redrawn from them without the network and
                            // bindViews can show the local update time.
                            PreferencesStorage.getInstance().putString("balance_json", obj.toString());
                            PreferencesStorage.getInstance().putLong("BALANCE_LAST_UPDATE", System.currentTimeMillis());
                            mParsingTask.execute(obj);
                            return;
                        }
                        // The server task is still running: poll again, up to 40 times
                        if (mAttempts < 40 && !obj.get("state").equals("FAILURE")) {
                            // Example: if every reply is still pending, mAttempts rises from 0 to
                            // 40 over 40 delayed polls about a second apart; the next pending
                            // reply fails the 40 check and goes to cacheLoad. A FAILURE state goes
                            // to the cache at once.
                            mHandler.postDelayed(mBalanceTask, 1000);
                            mAttempts++;
                        } else {
                            // Reset so that the next refresh starts a fresh count.
                            mAttempts = 0;
                            cacheLoad(pull);
                        }
                    } catch (Exception e) {
                    }
                }
            }, getActivity());
        }
    }

    /**
     * Shared failure path for submitTask, fetchBalance and ParsingTask: hides the overlay, shows
     * the error view only for non-pull loads, restores the cached Balance and stops the spinner;
     * it does nothing once the fragment is detached.
     */
    void onErrorLoad(boolean pull) {
        try {
            if (isAdded()) {
                progress_container.setVisibility(View.GONE);
                if (!pull) {
                    error.setVisibility(View.VISIBLE);
                }
                cacheLoad(pull);
                ((SlideMenuActivity) getActivity()).showToastView(R.string.error_balance);
                mRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
        }
    }

    void cacheLoad(final boolean pull) {
        // The listener is registered before restore is called so that the restored object reaches
        // it; a null Balance or one with no history only hides the overlay, otherwise bindViews
        // fills the screen.
        boolean isCacheExists = mCacheHelper.isCacheExists(BALANCE_PATH);
        if (isCacheExists) {
            mCacheHelper.setOnDataResoredListener(new CacheHelper.OnDataResoredListener() {
                @Override
                public void onDataRestored(Object object) {
                    try {
                        Balance balance = (Balance) object;
                        if (balance == null || balance.getHistory() == null || balance.getHistory().isEmpty()) {
                            progress_container.setVisibility(View.GONE);
                        } else {
                            bindViews(balance, pull);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            ((SlideMenuActivity) getActivity()).showToastView(R.string.error_balance);
            mCacheHelper.restore(BALANCE_PATH);
        } else {
            // Without a cache a pull load stays silent, while a non-pull load still gets the error
            // toast.
            if (!pull) {
                ((SlideMenuActivity) getActivity()).showToastView(R.string.error_balance);
            }
            mRefresh.setRefreshing(false);
        }
        // Cleared here whatever the cache outcome, so neither the overlay nor the spinner is left
        // running when nothing is restored.
        if (!pull) {
            progress_container.setVisibility(View.GONE);
        }
        mRefresh.setRefreshing(false);
    }

    private void bindViews(final Balance balance, final boolean pull) {
        mBalanceView.setText(String.valueOf(balance.getBalance()));
        String updateTime = getString(R.string.sps_bonus_update, balance.getFormattedDate());
        // Example: a timestamp of 0 keeps the server's formatted date in the update line; any
        // non-zero value, written when fetchBalance stored a payload, replaces it with local time
        // as dd.MM.yyyy HH:mm:ss.
        final long updateTimeStamp = PreferencesStorage.getInstance().getLong("BALANCE_LAST_UPDATE");
        if (updateTimeStamp != 0) {
            final Date date = new Date(updateTimeStamp);
            final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
            updateTime = getString(R.string.sps_bonus_update, dateFormat.format(date));
        }
        mUpdateView.setText(updateTime);
        List<History> histories = balance.getHistory();
        // Cleared before refilling, so repeated refreshes replace the history instead of appending
        // to it; setAdapter is called again on each bind.
        historyAdapter.clear();
        historyAdapter.addAll(histories);
        mListView.setAdapter(historyAdapter);
        if (!pull) {
            progress_container.setVisibility(View.GONE);
        }
        mRefresh.setRefreshing(false);
    }

    /**
     * Every balance load goes through the cancellation request first; both flags are passed on
     * unchanged to submitTask.
     */
    private void getBalance(final boolean pull, final boolean forceRefreshBalance) {
        getCancellationBonuses(pull, forceRefreshBalance);
    }

    private void getCancellationBonuses(final boolean pull, final boolean forceRefreshBalance) {
        Log.d(bTag, "getCancellationBonuses()");
        if (getActivity() != null) {
            // Whatever the result, the chain continues to submitTask, so a cancellation failure
            // never blocks the balance; the JSONArray overload covers error bodies that are
            // arrays.
            RestAPI.getCancellationBonuses(new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Log.d(bTag, "<-GET getCancellationBonuses" + statusCode + " " + responseString);
                    submitTask(pull, forceRefreshBalance);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.d(bTag, "<-GET getCancellationBonuses" + statusCode + " " + errorResponse);
                    submitTask(pull, forceRefreshBalance);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    submitTask(pull, forceRefreshBalance);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
                    super.onSuccess(statusCode, headers, obj);
                    Log.d(bTag, "<-GET getCancellationBonuses" + statusCode + " " + obj);
                    try {
                        if (!isAdded() || mCancelled) {
                            return;
                        }
                        // Only a response with both date and points replaces the stored notice;
                        // otherwise the previously stored one is shown again.
                        if (obj.has("date") && obj.has("points")) {
                            PreferencesStorage.getInstance().putString("CANCELLATION_JSON", obj.toString());
                        }
                        loadCancellationFromPrefs();
                    } catch (Exception e) {
                    } finally {
                        // Runs even after the early return above, so submitTask is reached on
                        // every success; its getActivity check and its own guard stop further work
                        // once the fragment is gone.
                        submitTask(pull, forceRefreshBalance);
                    }
                }
            }, getActivity());
        }
    }

    /**
     * Hides the overlay, then parses the stored balance JSON with ParsingTask; throws
     * JSONException before any task starts when the stored string is not a JSON object.
     */
    private void loadBallanceFromPrefs(boolean pull) throws JSONException {
        progress_container.setVisibility(View.GONE);
        Log.d(bTag, "balance frag. loadFromPrefs()");
        final String balance = PreferencesStorage.getInstance().getString("balance_json");
        final JSONObject jsobj = new JSONObject(balance);
        mParsingTask = new ParsingTask(pull);
        mParsingTask.execute(jsobj);
    }

    private void loadCancellationFromPrefs() {
        Log.d(bTag, "loadCancellationFromPrefs()");
        try {
            final String cancellation = PreferencesStorage.getInstance().getString("CANCELLATION_JSON");
            final JSONObject cancellationObj = new JSONObject(cancellation);
            final String dateStr = cancellationObj.getString("date");
            final String points = cancellationObj.getString("points");
            // Converts the server pattern yyyy-MM-dd to dd.MM.yyyy for display.
            final SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd");
            final Date date = serverFormat.parse(dateStr);
            final SimpleDateFormat clientFormat = new SimpleDateFormat("dd.MM.yyyy");
            mCancellationTextView.setText(getResources().getString(R.string.cancellation_text, clientFormat.format(date)));
            // Example: points "12.5" formats as "12.50"; in a locale with a decimal comma the
            // output "12,50" is turned back into "12.50".
            mCancellationSumView.setText(String.valueOf(String.format("%.2f", Double.parseDouble(points))).replace(",", "."));
            // The header block is shown only for a positive amount; any exception, such as nothing
            // stored, a bad date or non-numeric points, hides it.
            if (Double.parseDouble(points) > 0) {
                mCancellationLayout.setVisibility(View.VISIBLE);
            } else {
                mCancellationLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mCancellationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads card_hash from the stored balance JSON; any exception while parsing or reading the key
     * returns null, so callers must handle null.
     */
    public static String getKCHash() {
        final String balance = PreferencesStorage.getInstance().getString("balance_json");
        String hash;
        final JSONObject jsobj;
        try {
            jsobj = new JSONObject(balance);
            hash = jsobj.getString(KC_PWD_HASH_PREF_KEY);
        } catch (Exception e) {
            Log.e(bTag, " Error on KC hash resive ", e);
            hash = null;
        }
        return hash;
    }

    /**
     * A Runnable that carries the pull flag, so a posted poll knows which kind of load it belongs
     * to.
     */
    private static abstract class BalanceTask implements Runnable {
        public boolean pull;
    }

    /**
     * Parses a balance JSON object into a Balance through NetworkTask, then caches and shows it on
     * success or goes down the onErrorLoad path on fault; mPull carries the load kind through.
     */
    public class ParsingTask extends NetworkTask<JSONObject, Void, Balance> {

        private boolean mPull;

        public ParsingTask(boolean pull) {
            mPull = pull;
        }

        @Override
        protected Balance doNetworkAction(JSONObject... params) {
            // Only the first parameter is used.
            final JSONObject obj = params[0];
            Balance balance = new Balance();
            try {
                // A missing balance or history field throws; setException records the error, and
                // the Balance built so far is still returned.
                balance.setBalance(obj.getString("balance"));
                // isNull is also true for an absent key, so either case leaves the Balance without
                // a history list, which cacheLoad treats as nothing to show.
                if (!obj.isNull("history")) {
                    final JSONArray historyArray = obj.getJSONArray("history");
                    final int length = historyArray.length();
                    List<History> histories = new ArrayList<>(length);
                    for (int i = 0; i < length; i++) {
                        JSONObject arrObj = historyArray.getJSONObject(i);
                        History history = new History();
                        history.setTitle(arrObj.getString("partner"));
                        // Ids are the array positions 0, 1, 2 and so on, so they are unique only
                        // within one payload.
                        history.setId(i);
                        history.setDate(arrObj.getString("datetime"));
                        history.setBonus(arrObj.getDouble("bonus"));
                        history.setCash(arrObj.getDouble("cash"));
                        histories.add(history);
                    }
                    balance.setHistory(histories);
                }
            } catch (JSONException e) {
                setException(e);
            }
            return balance;
        }

        @Override
        protected void onPostExecute(Balance balance) {
            super.onPostExecute(balance);
            // Cleared after the base class has handled the result, so cancel and onDestroy leave a
            // finished task alone.
            mParsingTask = null;
        }

        @Override
        public void onPostFault(Exception e) {
            onErrorLoad(mPull);
        }

        @Override
        protected void onPostSuccess(Balance balance) {
            // Cached before display, so cacheLoad can show this Balance when a later refresh
            // fails.
            mCacheHelper.cache(balance, BALANCE_PATH);
            bindViews(balance, mPull);
        }

        private JSONArray getHistory() throws IOException, JSONException {
            // Reads a JSON object from the bundled asset named history and returns its history
            // array; IO and parse errors propagate to the caller.
            InputStream is = getActivity().getAssets().open("history");
            return new JSONObject(StringUtils.inputStreamToString(is)).getJSONArray("history");
        }
    }

}
