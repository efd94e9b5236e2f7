/*
 * Shows partner categories in a grid and opens the partner list for a tapped category.
 * loadCategories clears the grid and shows progress on the UI thread. loadCategoriesBG then
 * fetches in the background, and onLoadCategories fills the adapter and records which partners are
 * new. Loads start from onCreateView, from a swipe refresh and after the filter screen returns OK;
 * the shared PartnerFilter is updated and saved before that reload. The fragment also paints the
 * action bar, and on Lollipop and later the system bars, in the partners colors.
 */
package ru.melrano.syrovel.fragments.partners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.activities.SlideMenuActivity;
import ru.melrano.syrovel.activities.partners.PartnersFilterActivity;
import ru.melrano.syrovel.activities.partners.PartnersListActivity_;
import ru.melrano.syrovel.adapter.CategoriesAdapter;
import ru.melrano.syrovel.model.NewCategory;
import ru.melrano.syrovel.model.PartnerFilter;
import ru.melrano.syrovel.server.RequestManager;
import ru.melrano.syrovel.utils.NewPartner;
import ru.melrano.syrovel.utils.Settings;

@EFragment
public class PartnersCategoriesFragment extends Fragment {
    
    private GridView mCategoriesGridView;
    private PartnerFilter mPartnerFilter;
    private View mainView;
    private SwipeRefreshLayout mRefresh;

    TextView error;

    TextView empty;

    View progress_container;

    CategoriesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status and navigation bar colors can be set only on API 21 and later, so older devices
        // get only the action bar color.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.bar_partners));
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bar_partners_status));
        }
        getActivity().getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar_partners)));
        // getInstance returns one shared filter, which onActivityResult updates in place.
        mPartnerFilter = PartnerFilter.getInstance();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_categories_filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_filter) {
            ru.melrano.syrovel.utils.Settings.onEventActionCustom(getActivity(),R.string.ga8);
            Intent intent = PartnersFilterActivity.getLaunchIntent(getActivity()) ;
            // Request code 0 is the one onActivityResult checks for.
            startActivityForResult(intent, 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the filter screen changes the filter; the returned intent's
        // values are applied and saved, and the grid is reloaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            mPartnerFilter.setParamsFromIntent(data);
            mPartnerFilter.save(getActivity());

            loadCategories();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.partners_category_screen, container, false);
        progress_container = mainView.findViewById(R.id.progress_container);
        mRefresh = (SwipeRefreshLayout) mainView.findViewById(R.id.refresh);
        empty = (TextView) mainView.findViewById(android.R.id.empty);
        error = (TextView) mainView.findViewById(R.id.error);
        getActivity().getActionBar().setTitle(R.string.item_partners);
        mCategoriesGridView = (GridView) mainView.findViewById(R.id.badgesGridView);

        mRefresh.setColorSchemeResources(R.color.bar_pressed, R.color.dis_acept, R.color.bar_normal, R.color.window_background);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The swipe spinner stops at once, and progress_container shows progress instead.
                mRefresh.setRefreshing(false);
                loadCategories();
            }
        });
        setHasOptionsMenu(true);

        mCategoriesGridView.setOnItemClickListener(new CategoryItemClickListener());

        // One adapter serves the whole view life; each load clears and refills it rather than
        // replacing it.
        adapter = new CategoriesAdapter(getActivity());
        mCategoriesGridView.setAdapter(adapter);

        loadCategories();

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the visible cells so they rebind from the adapter's current data, then reports
        // the partners screen event.
        mCategoriesGridView.invalidateViews();
		ru.melrano.syrovel.utils.Settings.onEventAction(getActivity(),Settings.ActionState.PARTNERS);
    }

    public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Title and id go to the list screen as string extras, the id as the filter extra; for
            // example id 7 is sent as "7".
            NewCategory category = (NewCategory) mCategoriesGridView.getItemAtPosition(position);

            ru.melrano.syrovel.utils.Settings.onEventActionCustom(getActivity(), R.string.ga10,category.title);
            Intent intent = PartnersListActivity_.intent(getActivity()).extra("ru.melrano.syrovel.activities.partners.EXTRA_CATEGORY_TITLE", category.title)
                    .extra("ru.melrano.syrovel.fragments.partners.EXTRA_FILTER", Integer.toString(category.id))
                    .get();
            startActivity(intent);

            // After the list screen is started, the category's new partner ids are passed to
            // NewPartner.updateShown.
            NewPartner.updateShown(getActivity(), category.new_partners_ids);
        }
    }

    @UiThread
    void loadCategories(){
        // Clearing first leaves the grid empty while the request runs, with the empty and error
        // texts hidden until the result decides.
        progress_container.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        adapter.clear();
        loadCategoriesBG();
    }

    @Background
    void loadCategoriesBG(){
        // A null list from loadCategories is the failure case that onLoadCategories handles.
        ArrayList<NewCategory> categories = RequestManager.getInstance().loadCategories();
        onLoadCategories(categories);
    }

    @UiThread
    void onLoadCategories(ArrayList<NewCategory> categories){
        // Any exception in these steps, for example from casting the host activity, is printed and
        // swallowed.
        try {
            progress_container.setVisibility(View.GONE);
            // A non-null empty list shows the empty text; a null list shows a toast through the
            // host SlideMenuActivity and the error text.
            if (categories != null) {
                empty.setVisibility(!categories.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.addAll(categories);
                //save info about new partners
                NewPartner.updateNewPartners(getActivity(), NewPartner.createListId(categories));
            }else{
                ((SlideMenuActivity)getActivity()).showToastView(getResources().getString(R.string.msg_categories_load_error));
                error.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
