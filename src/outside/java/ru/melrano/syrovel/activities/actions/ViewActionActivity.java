/*
 * Loads one action by the "id" intent extra and shows it with its partner, dates, rate, site and
 * footer buttons. The "personal" extra picks the personal or regular server endpoint, both for
 * loading and for the favorite and like requests. After the views are injected, initActivity
 * starts a background load, onGetAction stores the result in mAction on the UI thread, and
 * initContent fills the screen and starts a check for partner locations. Click handlers and
 * background methods read the shared mAction, and most do so without a null check, so they expect
 * the load to have finished. Accepting goes through accept_action_bt, then acceptAction in the
 * background, then onAcceptAction, which redraws the accept row through updateAcceptLayout.
 */
package ru.melrano.syrovel.activities.actions;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.activities.partners.PartnerAddress_;
import ru.melrano.syrovel.activities.partners.ViewPartnersActivity_;
import ru.melrano.syrovel.helpers.AsyncTask;
import ru.melrano.syrovel.helpers.PreferencesStorage;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.model.NewAction;
import ru.melrano.syrovel.model.ShareData;
import ru.melrano.syrovel.server.RequestManager;
import ru.melrano.syrovel.server.model.response.GetPartnersLocationsResponse;
import ru.melrano.syrovel.share.ChooseSocialNetworkFragment;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

@EActivity(R.layout.fragment_view_action)
public class ViewActionActivity extends FragmentActivity {

    @ViewById
    Button accept_action_bt;

    @ViewById
    TextView action_description;

    @ViewById
    ImageView action_icon;

    @ViewById
    TextView action_title;

    @ViewById
    Button activate;

    /**
     * The layout with activate and dis_activate; initContent shows it only when the intent carries
     * "acept" set to true.
     */
    @ViewById
    View acept_action_la;

    /**
     * The layout with accept_action_bt; updateAcceptLayout controls it from the registration flags
     * and the action's accept state.
     */
    @ViewById
    View accept_action_layout;

    @ViewById
    View all_soc_la;

    @ViewById
    TextView day_from;

    @ViewById
    TextView day_to;

    @ViewById
    Button dis_activate;

    @ViewById
    Button favorite_bt;

    @ViewById
    ImageView image_action_partner;

    @ViewById
    TextView label;

    @ViewById
    Button like_bt;

    @ViewById
    TextView month_from;

    @ViewById
    TextView month_to;

    @ViewById
    TextView partner_name;

    @ViewById
    TextView percent;

    @ViewById
    View places_la;

    @ViewById
    TextView places;

    @ViewById
    View progress;

    @ViewById
    View site_la_action;

    @ViewById
    TextView share_label;

    @ViewById
    TextView site_url;

    @ViewById
    TextView year_from;

    @ViewById
    TextView year_to;

    /**
     * Stays null until onGetAction receives a non-null action from the server; it is never reset
     * afterwards.
     */
    private NewAction mAction;
    /**
     * Holds the token of the latest address click; startAddress acts only when its argument still
     * equals this value.
     */
    private String mSearchID = "";
    /**
     * Set once the locations request finds that the partner has none.
     */
    private boolean mNoPlaces = false;

    /**
     * Called only from onGetAction after mAction is set; it needs mAction.partner and
     * mAction.description to be present.
     */
    private void initContent() {
        action_title.setText(mAction.short_description);
        action_title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getDemi());
        places.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        partner_name.setText(mAction.partner.title);
        partner_name.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getDemi());
        action_description.setMovementMethod(LinkMovementMethod.getInstance());
        action_description.setText(Html.fromHtml(mAction.description));
        action_description.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());

        // Joda parses the raw date string; pattern "MMMMM" (four or more letters) prints the full
        // month name in the default locale.
        DateTime start_date = new DateTime(mAction.start_date);
        day_from.setText(String.valueOf(start_date.getDayOfMonth()));
        DateTimeFormatter formater = DateTimeFormat.forPattern("MMMMM");
        month_from.setText(formater.print(start_date));
        year_from.setText(String.valueOf(start_date.getYear()));

        day_from.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        month_from.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        year_from.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());

        // The end date may be missing or the literal text "null"; in both cases the _to views keep
        // their layout defaults.
        if (mAction.end_date != null && !"null".equals(mAction.end_date)) {
            DateTime end_date = new DateTime(mAction.end_date);
            day_to.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
            month_to.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
            year_to.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
            day_to.setText(String.valueOf(end_date.getDayOfMonth()));
            month_to.setText(formater.print(end_date));
            year_to.setText(String.valueOf(end_date.getYear()));
        }

        percent.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        // The rate is formatted with at most two decimals and no trailing zeros, e.g. "15.500"
        // gives "15.5" and "20" gives "20"; a non-numeric rate throws NumberFormatException here.
        String rate = new DecimalFormat("#.##").format(Double.parseDouble(mAction.rate));
        String prefix = "";
        // RATE_TYPE_FROM adds a lower-bound prefix and RATE_TYPE_TO an upper-bound prefix; other
        // rate types get no prefix.
        if (mAction.getRateType(mAction.rate_type).equals(NewAction.RATE_TYPE_CHOICES.RATE_TYPE_FROM)) {
            prefix = "от ";
        } else if (mAction.getRateType(mAction.rate_type).equals(NewAction.RATE_TYPE_CHOICES.RATE_TYPE_TO)) {
            prefix = "до ";
        }
        String postfix = "";
        if (mAction.rate_is_percent) {
            postfix = "%";
        }
        percent.setText(prefix+rate+postfix);
        // Long values are shrunk: a prefix of three characters plus "15%" gives 6 characters,
        // which is more than 5, so the size becomes 25sp, while "15%" alone keeps the layout size.
        if (percent.getText().length() > 5) {
            percent.setTextSize(25f);
        }
        label.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());

        String site = mAction.getPartnerSite();
        site_url.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());

        // The site row is shown only with a non-empty site, which is what makes its click handler
        // usable.
        if (site != null && !site.isEmpty()) {
            site_la_action.setVisibility(View.VISIBLE);
            site_url.setText(site);
        } else {
            site_url.setVisibility(View.GONE);
            site_la_action.setVisibility(View.GONE);
        }

        if (getIntent().getBooleanExtra("acept", false)) {
            acept_action_la.setVisibility(View.VISIBLE);
        } else {
            acept_action_la.setVisibility(View.GONE);
        }

        activate.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        dis_activate.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());

        // Picasso loads each image asynchronously; with an empty URL the view keeps whatever the
        // layout sets.
        if (!TextUtils.isEmpty(mAction.image)) {
            Picasso.with(this).load(mAction.image).into(action_icon);
        }
        if (!TextUtils.isEmpty(mAction.partner.image)) {
            Picasso.with(this).load(mAction.partner.image).into(image_action_partner);
        }

        // Both helpers read mAction, so they must run after it is assigned.
        initFooter();
        updateAcceptLayout();

        // Asks the server for the partner's locations off the UI thread; the result is true when
        // there are none.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                // true when the partner has no locations
                GetPartnersLocationsResponse getPartnersLocationsResponse = RequestManager.getInstance()
                        .getPartnerLocations(String.valueOf(mAction.partner.id));
                // A null response, a null list and an empty list all count as "no locations".
                return getPartnersLocationsResponse == null ||
                        getPartnersLocationsResponse.results == null ||
                        getPartnersLocationsResponse.results.size() == 0;
            }

            @Override
            protected void onPostExecute(Boolean res) {
                // The progress view is hidden only when this check returns, not when the content
                // is drawn.
                progress.setVisibility(View.GONE);
                if (res) {
                    // The flag stops onResume from showing the places row again on later resumes.
                    mNoPlaces = true;
                    places_la.setVisibility(View.INVISIBLE);
                }
            }
        }.execute();
    }

    /**
     * Runs on the UI thread 700 ms after the call. If another click has replaced mSearchID in the
     * meantime, this call does nothing; e.g. click A stores token a, click B stores b, then the
     * delayed call with a is skipped and only b opens the address screen.
     */
    @UiThread(delay = 700)
    void startAddress(String search) {
        if (search.equals(mSearchID)) {
            progress.setVisibility(View.GONE);
            Intent i = new Intent(this, PartnerAddress_.class);
            i.putExtra("name", mAction.partner.title);
            // The cast stores the partner id as a long extra, so the receiving screen must read it
            // as a long.
            i.putExtra("partner", (long) mAction.partner.id);
            startActivity(i);
        }
    }

    @Click
    void image_action_partner() {
        ViewPartnersActivity_.intent(this).extra("id", String.valueOf(mAction.partner.id)).start();
    }

    @Click
    void activate() {
        sendAgree(String.valueOf(mAction.id));
    }

    /**
     * The agree request runs in the background, then onAgree hides the layout on the UI thread;
     * the request's result is not read.
     */
    @Background
    void sendAgree(String id) {
        RequestManager.getInstance().agreeAction(id, true);
        onAgree();
    }

    /**
     * After the disagree request the screen is closed through onDisAgree on the UI thread.
     */
    @Background
    void sendDisAgree(String id) {
        RequestManager.getInstance().agreeAction(id, false);
        onDisAgree();
    }

    @Click
    void dis_activate() {
        sendDisAgree(String.valueOf(mAction.id));
    }

    @UiThread
    void onAgree() {
        acept_action_la.setVisibility(View.GONE);
    }

    @UiThread
    void onDisAgree() {
        finish();
    }

    @Click
    void site_la_action() {
        String site = mAction.getPartnerSite();
        // Opens the site in a chooser of apps that can view the parsed URI; the chooser gets no
        // title.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(site)), null));
    }

    @Click
    void share_soc_la() {
        ChooseSocialNetworkFragment dialog = ChooseSocialNetworkFragment.newInstance(ShareData.fromAction(mAction));
        dialog.show(getSupportFragmentManager(), ChooseSocialNetworkFragment.TAG);
    }

    /**
     * The flag and the button style change at once, before the request is sent; the style matches
     * what initFooter draws for the same state. The endpoint follows the "personal" extra.
     */
    @Click
    void favorite_bt() {
        if (mAction.is_favorite) {
            mAction.is_favorite = false;
            if (getIntent().getBooleanExtra("personal", false)) {
                removeFavoritePersonal(String.valueOf(mAction.id));
            } else {
                removeFavorite(String.valueOf(mAction.id));
            }
            favorite_bt.setText(R.string.to_favorites);
            favorite_bt.setTextColor(getResources().getColor(android.R.color.white));
            favorite_bt.setBackgroundResource(R.drawable.bg_partner_bt);
        } else {
            mAction.is_favorite = true;
            if (getIntent().getBooleanExtra("personal", false)) {
                setFavoritePersonal(String.valueOf(mAction.id));
            } else {
                setFavorite(String.valueOf(mAction.id));
            }
            favorite_bt.setText(R.string.in_favorites);
            favorite_bt.setTextColor(getResources().getColor(R.color.bar_partners));
            favorite_bt.setBackgroundResource(R.drawable.bg_partner_bt_press);
        }
    }

    @Click
    void like_bt() {
        // Works like the favorite toggle, but only the colors change and the text stays the same.
        if (mAction.is_liked) {
            mAction.is_liked = false;
            if (getIntent().getBooleanExtra("personal", false)) {
                disLikePersonal(String.valueOf(mAction.id));
            } else {
                disLike(String.valueOf(mAction.id));
            }
            like_bt.setTextColor(getResources().getColor(android.R.color.white));
            like_bt.setBackgroundResource(R.drawable.bg_partner_bt);
        } else {
            mAction.is_liked = true;
            if (getIntent().getBooleanExtra("personal", false)) {
                likePersonal(String.valueOf(mAction.id));
            } else {
                like(String.valueOf(mAction.id));
            }
            like_bt.setTextColor(getResources().getColor(R.color.bar_partners));
            like_bt.setBackgroundResource(R.drawable.bg_partner_bt_press);
        }
    }

    private void initFooter() {
        // INVISIBLE hides the share row for personal actions but keeps its space in the layout.
        if (getIntent().getBooleanExtra("personal", false)) {
            all_soc_la.setVisibility(View.INVISIBLE);
        } else {
            all_soc_la.setVisibility(View.VISIBLE);
        }

        share_label.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        like_bt.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getDemi());
        favorite_bt.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getDemi());

        // Draws the initial favorite and like button states from the loaded action; the click
        // toggles later reuse the same resources.
        if (mAction.is_favorite) {
            favorite_bt.setText(R.string.in_favorites);
            favorite_bt.setTextColor(getResources().getColor(R.color.bar_partners));
            favorite_bt.setBackgroundResource(R.drawable.bg_partner_bt_press);
        } else {
            favorite_bt.setText(R.string.to_favorites);
            favorite_bt.setTextColor(getResources().getColor(android.R.color.white));
            favorite_bt.setBackgroundResource(R.drawable.bg_partner_bt);
        }

        if (mAction.is_liked) {
            like_bt.setTextColor(getResources().getColor(R.color.bar_partners));
            like_bt.setBackgroundResource(R.drawable.bg_partner_bt_press);
        } else {
            like_bt.setTextColor(getResources().getColor(android.R.color.white));
            like_bt.setBackgroundResource(R.drawable.bg_partner_bt);
        }
    }

    @AfterViews
    void initActivity() {
        // Elevation and bar colors use API 21 window methods, so they are applied only on SDK 21
        // or newer.
        if (Build.VERSION.SDK_INT >= 21) {
            getActionBar().setElevation(0);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bar_actions));
            getWindow().setStatusBarColor(getResources().getColor(R.color.bar_actions_status));
        }

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar_actions)));
        // Looks up the framework's action bar title view by name. getIdentifier returns 0 when
        // that id is absent, and findViewById then yields null, hence the null check.
        int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView title = (TextView) findViewById(titleId);
        if (title != null) {
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        }
        // The load runs in the background and ends in onGetAction; the "id" extra is passed as is.
        if (getIntent().getBooleanExtra("personal", false)) {
            getActionPersonal(getIntent().getStringExtra("id"));
        } else {
            getAction(getIntent().getStringExtra("id"));
        }
    }

    @Background
    void setFavorite(String id) {
        RequestManager.getInstance().addFavoriteAction(id);
    }

    @Background
    void removeFavorite(String id) {
        RequestManager.getInstance().deleteFavoriteAction(id);
    }

    @Background
    void like(String id) {
        RequestManager.getInstance().likeAction(id);
    }

    @Background
    void disLike(String id) {
        RequestManager.getInstance().disLikeAction(id);
    }

    @Background
    void setFavoritePersonal(String id) {
        RequestManager.getInstance().addFavoriteActionPersonal(id);
    }

    @Background
    void removeFavoritePersonal(String id) {
        RequestManager.getInstance().deleteFavoriteActionPersonal(id);
    }

    @Background
    void likePersonal(String id) {
        RequestManager.getInstance().likeActionPersonal(id);
    }

    @Background
    void disLikePersonal(String id) {
        RequestManager.getInstance().disLikeActionPersonal(id);
    }

    @Background
    void getAction(String id) {
        // The server response, null or not, is handed to onGetAction, which runs on the UI thread.
        onGetAction(RequestManager.getInstance().getAction(id));
    }

    @Background
    void getActionPersonal(String id) {
        onGetAction(RequestManager.getInstance().getActionPersonal(id));
    }

    @UiThread
    void onGetAction(NewAction action) {
        // A null result means the load failed: the screen shows an error toast and closes.
        // Otherwise it stores the action and draws it.
        if (action != null) {
            mAction = action;
            initContent();
        } else {
            progress.setVisibility(View.GONE);
            Toast.makeText(this, R.string.msg_action_load_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_partner, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.item_toggle_view) {
            // The partner screen opens only after the action has loaded; the item is consumed
            // either way.
            if (mAction != null) {
                ViewPartnersActivity_.intent(this).extra("id", String.valueOf(mAction.partner.id)).start();
            }
            return true;
        }else {
        	return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings.checkForCrashes runs on every resume.
        Settings.checkForCrashes(this);

        // Shows the places row and attaches its listener on every resume unless the locations
        // check has found none. Before that check ends the row can be visible, and the listener
        // ignores clicks while mAction is null.
        if (places_la != null && !mNoPlaces) {
            places_la.setOnClickListener(onPartnersAddressClick);
            places_la.setVisibility(View.VISIBLE);
        }
    }

    View.OnClickListener onPartnersAddressClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mAction == null) {
                return;
            }
            // A fresh random token per click lets startAddress drop delayed calls from earlier
            // clicks.
            String search = "" + UUID.randomUUID();
            mSearchID = search;
            progress.setVisibility(View.VISIBLE);
            // The row is hidden while waiting; onResume shows it again when the user returns from
            // the address screen.
            places_la.setVisibility(View.INVISIBLE);
            startAddress(search);
        }
    };

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////             ACCEPT ACTION


    private void updateAcceptLayout() {
        // The accept row is shown only when both "is_registered" and "is_sms_confirmed" are true
        // and the action allows accepting. It runs after the content loads and again after each
        // accept attempt.
        PreferencesStorage preferencesStorage = PreferencesStorage.getInstance();
        if (preferencesStorage.getBoolean("is_registered") &&
                preferencesStorage.getBoolean("is_sms_confirmed")) {
            // registered - show accept action bt if the action allows it
            if (!mAction.is_accept) {
                // if accept not allow - hide ok btn
                accept_action_layout.setVisibility(View.GONE);
            } else {
                // accept allow - show button
                accept_action_layout.setVisibility(View.VISIBLE);
                // Re-enables the button that accept_action_bt disabled during the request,
                // whatever the outcome.
                accept_action_bt.setEnabled(true);
                if (mAction.isAccepted()) {
                    // accepted
                    accept_action_bt.setTextColor(getResources().getColor(R.color.bar_partners));
                    accept_action_bt.setBackgroundResource(R.drawable.bg_partner_bt_press);
                    accept_action_bt.setText(getResources().getString(R.string.accepted_action_text));
                } else {
                    // no accepted
                    accept_action_bt.setTextColor(getResources().getColor(android.R.color.white));
                    accept_action_bt.setBackgroundResource(R.drawable.bg_partner_bt);
                    accept_action_bt.setText(getResources().getString(R.string.no_accepted_action_text));
                }
            }
        } else {
            // unregistered - block accept action bt
            accept_action_layout.setVisibility(View.GONE);
        }
    }

    @Click
    void accept_action_bt() {
        // Only an acceptable, not yet accepted action triggers a request; the other two cases just
        // log.
        if (!mAction.is_accept) {
            Log.d("accept","action can't be accepted");
            // this action can't be accept - go away
        } else if (mAction.isAccepted()) {
            // all ready accepted
            Log.d("accept"," all ready accepted");

        } else {
            // accept this action
            accept_action_bt.setEnabled(false);
            accept_action_bt.setTextColor(getResources().getColor(android.R.color.white));
            // The button shows a pending style and stays disabled until onAcceptAction redraws the
            // row.
            accept_action_bt.setBackgroundResource(R.drawable.bt_green_radio);

            acceptAction("" + mAction.id);
            // Records the custom analytics event named by the ga30 string resource.
            Settings.onEventActionCustom(getBaseContext(), R.string.ga30);
        }
    }

    /**
     * Any exception from the request becomes a localized error message. onAcceptAction is called
     * once on either path, with an empty string meaning success.
     */
    @Background
    void acceptAction(String id) {
        Log.d("accept"," run bg task for id:"+id);
        String errorStr = "";
        try {
            RequestManager.getInstance().acceptAction(id);;
        }catch (Exception ex) {
            ex.printStackTrace();
            errorStr = getString(R.string.accept_action_error);
            onAcceptAction(errorStr);
            return;
        }
        onAcceptAction("");
    }

    @UiThread
    void onAcceptAction(String errorStr) {
        Log.d("accept"," action accepted UI");
        // On success the local status is set to 1 before redrawing, and updateAcceptLayout then
        // picks the style from mAction.isAccepted(); on failure only a toast is shown before the
        // redraw.
        if (StringUtils.isEmpty(errorStr)) {
            mAction.accept_action_user_status = 1;
        } else {
            Toast.makeText(getBaseContext(),errorStr,Toast.LENGTH_SHORT).show();
        }
        updateAcceptLayout();
    }


}
