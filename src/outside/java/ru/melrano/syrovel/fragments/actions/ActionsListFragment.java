/*
 * Shows a paged, searchable list of actions in two modes: a general list, and a personal list for
 * registered users, switched by two text buttons. Each load runs a request on a background thread
 * and passes the response to a UI-thread callback. The callback replaces the adapter contents for
 * page 1 and appends for later pages. mCurrentTab holds the mode and is read by the click, scroll,
 * search and reload paths. onResume reloads the current mode every time the fragment comes back,
 * and the saved scroll position is reapplied after that first page arrives.
 */
package ru.melrano.syrovel.fragments.actions;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.activities.SlideMenuActivity;
import ru.melrano.syrovel.activities.actions.ActionsFilter;
import ru.melrano.syrovel.activities.actions.ViewActionActivity_;
import ru.melrano.syrovel.adapter.NewActionsAdapter;
import ru.melrano.syrovel.helpers.CacheHelper;
import ru.melrano.syrovel.helpers.PreferencesStorage;
import ru.melrano.syrovel.model.NewAction;
import ru.melrano.syrovel.server.RequestManager;
import ru.melrano.syrovel.server.model.response.GetActionsResponse;
import ru.melrano.syrovel.utils.NewPersonalAction;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;
import ru.melrano.syrovel.widgets.SearchEditText;

@EFragment(R.layout.fragment_actions_list)
public class ActionsListFragment extends Fragment {
    @ViewById(android.R.id.empty)
    TextView mEmpty;
    @ViewById(R.id.la_search)
    SearchEditText mSearchText;
    /**
     * Inner field of mSearchText, taken in initFragment. Search typing, pull-to-refresh and the
     * switch back to the general list all act through this field's text watcher.
     */
    EditText mEditText;
    @ViewById(R.id.all)
    TextView mAll;
    @ViewById(R.id.personal)
    TextView mPersonal;
    @ViewById(R.id.pull_to_refresh_list)
    ListView mListView;
    @ViewById
    View progress;
    private static final String CACHE_PATH = "actionsList";

    private static final String EXTRA_CACHE_NEXT_URL = "ru.melrano.syrovel.EXTRA_CACHE_NEXT_URL";
    private static final String EXTRA_CACHE_ACTIONS = "ru.melrano.syrovel.EXTRA_CACHE_ACTIONS";
    private static final String EXTRA_CURRENT_TAB_TAG = "ru.melrano.syrovel.activities.actions.EXTRA_CURRENT_TAB_TAG";
    /**
     * Values of mCurrentTab: TAG_TAB_START means the general list, and any other value is treated
     * as the personal list.
     */
    private static final String TAG_TAB_START = "start_date";
    private static final String TAG_TAB_END = "end_date";
    private static final String TAG_TAB_HOT = "is_hot";
    private NewActionsAdapter adapter;
    @ViewById(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Value of lastItem at which onScroll last checked for another page. It stops repeated scroll
     * events at the same bottom position from firing duplicate loads, and is reset to 0 whenever
     * page 1 is applied.
     */
    private int preLast;
    /**
     * Saved in onPause and reapplied after every page-1 load, so a reload in onResume keeps the
     * user's place.
     */
    private int firstVisiblePosition = 0;

    private String mCurrentTab = TAG_TAB_START;

    private CacheHelper mCacheHelper;
    private CacheHelper.RestoreAsyncTask mRestoreTask;
    private boolean mIsCached;
    /**
     * Latest text typed in the search field. A delayed onSearch call whose argument no longer
     * equals it does nothing.
     */
    private String mSearchID = "";

    @AfterViews
    void initFragment() {
        adapter = new NewActionsAdapter(getActivity());
        mRefresh.setColorSchemeResources(R.color.bar_pressed, R.color.dis_acept,
                R.color.bar_normal, R.color.window_background);


        // General-mode items open the detail screen with only the id. Personal-mode items also
        // pass "personal" and an "acept" flag, which is true only when action.want_agree is set
        // and action.action_agreement is not.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewAction action = (NewAction) parent.getAdapter().getItem(position);
                if (mCurrentTab.equals(TAG_TAB_START)) {
                    ViewActionActivity_.intent(getActivity()).extra("id", String.valueOf(action.id))
                            .start();
                } else {
                    ViewActionActivity_.intent(getActivity()).extra("id", String.valueOf(action.id))
                            .extra("personal", true).extra("acept", action.want_agree && !action.action_agreement).start();
                }

            }
        });
        mEditText = mSearchText.editText;
        mEditText.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        // Refresh only empties the search text. The text watcher then schedules onSearch, and with
        // empty text that reloads page 1 of the current mode, whose callback stops the spinner.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mEditText.setText("");
            }
        });
        mEmpty.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        mEmpty.setText(R.string.empty_actions);
        mAll.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        // Does nothing if the general list is already shown. Otherwise it clears the list and
        // empties the search text, so the text watcher brings the load in after the onSearch delay
        // rather than straight away.
        mAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TAG_TAB_START.equals(mCurrentTab)) {
                    progress.setVisibility(View.VISIBLE);
                    mEmpty.setVisibility(View.GONE);
                    adapter.clear();
                    mCurrentTab = TAG_TAB_START;
                    mEmpty.setText(R.string.empty_actions);
                    mEditText.setText("");
                    mSearchText.setVisibility(View.VISIBLE);
                    updateUI();
                }
            }
        });
        mPersonal.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        // Switching to the personal list loads page 1 only for registered users. Others get an
        // empty list with a login message. The search field is hidden because personal loads never
        // use a title.
        mPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TAG_TAB_END.equals(mCurrentTab)) {
                    mCurrentTab = TAG_TAB_END;
                    updateUI();

                    progress.setVisibility(View.VISIBLE);
                    mEmpty.setVisibility(View.GONE);
                    adapter.clear();
                    mSearchText.setVisibility(View.GONE);
                    if (PreferencesStorage.getInstance().getBoolean("is_registered")) {
                        reloadActions();
                    } else {
                        adapter.clear();
                        progress.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                        mEmpty.setText(R.string.empty_actions_login);
                        mRefresh.setRefreshing(false);
                    }
                    Settings.onEventActionCustom(getActivity(), R.string.ga6);
                }
            }
        });
        // Every change records the text in mSearchID and schedules onSearch. When typing is quick,
        // only the call made for the final text matches mSearchID and runs a load.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String search = mEditText.getText().toString();
                mSearchID = search;
                onSearch(search);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        setHasOptionsMenu(true);
        // The window status and navigation bar colour setters only exist from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.bar_actions));
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bar_actions_status));
        }
        getActivity().getActionBar().setTitle(R.string.item_actions);
        getActivity().getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar_actions)));
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible item 50, with 10 visible out of 60 in total, gives
                // lastItem 60 == totalItemCount, so the list is at its end.
                int lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount) {
                    if (preLast != lastItem && adapter.getCount() != 0) {
                        // Page size assumed for all three list requests. Example: 120 items gives
                        // 120 % 60 == 0, so page 120 / 60 + 1 = 3 is requested. With 75 items the
                        // last page was short and nothing is loaded.
                        int limmit = 60;
                        // Only a full last page means there may be another page to load
                        if ((adapter.getCount() % limmit) == 0) {
                            progress.setVisibility(View.VISIBLE);
                            mEmpty.setVisibility(View.GONE);
                            String search = mEditText.getText().toString();
                            // The personal mode ignores the search text. The general mode pages
                            // through the title search when the text is not blank, so appended
                            // pages match the same query.
                            if (!mCurrentTab.equals(TAG_TAB_START)) {
                                loadActionsPersonal((lastItem / limmit) + 1);
                            } else if (!search.trim().isEmpty()) {
                                loadActions((lastItem / limmit) + 1, search);
                            } else {
                                loadActions((lastItem / limmit) + 1);
                            }
                        }
                        // Set even when no page is requested, so the same end position is not
                        // re-examined on later scroll events.
                        preLast = lastItem;
                    }
                }
            }
        });
        // Opening with a "personal" argument starts in the personal list with the same steps as
        // tapping it, but sends no analytics event.
        if (getArguments() != null && getArguments().getBoolean("personal", false)) {
            mCurrentTab = TAG_TAB_END;
            updateUI();

            progress.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
            adapter.clear();
            mSearchText.setVisibility(View.GONE);
            if (PreferencesStorage.getInstance().getBoolean("is_registered")) {
                reloadActions();
            } else {
                adapter.clear();
                progress.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
                mEmpty.setText(R.string.empty_actions_login);
                mRefresh.setRefreshing(false);
            }
        }

    }

    // Runs only if the search text has not changed during the delay
    @UiThread(delay = 700)
    void onSearch(String search) {
        if (search.equals(mSearchID)) {
            // Whitespace-only text reloads page 1 of the current mode. Other text searches page 1
            // by title, which always goes to the general list request.
            if (mEditText.getText().toString().trim().isEmpty())
                reloadActions();
            else
                loadActions(1, search);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_action_filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the filter item is handled here. It opens ActionsFilter, and every other item is
        // left to the superclass.
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.item_filter:
                Settings.onEventActionCustom(getActivity(), R.string.ga5);
                Intent intent = new Intent(getActivity(), ActionsFilter.class);
                startActivity(intent);
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onResume() {
        super.onResume();
        Settings.onEventAction(getActivity(), Settings.ActionState.ACTIONS);
        // Reloads on every resume, so returning from the detail or filter screen refetches page 1.
        reloadActions();
    }

    @Override
    public void onPause() {
        super.onPause();
        firstVisiblePosition = mListView.getFirstVisiblePosition();
    }

    /**
     * Only restyles the two mode buttons. The selected one gets R.color.bar_actions text and its
     * pressed background, and the other gets white text.
     */
    public void updateUI() {
        if (TAG_TAB_START.equals(mCurrentTab)) {
            mPersonal.setTextColor(getResources().getColor(android.R.color.white));
            mAll.setTextColor(getResources().getColor(R.color.bar_actions));
            mPersonal.setBackgroundResource(R.drawable.item_action_personal);
            mAll.setBackgroundResource(R.drawable.item_action_press);
        } else {
            mAll.setTextColor(getResources().getColor(android.R.color.white));
            mPersonal.setTextColor(getResources().getColor(R.color.bar_actions));
            mAll.setBackgroundResource(R.drawable.item_action);
            mPersonal.setBackgroundResource(R.drawable.item_action_personal_press);
        }
    }

    /**
     * Clears the list and requests page 1 of the current mode. The personal mode without
     * registration shows the login message and stops the spinner instead of sending a request.
     */
    public void reloadActions() {
        progress.setVisibility(View.VISIBLE);
        mEmpty.setVisibility(View.GONE);
        adapter.clear();
        if (mCurrentTab.equals(TAG_TAB_START)) {
            loadActions(1);
        } else {
            if (PreferencesStorage.getInstance().getBoolean("is_registered")) {
                loadActionsPersonal(1);
            } else {
                progress.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
                mEmpty.setText(R.string.empty_actions_login);
                mRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Runs off the UI thread. A null response is left to onLoadActions, which treats it as a load
     * error.
     */
    @Background
    void loadActions(int page) {
        GetActionsResponse actionsResponse = RequestManager.getInstance().loadActions(page);
        onLoadActions(actionsResponse, page);
    }

    /**
     * Same as the paged load, but filters by title. The result goes through the same callback and
     * page handling.
     */
    @Background
    void loadActions(int page, String title) {
        GetActionsResponse actionsResponse = RequestManager.getInstance().loadActions(page, title);
        onLoadActions(actionsResponse, page);
    }

    @Background
    void loadActionsPersonal(int page) {
        GetActionsResponse actionsResponse = RequestManager.getInstance().loadActionsPersonal(page);
        onLoadActionsPersonal(actionsResponse, page);
    }

    /**
     * Applies a general-list response on the UI thread. Exceptions raised here are printed and
     * swallowed, so a failed update leaves the views as they were at that point.
     */
    @UiThread
    void onLoadActions(GetActionsResponse actionsResponse, int page) {
        try {
            progress.setVisibility(View.GONE);
            mRefresh.setRefreshing(false);
            mEmpty.setText(R.string.empty_actions);
            if (actionsResponse != null) {
                // A first page with no results shows the empty view but still goes through the clear
                // or append below.
                mEmpty.setVisibility(page <= 1 && (actionsResponse.results == null || actionsResponse.results.isEmpty()) ? View.VISIBLE : View.GONE);
                if (page > 1) {
                    adapter.addAll(actionsResponse.results);
                } else {
                    // A fresh first page restarts end-of-list detection.
                    preLast = 0;
                    adapter.clear();
                    adapter.addAll(actionsResponse.results);
                }
            } else {
                // A null response means the load failed. The host activity must be a
                // SlideMenuActivity for the error toast.
                mEmpty.setVisibility(View.VISIBLE);
                ((SlideMenuActivity) getActivity()).showToastView(getResources().getString(R.string.msg_actions_load_error));
            }
            // Restores the position saved in onPause after a first page load, not after page loads.
            if (page <= 1) {
                mListView.setSelection(firstVisiblePosition);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Personal counterpart of onLoadActions with its own empty text. It does not catch exceptions,
     * and it checks isAdded before using the activity, since the response may arrive after the
     * fragment is detached.
     */
    @UiThread
    void onLoadActionsPersonal(GetActionsResponse actionsResponse, int page) {
        progress.setVisibility(View.GONE);
        mRefresh.setRefreshing(false);
        mEmpty.setText(R.string.empty_actions_personal);
        if (actionsResponse != null) {
            mEmpty.setVisibility(page <= 1 && (actionsResponse.results == null || actionsResponse.results.isEmpty()) ? View.VISIBLE : View.GONE);
            if (page > 1) {
                adapter.addAll(actionsResponse.results);
            } else {
                preLast = 0;
                adapter.clear();
                adapter.addAll(actionsResponse.results);
            }
            if (isAdded()) {
                // Called only after a non-null personal response has been applied to the list.
                NewPersonalAction.updateShown(getActivity());
            }
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            if (isAdded()) {
                ((SlideMenuActivity) getActivity()).showToastView(getResources().getString(R.string.msg_actions_load_error));
            }
        }
        if (page <= 1) {
            mListView.setSelection(firstVisiblePosition);
        }
    }
}
