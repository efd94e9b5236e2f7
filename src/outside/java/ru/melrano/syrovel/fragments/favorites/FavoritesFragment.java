/*
 * Shows the user's favorite partners and favorite actions in one list, switched by two tab labels.
 * A tab click or onResume calls loadPartners or loadActions on the UI thread. That shows the
 * progress view and hands off to a background method that queries RequestManager. The result comes
 * back through onLoadPartners or onLoadActions on the UI thread, which install a new adapter on
 * the shared ListView. mCurrentTab is set by the tab clicks and drives updateUI, while current_tab
 * is set only when a result arrives and decides list clicks and onResume. A removal deletes the
 * item on the server in the background, then reloads the same tab.
 */
package ru.melrano.syrovel.fragments.favorites;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.activities.actions.ViewActionActivity_;
import ru.melrano.syrovel.activities.partners.ViewPartnersActivity_;
import ru.melrano.syrovel.adapter.ActionsListAdapter;
import ru.melrano.syrovel.adapter.NewPartnersSimpleListAdapter;
import ru.melrano.syrovel.helpers.PreferencesStorage;
import ru.melrano.syrovel.model.NewAction;
import ru.melrano.syrovel.model.NewPartner;
import ru.melrano.syrovel.server.RequestManager;
import ru.melrano.syrovel.server.model.response.GetActionsResponse;
import ru.melrano.syrovel.server.model.response.GetPartnersResponse;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

@EFragment
public class FavoritesFragment extends Fragment {
    /**
     * Tab tags compared with mCurrentTab: "0" is the partners tab and "1" the actions tab.
     */
    private static final String TAG_TAB_START = "0";
    private static final String TAG_TAB_END = "1";
    private String mCurrentTab = TAG_TAB_START;

    private TextView error;
    private TextView empty;


    private ListView mListView;
    private TextView mAll;
    private TextView mPersonal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whichever tab last received a result; current_tab starts at 0, so the first
        // resume loads partners.
        if (current_tab == 0)
            loadPartners();
        else
            loadActions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favorites, container, false);
        getActivity().getActionBar().setTitle(R.string.item_favorites);
        error = (TextView) v.findViewById(R.id.error);
        empty = (TextView) v.findViewById(android.R.id.empty);

        progress_container = v.findViewById(R.id.progress_container);

        mListView = (ListView) v.findViewById(R.id.pull_to_refresh_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row type is chosen by current_tab, which changes only when a result arrives,
                // so the cast matches the adapter that onLoadPartners or onLoadActions last
                // installed.
                if (current_tab == 0) {
                    NewPartner item = (NewPartner) parent.getAdapter().getItem(position);
                    ViewPartnersActivity_.intent(getActivity())
                            .extra("id", String.valueOf(item.id)).start();
                }
                if (current_tab == 1) {
                    NewAction item = (NewAction) parent.getAdapter().getItem(position);
                    // The acept extra is true only when want_agree is set and action_agreement is
                    // not; for example want_agree true with action_agreement false gives true, and
                    // any other pair gives false.
                    ViewActionActivity_
                            .intent(getActivity())
                            .extra("id", String.valueOf(item.id))
                            .extra("personal", item.personal)
                            .extra("acept", item.want_agree && !item.action_agreement ? true : false)
                            .start();
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {

                // The adapter's class, not the tab field, picks the cast here, and returning true
                // consumes the long press so no item click follows it.
                if (parent.getAdapter() instanceof NewPartnersSimpleListAdapter) {
                    NewPartnersSimpleListAdapter  adapter = (NewPartnersSimpleListAdapter) parent.getAdapter();
                    adapter.updateSelection(position);
                } else {
                    ActionsListAdapter adapter = (ActionsListAdapter) parent.getAdapter();
                    adapter.updateSelection(position);
                }
                return true;
            }
        });

        mAll = (TextView) v.findViewById(R.id.all);
        mAll.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        mAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicking the active tab does nothing. Otherwise the empty text is swapped before
                // the load so it matches the new tab, and updateUI recolors the labels without
                // waiting for the result.
                if(!TAG_TAB_START.equals(mCurrentTab)){
                    empty.setText(R.string.empty_favorite_partner);
                    mCurrentTab = TAG_TAB_START;
                    loadPartners();
                    updateUI();
                }
            }
        });
        mPersonal = (TextView) v.findViewById(R.id.personal);
        mPersonal.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
        mPersonal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!TAG_TAB_END.equals(mCurrentTab)){
                    // Sends an analytics event with the ga19 string, only when switching to the
                    // actions tab.
                    Settings.onEventActionCustom(getActivity(), R.string.ga19);
                    empty.setText(R.string.empty_favorite_action);
                    mCurrentTab = TAG_TAB_END;
                    loadActions();
                    updateUI();
                }
            }
        });
        // The list shows the empty TextView whenever its adapter has no rows, for example an empty
        // favorites result.
        mListView.setEmptyView(empty);
        // Sets the first label colors from mCurrentTab, which starts on the partners tab.
        updateUI();

        return v;
    }

    /**
     * Highlights the active tab with the menu_press text color and its pressed background, and
     * gives the other label white text on its normal background.
     */
    public void updateUI(){
        if(TAG_TAB_START.equals(mCurrentTab)){
            mPersonal.setTextColor(getResources().getColor(android.R.color.white));
            mAll.setTextColor(getResources().getColor(R.color.menu_press));

            mPersonal.setBackgroundResource(R.drawable.item_action_personal);
            mAll.setBackgroundResource(R.drawable.item_action_press);
        }else{
            mAll.setTextColor(getResources().getColor(android.R.color.white));
            mPersonal.setTextColor(getResources().getColor(R.color.menu_press));

            mAll.setBackgroundResource(R.drawable.item_action);
            mPersonal.setBackgroundResource(R.drawable.item_action_personal_press);
        }
    }


    /**
     * Runs on the UI thread, so background callbacks such as onRemoveFavoriteAction can call it;
     * any earlier error text is hidden before the fetch.
     */
    @UiThread
    void loadActions() {
        progress_container.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        loadActionsAsync();
    }

    @Background
    void loadActionsAsync() {
        // Unregistered users skip the personal request and keep this new, non-null response, so
        // the both-null branch of onLoadActions is reached only for a registered user whose two
        // requests both return null.
        GetActionsResponse personal = new GetActionsResponse();
        if(PreferencesStorage.getInstance().getBoolean("is_registered")){
            personal = RequestManager.getInstance().loadFavoriteActionsPersonal();
        }
        // Both results reach onLoadActions together on the UI thread.
        onLoadActions(RequestManager.getInstance().loadFavoriteActions(), personal);
    }


    @UiThread
    void loadPartners() {
        progress_container.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        loadPartnersAsync();
    }

    @Background
    void loadPartnersAsync() {
        // Whatever loadFavoritePartners returns, null included, is passed to onLoadPartners on the
        // UI thread.
        onLoadPartners(RequestManager.getInstance().loadFavoritePartners());
    }

    private View progress_container;

    @UiThread
    void onLoadActions(GetActionsResponse result, GetActionsResponse personal) {
        // The tab field is set before the isAdded check, so even a dropped result moves list
        // clicks and onResume to actions.
        current_tab = 1;
        progress_container.setVisibility(View.GONE);
        // A result that arrives after the fragment is no longer added is only logged; the list
        // keeps its old adapter.
        if(!isAdded()){
            Log.e(FavoritesFragment.class.getName(),"error, fragment not added!");
        }else
        if ((result == null && personal == null)) {
            ArrayList<NewAction> mActions = new ArrayList<NewAction>();
            ActionsListAdapter adapter = new ActionsListAdapter(getActivity(), mActions);
            mListView.setAdapter(adapter);
            error.setVisibility(View.VISIBLE);
        } else {
            ArrayList<NewAction> actions = new ArrayList<>();
            if(result != null) actions.addAll(result.results);
            // General favorites come first, then each personal one, flagged personal so the flag
            // reaches the click extras; for example 3 general and 2 personal results give 5 rows
            // with the last 2 flagged.
            if(personal != null && personal.results!=null && !personal.results.isEmpty()){
                for (int i = 0; i < personal.results.size(); i++) {
                    personal.results.get(i).personal = true;
                }
                actions.addAll(personal.results);
            }
            ActionsListAdapter adapter = new ActionsListAdapter(getActivity(), actions);
            adapter.setOnClickListener(new ActionsListAdapter.OnRemoveClickListener() {
                @Override
                public void onActionClick(NewAction action) {
                    // Progress stays visible until the reload after removal replaces the list.
                    progress_container.setVisibility(View.VISIBLE);
                    removeFavoriteAction(String.valueOf(action.id));
                }
            });
            mListView.setAdapter(adapter);
        }
    }

    int current_tab = 0;

    @UiThread
    void onLoadPartners(GetPartnersResponse result) {
    	// With no attached activity, the result is ignored and current_tab and the progress view
    	// are left as they were.
    	if(getActivity() != null){
        current_tab = 0;
        progress_container.setVisibility(View.GONE);
        // On a null result an empty partner list replaces the previous one, and the error text
        // appears over it.
        if (result != null){
            NewPartnersSimpleListAdapter adapter = new NewPartnersSimpleListAdapter(getActivity(), result.results);
            adapter.setOnClickListener(new ru.melrano.syrovel.adapter.NewPartnersSimpleListAdapter.OnRemoveClickListener() {
                @Override
                public void onPartnerClick(NewPartner partner) {
                    progress_container.setVisibility(View.VISIBLE);
                    removeFavorite(String.valueOf(partner.id));
                }
            });
            mListView.setAdapter(adapter);
        }else {
            // As in onLoadActions: old action rows must not stay under the partners tab, where a
            // click casts each row to a partner.
            mListView.setAdapter(new NewPartnersSimpleListAdapter(getActivity(), new ArrayList<NewPartner>()));
            error.setVisibility(View.VISIBLE);
        }
    	}
    }


    /**
     * The list mixes both kinds of action, so the id goes to both the general and the personal
     * delete request, then actions reload on the UI thread.
     */
    @Background
    void removeFavoriteAction(String id) {
        RequestManager.getInstance().deleteFavoriteAction(id);
        RequestManager.getInstance().deleteFavoriteActionPersonal(id);
        onRemoveFavoriteAction();
    }

    /**
     * Deletes the partner on the server, then onRemovePartner reloads the partner list on the UI
     * thread.
     */
    @Background
    void removeFavorite(String id) {
        RequestManager.getInstance().deleteFavoritePartner(id);
        onRemovePartner();
    }

    @UiThread
    void onRemovePartner() {
        loadPartners();

    }

    @UiThread
    void onRemoveFavoriteAction() {
        loadActions();
    }




}
