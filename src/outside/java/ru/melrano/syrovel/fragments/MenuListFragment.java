/*
 * Drives a slide-out navigation menu: a list of seven entries that swap the content fragment in
 * the hosting SlideMenuActivity, plus a SearchView with live suggestions fetched from the server.
 * Tapping an entry highlights it through MenuAdapter.itemSelect, recolors the bars and hands a new
 * fragment to switchFragment. Each non-empty query change stores mLastQuery and calls
 * requestSuggestions on a background thread; its response reaches onSearch on the UI thread.
 * onSearch fills a MatrixCursor and a parallel list of model objects, which SuggestionsAdapter
 * binds row by row through the _id column. Tapping a suggestion reads that row's type column and
 * opens the matching category, partner or action screen.
 */
package ru.melrano.syrovel.fragments;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.activities.SlideMenuActivity;
import ru.melrano.syrovel.activities.actions.ViewActionActivity_;
import ru.melrano.syrovel.activities.partners.PartnersListActivity_;
import ru.melrano.syrovel.activities.partners.ViewPartnersActivity_;
import ru.melrano.syrovel.fragments.actions.ActionsListFragment_;
import ru.melrano.syrovel.fragments.favorites.FavoritesFragment_;
import ru.melrano.syrovel.fragments.partners.PartnersCategoriesFragment_;
import ru.melrano.syrovel.fragments.settings.SettingsFragment;
import ru.melrano.syrovel.fragments.welcome.FeedbackFragment;
import ru.melrano.syrovel.helpers.PreferencesStorage;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.model.NewAction;
import ru.melrano.syrovel.model.NewCategory;
import ru.melrano.syrovel.model.NewPartner;
import ru.melrano.syrovel.model.NewPartnerLocation;
import ru.melrano.syrovel.server.RequestManager;
import ru.melrano.syrovel.server.model.response.SearchResponse;
import ru.melrano.syrovel.utils.NewPersonalAction;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

@EFragment
public class MenuListFragment extends ListFragment implements SearchView.OnQueryTextListener, SearchView.OnSuggestionListener {

  /**
   * onActivityCreated adds the entries in exactly this id order, so each id also equals its list
   * position; itemSelect(2) and the badge check on position 2 in MenuAdapter.getView both rely on
   * that.
   */
  public static final int MENU_ACTIONS_ID = 0;
  public static final int MENU_PARTNERS_ID = 1;
  public static final int MENU_BALANCE_ID = 2;
  public static final int MENU_FAVORITE_ID = 3;
  public static final int MENU_SETTINGS_ID = 4;
  public static final int MENU_ABOUT_ACTION = 5;
  public static final int MENU_FEEDBACK = 6;

  private SearchView mSearchView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_menu, container, false);
    SearchManager searchManager = (SearchManager) getActivity().getSystemService(getActivity().SEARCH_SERVICE);

    mSearchView = (SearchView) view.findViewById(R.id.searchView);
    mSearchView.setQueryHint(getResources().getString(R.string.menu_search_hint));
    mSearchView.setOnQueryTextListener(this);
    mSearchView.setOnSuggestionListener(this);
    mSearchView.setIconifiedByDefault(false);

    // The search plate and text field are platform-internal views, so their ids are looked up by
    // name at runtime; the plate gets a transparent background.
    int searchPlateIdView = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
    View searchPlateView = mSearchView.findViewById(searchPlateIdView);
    searchPlateView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

    int autoCompleteTextViewID = getResources().getIdentifier("android:id/search_src_text", null, null);
    AutoCompleteTextView searchTextView = (AutoCompleteTextView) mSearchView.findViewById(autoCompleteTextViewID);
    // A threshold of 1 lets the suggestion dropdown open after a single typed character instead of
    // the default two.
    searchTextView.setThreshold(1);

    SearchableInfo si = searchManager.getSearchableInfo(getActivity().getComponentName());
    searchManager.getSearchablesInGlobalSearch();
    SuggestionsAdapter adapter = new SuggestionsAdapter(getActivity(), searchManager.getSearchableInfo(getActivity().getComponentName()), mSearchView);
    mSearchView.setSuggestionsAdapter(adapter);
    mSearchView.setSearchableInfo(si);


    // Reset on each view creation so the first non-empty query of a new view sends the analytics
    // event again.
    isSerchSendedToGa = false;

    return view;


  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Entries are added in id order, so an entry's position matches its MENU_* id.
    MenuAdapter adapter = new MenuAdapter(getActivity());
    adapter.add(new MenuItem(MENU_ACTIONS_ID, R.string.item_actions, R.drawable.ic_actions_normal));
    adapter.add(new MenuItem(MENU_PARTNERS_ID, R.string.item_partners, R.drawable.ic_parteners_normal));

    adapter.add(new MenuItem(MENU_BALANCE_ID, R.string.item_balance, R.drawable.ic_profile_normal));
    adapter.add(new MenuItem(MENU_FAVORITE_ID, R.string.item_favorites, R.drawable.ic_favourites_normal));
    adapter.add(new MenuItem(MENU_SETTINGS_ID, R.string.item_settings, R.drawable.ic_options_normal));
    adapter.add(new MenuItem(MENU_ABOUT_ACTION, R.string.item_about, R.drawable.ic_about_bonus_normal));
    adapter.add(new MenuItem(MENU_FEEDBACK, R.string.item_feedback, R.drawable.fb));

    getActivity().getActionBar().setTitle(R.string.item_balance);

    // Selects position 2, the balance entry, which matches the title set just above.
    adapter.itemSelect(2);



    setListAdapter(adapter);
  }

  /**
   * Возвращает иконку для заданной категории меню в состоянии нажатия.
   *
   * @param id идентификатор категории
   * @return идентификатор ресурса-иконки
   */
  private int getIconForCategoryPress(int id) {
    // Balance has no case below, so it takes this default; for example, id 2 returns
    // ic_profile_hovered, and so does any unknown id.
    int res = R.drawable.ic_profile_hovered;
    switch (id) {
      case MENU_ACTIONS_ID:
        res = R.drawable.ic_actions_hovered;
        break;
      case MENU_PARTNERS_ID:
        res = R.drawable.ic_parteners_hovered;
        break;
      case MENU_FAVORITE_ID:
        res = R.drawable.ic_favourites_hovered;
        break;
      case MENU_SETTINGS_ID:
        res = R.drawable.ic_options_hovered;
        break;
      case MENU_ABOUT_ACTION:
        res = R.drawable.ic_about_bonus_hovered;
        break;
      case  MENU_FEEDBACK:
        res = R.drawable.fb_press;
        break;
      default:
        break;
    }
    return res;
  }

  @Override
  public void onListItemClick(ListView lv, View v, int position, long id) {
    // The clicked MenuItem's id picks the target screen below, while position drives the
    // highlight.
    MenuItem item = (MenuItem) lv.getAdapter().getItem(position);
    int menuId = item.id;

    /* Обнулим строку запроса при любом нажатии на пунктик в меню*/
    mSearchView.setQuery("", false);

    getActivity().getActionBar().setTitle(item.titleRes);

    MenuAdapter adapter = (MenuAdapter) lv.getAdapter();
    // Passes the position, not the menu id, because MenuAdapter compares selectIndex with row
    // positions.
    adapter.itemSelect(position);

    Fragment newContent = null;

    // setNavigationBarColor and setStatusBarColor exist only from API 21, so older devices keep
    // their bar colors.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.menu_press));
      getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bar_normal));
    }

    getActivity().getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.menu_press)));

    switch (menuId) {
      case MENU_ACTIONS_ID:
        // actions
        newContent = ActionsListFragment_.builder().build();
        break;
      case MENU_PARTNERS_ID:
        // partners
        newContent = PartnersCategoriesFragment_.builder().build();
        break;
      case MENU_BALANCE_ID:
        // balance & personal actions or user registration if not registered or not confirmed

        PreferencesStorage preferencesStorage = PreferencesStorage.getInstance();
        // A user must be both registered and SMS-confirmed to reach the balance screen; otherwise
        // the registration screen opens.
        if (preferencesStorage.getBoolean("is_registered") &&
            preferencesStorage.getBoolean("is_sms_confirmed")) {
          // When security is enabled and EnterSecureCodeFragment reports the code as no longer
          // actual, the code-entry screen is shown before the balance.
          if (preferencesStorage.getBoolean("is_secured") && !EnterSecureCodeFragment.isSecureCodeActual()) {
            newContent = EnterSecureCodeFragment.newInstance(true);
          } else {
            newContent = BalanceFragment.newInstance();
          }
          NewPersonalAction.personalActionRequest();
        } else {
          newContent = UserRegistrationFragment.newInstance();
        }
        break;
      case MENU_FAVORITE_ID:
        // favorite
        newContent = FavoritesFragment_.builder().build();
        break;
      case MENU_SETTINGS_ID:
        // settings
        newContent = SettingsFragment.newInstance();
        break;
      case MENU_ABOUT_ACTION:
        // about program
        newContent = AboutProgram.newInstance();
        break;
      case MENU_FEEDBACK:
        newContent = FeedbackFragment.newInstance();
        break;
    }


    // newContent stays null only for an id with no case, in which case the content is left
    // unchanged.
    if (newContent != null) {
      switchFragment(newContent);
    }

  }


  public void switchFragment(Fragment fragment) {
    // Returns quietly when the fragment is detached; when the host is not a SlideMenuActivity,
    // nothing is switched either.
    if (getActivity() == null)
      return;

    if (getActivity() instanceof SlideMenuActivity) {
      SlideMenuActivity ra = (SlideMenuActivity) getActivity();
      ra.switchContent(fragment);
    }
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false leaves submit handling to the SearchView itself; suggestions are driven only
    // by onQueryTextChange.
    return false;
  }
  /**
   * Sends the analytics event once per typing session: typing "a" then "ab" sends it once,
   * clearing the field resets the flag, and typing again sends it again.
   */
  boolean isSerchSendedToGa = false;
  /**
   * Written on the UI thread in onQueryTextChange and read on the background thread in
   * requestSuggestions, so it is volatile to make the latest value visible across threads.
   */
  private volatile String mLastQuery;
  @Override
  public boolean onQueryTextChange(String newText) {
    if (!"".equals(newText)) {
      if (!isSerchSendedToGa){
        Settings.onEventActionCustom(getActivity(), R.string.ga1);
        isSerchSendedToGa = true;
      }
      // Stored before the request starts so that requestSuggestions can tell whether its response
      // still matches the text in the box.
      mLastQuery = newText;
      requestSuggestions(newText);

      // Returns true for non-empty text and false for empty text; an empty query starts no
      // request.
      return true;
    }else{
      isSerchSendedToGa = false;
    }
    return false;

  }

  @Override
  public boolean onSuggestionSelect(int position) {
    return false;
  }

  @Override
  public boolean onSuggestionClick(int position) {

    // Row positions match indexes in the adapter's value list, because onSearch sets each row's
    // _id to its row count.
    Cursor cursor = mSearchView.getSuggestionsAdapter().getCursor();

    SuggestionsAdapter adapter = ((SuggestionsAdapter) mSearchView.getSuggestionsAdapter());

    // read the type of the clicked row, not of the row last bound
    cursor.moveToPosition(position);
    String type = cursor.getString(cursor.getColumnIndex("suggest_text_2"));


    // onSearch writes one of three type labels per row: the partner_category string, "partner" or
    // "action"; the else branch below handles "action".
    if (getResources().getString(R.string.partner_category).equals(type)) {

      // getItemValue(position) reads the object that onSearch added at the same index as this
      // cursor row.
      NewCategory category = (NewCategory) adapter.getItemValue(position);

      PartnersListActivity_
          .intent(getActivity())
          .extra("ru.melrano.syrovel.activities.partners.EXTRA_CATEGORY_TITLE", category.title)
          .extra("ru.melrano.syrovel.fragments.partners.EXTRA_FILTER", Integer.toString(category.id))
          .start();
    } else if ("partner".equals(type)) {

      NewPartnerLocation pair = (NewPartnerLocation) adapter.getItemValue(position);
      NewPartner partner = pair.partner;

      ViewPartnersActivity_
          .intent(getActivity())
          .extra("id", String.valueOf(partner.id))
          .start();

    } else {


      NewAction partner = (NewAction) adapter.getItemValue(position);

      ViewActionActivity_
          .intent(getActivity())
          .extra("id", String.valueOf(partner.id))
          .start();


    }

    return true;
  }

  /**
   * Holds two parallel sources: the cursor supplies _id and a type label per row, while mValues
   * holds the model object for each _id. mValues stays null until changeData is first called.
   */
  private class SuggestionsAdapter extends CursorAdapter {

    ArrayList<Object> mValues;

    public SuggestionsAdapter(Context context, Cursor c) {
      super(context, c, 0);
    }


    /**
     * Throws if position is outside mValues, so it must only be called with a position from the
     * current cursor.
     */
    public Object getItemValue(int position) {
      return mValues.get(position);
    }



    @Override
    public void changeCursor(Cursor cursor) {
      super.changeCursor(cursor);
    }

    @Override
    public int getCount() {
      return super.getCount();
    }

    @Override
    public Cursor getCursor() {
      return super.getCursor();
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
      return super.newDropDownView(context, cursor, parent);
    }

    @Override
    protected void onContentChanged() {
      super.onContentChanged();
    }

    /**
     * Passes a null cursor, so the adapter shows nothing until onSearch calls changeCursor; the
     * searchable and searchView arguments are not stored.
     */
    public SuggestionsAdapter(Context context, SearchableInfo searchable, SearchView searchView) {
      super(context, null, FLAG_REGISTER_CONTENT_OBSERVER);
    }

    /**
     * Replaces the list by reference. onSearch calls this before changeCursor so that bindView
     * never reads rows against an older list.
     */
    public void changeData(ArrayList<Object> data) {
      mValues = data;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

      View v = LayoutInflater.from(context).inflate(R.layout.search_result, parent, false);
      return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
      cursor.getColumnIndex("suggest_text_1");
      // _id is the row's index into mValues, as set by onSearch.
      int position = cursor.getInt(cursor.getColumnIndex("_id"));

      String type = cursor.getString(cursor.getColumnIndex("suggest_text_2"));

      // All three card layouts are hidden first, because a recycled view may still show the card
      // from its previous row.
      view.findViewById(R.id.card_category).setVisibility(View.GONE);
      view.findViewById(R.id.card_partner).setVisibility(View.GONE);
      view.findViewById(R.id.card_action).setVisibility(View.GONE);
      // The size check keeps a cursor row from indexing past the current list; when it fails,
      // every card stays hidden.
      if (position < mValues.size()) {
        // A row shows the category card only when both the type label and the stored object agree;
        // any row that matches neither test falls through to the action card and is cast to
        // NewAction.
        if ((getResources().getString(R.string.partner_category).equals(type) || getResources().getString(R.string.new_partner_category).equals(type)) && mValues.get(position) instanceof NewCategory) {

          view.findViewById(R.id.card_category).setVisibility(View.VISIBLE);

          TextView tv = (TextView) view.findViewById(R.id.title_category);
          TextView categoryText = (TextView) view.findViewById(R.id.category_category);

          tv.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
          categoryText.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());

          ImageView iv = (ImageView) view.findViewById(R.id.category_icon);

          NewCategory category = (NewCategory) mValues.get(position);

          tv.setText(category.title);
          Picasso.with(context).load(category.image).into(iv);


        } else if ("partner".equals(type) && mValues.get(position) instanceof NewPartnerLocation) {

          view.findViewById(R.id.card_partner).setVisibility(View.VISIBLE);

          TextView tv = (TextView) view.findViewById(R.id.title);
          TextView category = (TextView) view.findViewById(R.id.category);

          tv.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
          category.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());

          ImageView iv = (ImageView) view.findViewById(R.id.partner_icon);

          NewPartnerLocation pair = (NewPartnerLocation) mValues.get(position);
          NewPartner partner = pair.partner;

          tv.setText(partner.title);

          String cat = "";
          // Only the partner's first category title is shown; a null or empty category list leaves
          // the label blank, which also overwrites recycled text.
          if (partner.category != null && !partner.category.isEmpty())
            cat = partner.category.get(0).title;

          category.setText(cat);
          Picasso.with(context).load(partner.image).into(iv);

        } else {
          view.findViewById(R.id.card_action).setVisibility(View.VISIBLE);

          TextView tv = (TextView) view.findViewById(R.id.title_action);
          TextView category = (TextView) view.findViewById(R.id.category_action);
          TextView percent = (TextView) view.findViewById(R.id.percent);

          tv.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
          category.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
          percent.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());

          NewAction action = (NewAction) mValues.get(position);

          tv.setText(action.title);

          if (!TextUtils.isEmpty(action.short_description)) {
            // A non-empty short description replaces the title set on the line above; otherwise
            // the title stays.
            tv.setText(action.short_description);
          }
          String period = StringUtils.formatActionPeriod(getActivity(), action.start_date, action.end_date);
          // A null period clears the text the recycled view already had.
          if (period != null){
            category.setText(period);
          } else {
            category.setText("");
          }

          // Prints the rate with at most two decimals. For example, "12.5" gives "12.5%", "10.0"
          // gives "10%" and "3.14159" gives "3.14%". If parsing fails, the text is cleared.
          try {
            percent.setText(new DecimalFormat("#.##").format(Double.parseDouble(action.rate)) + "%");
          } catch (Exception e) {
            percent.setText("");
          }

        }
      }
    }
  }



  /**
   * Runs the blocking server call off the UI thread; each keystroke starts its own call.
   */
  @Background
  public void requestSuggestions(String query) {
    SearchResponse searchResponse = RequestManager.getInstance().search(query);
    // Only the response for the most recent query is shown.
    if (query.equals(mLastQuery)) {
      onSearch(searchResponse);
    }
  }



  /**
   * Runs on the UI thread because it swaps the SearchView adapter's cursor and list.
   */
  @UiThread
  void onSearch(SearchResponse response) {
    // A null response is ignored, so the suggestions from the previous query stay on screen.
    if (response != null) {
      // The three columns follow the SearchManager suggestion names; suggest_text_1 stays empty
      // because bindView takes all display text from the model objects.
      MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "suggest_text_1", "suggest_text_2"});
      ArrayList<Object> new_values = new ArrayList<Object>();

      if (response.partner_categories != null && !response.partner_categories.isEmpty()) {
        // Each group is capped at five rows, in the order categories, partners, actions, giving at
        // most fifteen rows. For example, 2 categories, 7 partners and no actions give _ids 0 to 1
        // for categories and 2 to 6 for partners, seven rows in all.
        for (int i = 0; i < response.partner_categories.size() && i < 5; i++) {
          // Using the cursor's current count as _id keeps each row's _id equal to the index of the
          // object added to new_values on the next line.
          cursor.addRow(new String[]{String.valueOf(cursor.getCount()), "", getResources().getString(R.string.partner_category)});
          new_values.add(response.partner_categories.get(i));
        }
      }

      if (response.partners != null && !response.partners.isEmpty()) {
        for (int i = 0; i < response.partners.size() && i < 5; i++) {
          cursor.addRow(new String[]{String.valueOf(cursor.getCount()), "", "partner"});
          new_values.add(response.partners.get(i));
        }
      }

      if (response.actions != null && !response.actions.isEmpty()) {
        for (int i = 0; i < response.actions.size() && i < 5; i++) {
          cursor.addRow(new String[]{String.valueOf(cursor.getCount()), "", "action"});
          new_values.add(response.actions.get(i));
        }
      }

      cursor.moveToFirst();


      SuggestionsAdapter adapter = (SuggestionsAdapter) mSearchView.getSuggestionsAdapter();
      // The list is set before the cursor, because changeCursor triggers a redraw that binds rows
      // against mValues.
      adapter.changeData(new_values);

      mSearchView.getSuggestionsAdapter().changeCursor(cursor);
    }

  }


  /**
   * One menu entry: its MENU_* id, a string resource for its title and a drawable resource for its
   * normal icon.
   */
  private class MenuItem {
    public final int id;
    public final int titleRes;
    public final int iconRes;

    public MenuItem(int id, int titleRes, int iconRes) {
      this.id = id;
      this.titleRes = titleRes;
      this.iconRes = iconRes;
    }
  }


  /**
   * Draws the menu rows and tracks which position is highlighted; the highlight changes only
   * through itemSelect.
   */
  public class MenuAdapter extends ArrayAdapter<MenuItem> {

    public MenuAdapter(Context context) {
      super(context, 0);
    }
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context passed in.
     */
    final LayoutInflater mInflater = LayoutInflater.from(getContext());
    /**
     * -1 means no row is highlighted; onActivityCreated sets it to 2 before the list is shown.
     */
    private int selectIndex = -1;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      if (convertView == null) {

        convertView = mInflater.inflate(R.layout.row_menu, parent, false);
      }

      TextView row = (TextView) convertView.findViewById(R.id.row_title);
      ImageView image = (ImageView) convertView.findViewById(R.id.image);
      ImageView imageCount = (ImageView) convertView.findViewById(R.id.image_count);
      TextView count = (TextView) convertView.findViewById(R.id.count);
      RelativeLayout countRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.count_relative_layout);
      row.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
      count.setTypeface(TypefaceManager.getInstance(getActivity()).getBook());
      // The count badge is hidden first on every bind, so a recycled row never keeps a badge it
      // should not have.
      countRelativeLayout.setVisibility(View.GONE);

      // Only position 2, the balance entry, gets a badge, and only for a registered user with at
      // least one new personal action; for example, a count of 3 shows "3".
      if (position == 2 && NewPersonalAction.getRealNewPersonalActionsCount(getContext()) > 0 && PreferencesStorage.getInstance().getBoolean("is_registered")) {
        countRelativeLayout.setVisibility(View.VISIBLE);
        count.setText(""+NewPersonalAction.getRealNewPersonalActionsCount(getContext()));
      }

      MenuItem item = getItem(position);
      row.setText(item.titleRes);

      // The selected row gets white text, the menu_press background and the pressed icon from
      // getIconForCategoryPress, and its imageCount view is hidden; every other row gets the
      // normal icon and colors.
      if (selectIndex == position) {
        row.setTextColor(getResources().getColor(android.R.color.white));
        convertView.setBackgroundColor(getResources().getColor(R.color.menu_press));
        image.setImageResource(getIconForCategoryPress(item.id));
        imageCount.setVisibility(View.INVISIBLE);

      } else {
        image.setImageResource(item.iconRes);
        row.setTextColor(getResources().getColor(R.color.black_text));
        convertView.setBackgroundColor(getResources().getColor(android.R.color.white));
        imageCount.setVisibility(View.VISIBLE);



      }
      return convertView;
    }

    /**
     * Takes a list position, not a menu id, and redraws every row so the previous highlight is
     * cleared.
     */
    public void itemSelect(int item) {
      selectIndex = item;
      notifyDataSetChanged();
    }
  }
}
