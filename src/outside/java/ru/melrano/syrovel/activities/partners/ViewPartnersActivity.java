/*
 * Shows one partner's details above a list of that partner's actions, with a header for rates,
 * addresses, site and logo and a footer for share, favorite and like. initActivity styles the bar,
 * inflates both views, picks a location and starts loadPartner on a background thread. loadPartner
 * passes the fetched partner and actions to onLoadingPartner on the UI thread, which fills the
 * header and footer and attaches the adapter, or shows a toast and closes the screen if either
 * result is null. mPartner, mHeaderView and mSearchID carry state between the loading path, the
 * address click and onResume.
 */
package ru.melrano.syrovel.activities.partners;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.activities.actions.ViewActionActivity_;
import ru.melrano.syrovel.activities.settings.CitySettings;
import ru.melrano.syrovel.adapter.NewActionsListAdapterPartner;
import ru.melrano.syrovel.helpers.MapUtils;
import ru.melrano.syrovel.helpers.PositionManager;
import ru.melrano.syrovel.model.NewAction;
import ru.melrano.syrovel.model.NewPartner;
import ru.melrano.syrovel.model.ShareData;
import ru.melrano.syrovel.server.RequestManager;
import ru.melrano.syrovel.server.model.response.GetActionsResponse;
import ru.melrano.syrovel.share.ChooseSocialNetworkFragment;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;

@EActivity(R.layout.view_partner_activity)
public class ViewPartnersActivity extends FragmentActivity {
    /**
     * Inflated once in initActivity and reused, so onResume and the address click can reach views
     * inside the header after it is attached to the list.
     */
    private View mHeaderView;
    private View mFooterView;
    @ViewById
    ListView list;
    @ViewById
    View progress;
    /**
     * Holds only the action rows; header and footer sit outside it, which is why list positions
     * and adapter indices differ.
     */
    NewActionsListAdapterPartner adapterPartner;
    /**
     * Set by initPartnerHeaderView; stays null until loading succeeds, so startAddress and
     * onResume depend on it.
     */
    NewPartner mPartner;
    @AfterViews
    void initActivity() {

        // Action bar elevation and the navigation and status bar colors need API 21, so older
        // devices only get the action bar background below.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getActionBar().setElevation(0.0f);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bar_partners));
            getWindow().setStatusBarColor(getResources().getColor(R.color.bar_partners_status));
        }
        getActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(
                        R.color.bar_partners)));

        // The action bar title is looked up through the system id "action_bar_title"; if no such
        // view is found, the title keeps its default typeface.
        int titleId = getResources().getIdentifier("action_bar_title", "id",
                "android");
        TextView title = (TextView) findViewById(titleId);
        if (title != null) {
            title.setTypeface(TypefaceManager.getInstance(getApplicationContext())
                    .getBook()); // book
        }
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.fragment_view_partner,
                null);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.fragment_view_partner_buttom,
                null);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        progress.setVisibility(View.VISIBLE);

        // Location falls back in order: the app's PositionManager, then the device's last known
        // fix, then the coordinates stored for the chosen city.
        Location location = PositionManager.getInstance(this).getLocation();
        if (location == null)
            location = getLastKnownLocation();
        if (location == null) {
            location = MapUtils.parseLocation2(CitySettings
                    .getCityLocation(this));
        }
        adapterPartner = new NewActionsListAdapterPartner(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // Position 0 is the header, so subtracting one maps a tapped row to its
                    // adapter index; for example, list position 1 opens adapter item 0. Any
                    // failure in the lookup or launch is swallowed by the empty catch.
                    NewAction action = adapterPartner.getItem(position - 1);
                    ViewActionActivity_.intent(ViewPartnersActivity.this)
                            .extra("id", String.valueOf(action.id))
                            .start();
                }catch (Exception e){}
            }
        });

        // The partner id comes from the launching intent's "id" extra; the coordinate is formatted
        // as "lat,lon", for example "12.5,34.25".
        loadPartner(getIntent().getStringExtra("id"),
                String.format("%s,%s", location.getLatitude(), location.getLongitude()));
    }

    /**
     * Returns the fix from the last enabled provider in the list that has one, because each
     * non-null result overwrites the one before; it is not chosen by age or accuracy. Returns null
     * when no enabled provider has a fix.
     */
    public Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * Runs on a background thread; both requests run one after the other, and both results go to
     * the UI thread together.
     */
    @Background
    void loadPartner(String ID, String coordinate) {
        NewPartner partner = RequestManager.getInstance().getPartner(ID);
        GetActionsResponse actionsResponse = RequestManager.getInstance().loadActionsPartner(ID);

        onLoadingPartner(partner,actionsResponse);
    }


    @UiThread
    void onLoadingPartner(NewPartner partner, GetActionsResponse actionsResponse) {
        // The spinner is hidden before the null check, so it disappears on failure as well.
        progress.setVisibility(View.GONE);
        if (partner == null||actionsResponse==null) {
            Toast.makeText(ViewPartnersActivity.this,
                    R.string.msg_partner_load_error, Toast.LENGTH_LONG).show();;
            finish();
            return;
        }

        // Header and footer are added while the list has no adapter, then setAdapter attaches
        // adapterPartner, so the rows appear between them.
        initPartnerHeaderView(mHeaderView, partner);
        initPartnerFooterView(mFooterView, partner);

        adapterPartner.clear();
        list.setAdapter(adapterPartner);
        adapterPartner.addAll(actionsResponse.results);
        list.setDivider(null);
    }


    /**
     * Here view is mHeaderView, so the later lines that use mHeaderView directly touch the same
     * layout.
     */
    private void initPartnerHeaderView(View view, NewPartner partner) {
        ((TextView)view.findViewById(R.id.partner_description)).setText(Html.fromHtml(partner.description));
        ((TextView)view.findViewById(R.id.partner_description)).setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());

        // A null rate counts as 0 and hides the accepted amount; a rate that is not a number makes
        // Float.parseFloat throw.
        float rate = 0;
        if (partner.rate != null)
            rate = Float.parseFloat(partner.rate);

        TextView give_label =((TextView)view.findViewById(R.id.give_label));
        give_label.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());
        TextView acept_label =((TextView)view.findViewById(R.id.acept_label));
        acept_label.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());

        TextView percent_accept =((TextView)view.findViewById(R.id.text_accept_percent));
        percent_accept.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getDemi());
        TextView percent_accept_prefix =((TextView)view.findViewById(R.id.prefix_text_accept_percent));
        percent_accept_prefix.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getDemi());

        if (rate == 0) {
            percent_accept.setText(null);
            percent_accept_prefix.setText(null);
        } else {
            String prefix = "";
            // The prefix is "от " for RATE_TYPE_FROM and "до " for RATE_TYPE_TO, and empty for any
            // other type.
            if (partner.getRateType(partner.rate_type).equals(NewPartner.RATE_TYPE_CHOICES.RATE_TYPE_FROM)) {
                prefix = "от ";
            } else if (partner.getRateType(partner.rate_type).equals(NewPartner.RATE_TYPE_CHOICES.RATE_TYPE_TO))
                prefix = "до ";

            String isPersent = "";
            if (partner.rate_is_percent)
                isPersent = "%";

            // For example, rate "5" with rate_is_percent true and RATE_TYPE_FROM gives a prefix of
            // "от " plus a space and a value of "5%"; the "0.#" pattern keeps at most one decimal,
            // so 3.14 shows as "3.1" and 5.0 as "5".
            percent_accept_prefix.setText(prefix + " ");
            percent_accept.setText(new DecimalFormat("0.#").format((rate)) + isPersent);
        }



        TextView text_give_percent =((TextView)view.findViewById(R.id.text_give_percent));
        text_give_percent.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getDemi());


        TextView otherAddresses = (TextView)view.findViewById(R.id.partner_other_addresses_count);
        otherAddresses.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getDemi());

        TextView otherAddressesLabel =((TextView)view.findViewById(R.id.partner_other_addresses));
        otherAddressesLabel.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getDemi());

        // Addresses are shown only when the partner has at least one location. onResume also makes
        // this block visible again for such partners and sets its click handler.
        view.findViewById(R.id.layout_addresses).setVisibility(View.GONE);

        // The count text is set only when locations_count is positive, so zero or negative counts
        // leave the block hidden.
        if (partner.locations_count > 0){
            view.findViewById(R.id.layout_addresses).setVisibility(View.VISIBLE);
            otherAddresses.setText(partner.locations_count + "");
        }else {
            view.findViewById(R.id.layout_addresses).setVisibility(View.GONE);
        }

        final String site = partner.web_site;

        TextView siteView = (TextView)view.findViewById(R.id.site_url);
        siteView.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());

        // The whole site row, not just its text, is hidden when web_site is null or empty, so no
        // click handler is left on an empty row.
        if (site!=null&&!site.isEmpty()) {
            view.findViewById(R.id.site_la).setVisibility(View.VISIBLE);
            siteView.setText(site);
            final Intent viewIntent;
            // The URL is passed to Uri.parse as given, and the chooser lets the user pick which
            // app opens it.
            viewIntent = new Intent(
                    "android.intent.action.VIEW", Uri.parse(site));
            view.findViewById(R.id.site_la).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Settings.onEventActionCustom(getBaseContext(), R.string.ga17);
                    startActivity(Intent
                            .createChooser(viewIntent, null));
                }
            });
        }else {
            siteView.setVisibility(View.GONE);
            view.findViewById(R.id.site_la).setVisibility(View.GONE);
        }

        // The divider between the give and accept rows appears only when both rows are visible.
        View divider = mHeaderView.findViewById(R.id.divider_acept);
        if (!partner.is_gives_points) {
            mHeaderView.findViewById(R.id.la_give_sps).setVisibility(View.GONE);
        } else {
            mHeaderView.findViewById(R.id.la_give_sps).setVisibility(View.VISIBLE);
        }
        if (!partner.is_accepts_points) {
            mHeaderView.findViewById(R.id.la_accept_sps).setVisibility(View.GONE);
        } else {
            mHeaderView.findViewById(R.id.la_accept_sps).setVisibility(View.VISIBLE);
        }

        if (partner.is_gives_points && partner.is_accepts_points) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        ImageView partnerIcon = (ImageView) view.findViewById(R.id.partner_icon);
        // The literal string "null" is treated like a missing image; INVISIBLE keeps the icon's
        // space in the layout.
        if(partner.image!=null&&!"null".equals(partner.image)&&!partner.image.isEmpty()) {
            Picasso.with(this).load(partner.image).into(partnerIcon);
        }else {
            partnerIcon.setVisibility(View.INVISIBLE);
        }
        
        // Stored here, after the header is filled, for the address screen and onResume to use.
        mPartner = partner;

        // Clears the adapter before addHeaderView so the header can be added even after an adapter
        // was set.
        list.setAdapter(null);
        list.addHeaderView(mHeaderView);
    }

    /**
     * A new random token is stored on each address click; startAddress compares against it when it
     * runs.
     */
    private String mSearchID = "";
    View.OnClickListener onPartnersAddressClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Settings.onEventActionCustom(getBaseContext(), R.string.ga14);

            // only the most recent click opens the address screen
            String search = "" + UUID.randomUUID();
            mSearchID = search;
            progress.setVisibility(View.VISIBLE);
            // Hiding the tapped row blocks further taps while the delayed start is pending.
            v.setVisibility(View.INVISIBLE);
            startAddress(search);
        }
    };

    /**
     * Posted to the UI thread 700 ms after the click; a token that no longer matches mSearchID
     * means a newer click replaced it, so this call does nothing.
     */
    @UiThread(delay = 700)
    void startAddress(String search){
        if(!search.equals(mSearchID))return;
        progress.setVisibility(View.GONE);
        Intent i = new Intent(ViewPartnersActivity.this, PartnerAddress_.class);
        i.putExtra("name", mPartner.title);
        // The partner id is sent as a long extra under "partner", together with the partner title
        // under "name".
        i.putExtra("partner", (long)mPartner.id);
        startActivity(i);
    }

    private void initPartnerFooterView(View view, final NewPartner partner) {
        view.findViewById(R.id.share_soc_la).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share data is built from the partner captured when the footer was set up.
                ChooseSocialNetworkFragment dialog = ChooseSocialNetworkFragment.newInstance(ShareData.fromPartner(partner));
                dialog.setRunnedFromPartners(true);
                dialog.show(getSupportFragmentManager(), ChooseSocialNetworkFragment.TAG);
            }
        });

        final Button favorite = (Button)view.findViewById(R.id.favorite_bt);
        final Button like = (Button)view.findViewById(R.id.like_bt);

        like.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getDemi());
        favorite.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getDemi());

        TextView label = ((TextView)view.findViewById(R.id.share_label));
        label.setTypeface(TypefaceManager.getInstance(getApplicationContext()).getBook());//getBook
        // The button's starting look follows the server's is_favorite; pressed styling means the
        // partner is already a favorite.
        if (partner.is_favorite) {
            favorite.setText(R.string.in_favorites);
            favorite.setTextColor(getResources().getColor(R.color.bar_partners));
            favorite.setBackgroundResource(R.drawable.bg_partner_bt_press);
        } else {
            favorite.setText(R.string.to_favorites);
            favorite.setTextColor(getResources().getColor(android.R.color.white));
            favorite.setBackgroundResource(R.drawable.bg_partner_bt);
        }
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The partner flag and the button change at once without waiting for the
                // background request, and the flipped flag makes the next tap send the opposite
                // request.
                if (partner.is_favorite) {
                    removeFavorite(String.valueOf(partner.id));
                    partner.is_favorite = false;
                    favorite.setText(R.string.to_favorites);
                    favorite.setTextColor(getResources().getColor(android.R.color.white));
                    favorite.setBackgroundResource(R.drawable.bg_partner_bt);
                } else {
                    setFavorite(String.valueOf(partner.id));
                    partner.is_favorite = true;
                    favorite.setText(R.string.in_favorites);
                    favorite.setTextColor(getResources().getColor(R.color.bar_partners));
                    favorite.setBackgroundResource(R.drawable.bg_partner_bt_press);
                }
                Settings.onEventActionCustom(getBaseContext(), R.string.ga16);

            }
        });
        // The like button keeps its label and shows the liked state only through its text color
        // and background.
        if (partner.is_liked) {
            like.setTextColor(getResources().getColor(R.color.bar_partners));
            like.setBackgroundResource(R.drawable.bg_partner_bt_press);
        } else {
            like.setTextColor(getResources().getColor(android.R.color.white));
            like.setBackgroundResource(R.drawable.bg_partner_bt);
        }
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like works the same way as favorite: the background call is sent, then the local
                // flag and styling flip straight away.
                if (partner.is_liked) {
                    disLike(String.valueOf(partner.id));
                    partner.is_liked = false;
                    like.setTextColor(getResources().getColor(android.R.color.white));
                    like.setBackgroundResource(R.drawable.bg_partner_bt);
                } else {
                    like(String.valueOf(partner.id));
                    partner.is_liked = true;
                    like.setTextColor(getResources().getColor(R.color.bar_partners));
                    like.setBackgroundResource(R.drawable.bg_partner_bt_press);
                }
                Settings.onEventActionCustom(getBaseContext(), R.string.ga15);

            }
        });




        // Clears the adapter again before adding the footer; onLoadingPartner attaches the adapter
        // afterwards.
        list.setAdapter(null);
        list.addFooterView(mFooterView);
    }

    /**
     * Each of these four requests runs on a background thread, and its result is ignored.
     */
    @Background
    void setFavorite(String id) {
        RequestManager.getInstance().addFavoritePartner(id);
    }

    @Background
    void removeFavorite(String id) {
        RequestManager.getInstance().deleteFavoritePartner(id);
    }

    @Background
    void like(String id) {
        RequestManager.getInstance().likePartner(id);
    }

    @Background
    void disLike(String id) {
        RequestManager.getInstance().disLikePartner(id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in initActivity by closing this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Settings.checkForCrashes(this);
        // mHeaderView is inflated in initActivity, which runs before the first resume; before
        // loading finishes mPartner is null, so only the click handler is set. On a later resume,
        // for example after returning from the address screen, this shows the row again, since the
        // click had hidden it. Any exception here is swallowed.
        try {
            mHeaderView.findViewById(R.id.layout_addresses).setOnClickListener(onPartnersAddressClick);
            if (mPartner != null && mPartner.locations_count > 0)
                mHeaderView.findViewById(R.id.layout_addresses).setVisibility(View.VISIBLE);
        }catch (Exception e){}
    }

}
