/*
 * Binds partner locations to the rows of a partner list. The list runs in one of two modes, fixed
 * at construction. In list mode each row shows a rounded distance; in map mode the distance label
 * toggles a route panel, open on one row at a time. getView takes the partner from each location,
 * formats its rate, category and icon, and wires the route and wrong-address links. Selection and
 * expansion are kept as row indexes, and changing either calls notifyDataSetChanged so every
 * visible row is bound again against the new index.
 */
package ru.melrano.syrovel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.helpers.MapUtils;
import ru.melrano.syrovel.model.NewPartner;
import ru.melrano.syrovel.model.NewPartnerLocation;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;
import ru.melrano.syrovel.utils.Utils;

public class PartnersListAdapter extends ExtendedBaseAdapter<NewPartnerLocation> {

    private final LayoutInflater mInflater;
    private final ArrayList<NewPartnerLocation> mLocations;
    private final BitmapDrawable mBadge;
    private Context mContext;
    /**
     * Index of the highlighted row, or -1 when none is highlighted; set through setSelected and
     * compared against each position as it is bound.
     */
    private int mSelectedPosition = -1;
    private NewPartnerLocation mPartner;
    /**
     * Index of the single row whose route panel is open in map mode, or -1 when every panel is
     * closed.
     */
    private int mExpandetPosition = -1;
    /**
     * Chosen once in the constructor; switches getView between the map and list versions of a row.
     */
    private boolean isMap = false;

    public PartnersListAdapter(Context context, ArrayList<NewPartnerLocation> locations, boolean map) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLocations = locations;
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.badge_new);
        mBadge = new BitmapDrawable(context.getResources(), b);
        mBadge.setBounds(0, 0, mBadge.getIntrinsicWidth(), mBadge.getIntrinsicHeight());
        isMap = map;
        mExpandetPosition = -1;
    }

    private static class Holder {
        ImageView icon;
        TextView title;
        TextView percentages;
        TextView category;
        ImageView giveBonus;
        ImageView takeBonus;
        View card;
        /**
         * distance label
         */
        TextView distance;
        /**
         * build road header text
         */
        TextView build_road;
        /**
         * wrong address link
         */
        TextView wrong_address;

        LinearLayout roadLa;

        ImageView image_new;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // Views are looked up once per inflated row and kept in its tag, so a recycled row reuses
        // its holder instead of searching the view tree again.
        final Holder holder;
        if (row == null) {
            row = mInflater.inflate(R.layout.item_partner_list_new, parent, false);

            holder = new Holder();

            holder.icon = (ImageView) row.findViewById(R.id.partner_icon);
            holder.title = (TextView) row.findViewById(R.id.title);
            holder.percentages = (TextView) row.findViewById(R.id.percent);
            holder.category = (TextView) row.findViewById(R.id.category);
            holder.giveBonus = (ImageView) row.findViewById(R.id.give_points);
            holder.takeBonus = (ImageView) row.findViewById(R.id.take_points);
            holder.card = row.findViewById(R.id.card);
            holder.distance = (TextView) row.findViewById(R.id.distance);
            holder.build_road = (TextView) row.findViewById(R.id.build_road);
            holder.wrong_address = (TextView) row.findViewById(R.id.wrong_address);

            holder.roadLa = (LinearLayout) row.findViewById(R.id.ext_la);
            holder.image_new = (ImageView) row.findViewById(R.id.image_new);
            row.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.title.setTypeface(TypefaceManager.getInstance(mContext).getDemi());
        holder.percentages.setTypeface(TypefaceManager.getInstance(mContext).getBook());
        holder.category.setTypeface(TypefaceManager.getInstance(mContext).getBook());
        holder.distance.setTypeface(TypefaceManager.getInstance(mContext).getBook());
        holder.build_road.setTypeface(TypefaceManager.getInstance(mContext).getBook());
        holder.wrong_address.setTypeface(TypefaceManager.getInstance(mContext).getBook());

        // The row reads the partner nested in the location at this index; the location itself is
        // used only for the route target and the distance.
        final NewPartner partner = mLocations.get(position).partner;

        holder.title.setText(partner.title);

        // setting selected or clicked state
        if (mSelectedPosition == position) {
            // Both branches assign a background, so a recycled row never keeps the highlight from
            // the position it showed before.
            holder.card.findViewById(R.id.row_main).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_new_partner));
        } else {
            holder.card.findViewById(R.id.row_main).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_conner));
        }
        if (partner.is_new) {
            holder.image_new.setVisibility(View.VISIBLE);
        } else {
            holder.image_new.setVisibility(View.GONE);
        }

        // A rate that is missing or not a number leaves percent at 0, which is handled like a zero
        // rate and clears the label.
        float percent = 0;
        try {
            percent = Float.parseFloat(partner.rate);
        } catch (Exception e) {
        }

        if (percent == 0) {
            holder.percentages.setText(null);
        } else {
            String percentGr = "";// 2% when percent (boolean rate_is_percent) value is true
            String info = "";
            // The prefix comes from the rate type. For example, rate "2.50" with the from type and
            // rate_is_percent true shows "от 2.5%"; a type that is neither from nor to gets no
            // prefix.
            if (partner.getRateType(partner.rate_type).equals(NewPartner.RATE_TYPE_CHOICES.RATE_TYPE_FROM)) {
                // from
                info = "от ";
            } else
            if (partner.getRateType(partner.rate_type).equals(NewPartner.RATE_TYPE_CHOICES.RATE_TYPE_TO)) {
                // to
                info = "до ";
            }
            if (partner.rate_is_percent) {
                percentGr = "%";
            }
            // The pattern keeps at most one fractional digit and drops a trailing zero, so 3.0
            // prints as 3 and 2.5 stays 2.5; the decimal separator follows the default locale.
            holder.percentages.setText(info + new DecimalFormat("0.#").format(percent) + percentGr);
        }

        // Listeners are set again on every bind so the captured position matches the row now
        // shown.
        holder.build_road.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Settings.onEventActionCustom(mContext, R.string.ga12, R.string.build_road);

                try {
                    // The location string is parsed into a point, and when parsing yields null
                    // nothing opens. Any exception, including having no app to handle the view
                    // intent, is only printed.
                    LatLng targetPoint = MapUtils.parseLocation(getItem(position).location);
                    if (targetPoint != null) {

                        // The daddr query sets the destination and dirflg=d asks for driving
                        // directions.
                        final String mapURL =
                                "http://maps.google.com/maps?daddr=" + targetPoint.latitude + ", " + targetPoint.longitude + "&dirflg=d";
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapURL));
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.wrong_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Settings.onEventActionCustom(mContext, R.string.ga12, R.string.wrong_address);
                Utils.showWrongAddressDialog(mContext);
            }
        });

        /*
         * padding
         */
        if (isMap)
            ((View) row.findViewById(R.id.root)).setPadding(((View) row
                    .findViewById(R.id.root)).getPaddingLeft(), 0,
                    ((View) row.findViewById(R.id.root)).getPaddingRight(),
                    ((View) row.findViewById(R.id.root)).getPaddingBottom());
        else {
            ((View) row.findViewById(R.id.root)).setPadding(((View) row
                    .findViewById(R.id.root)).getPaddingLeft(),
                    ((View) row.findViewById(R.id.root)).getPaddingBottom(),
                    ((View) row.findViewById(R.id.root)).getPaddingRight(),
                    ((View) row.findViewById(R.id.root)).getPaddingBottom());
        }

        // Map mode shows a placeholder in a large font and opens the route panel only on the row
        // at mExpandetPosition.
        if (isMap) {
            // distance discription available only for map
            holder.distance.setText("...");
            holder.distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
            holder.roadLa.setVisibility(mExpandetPosition == position ? View.VISIBLE : View.GONE);
            holder.distance.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A visibility of 0 is View.VISIBLE. Tapping an open row closes it, and
                    // tapping a closed row opens it and closes any other, since only one index is
                    // stored.
                    if (holder.roadLa.getVisibility() == 0)
                        mExpandetPosition = -1;
                    else
                        mExpandetPosition = position;
                    // The change appears only when rows are bound again, so the whole list is
                    // refreshed.
                    notifyDataSetChanged();
                }
            });
        } else {
            // List mode never shows the route panel and clears any tap handler, then shows the
            // text from getSectionTitle in a small font.
            holder.roadLa.setVisibility(View.GONE);
            holder.distance.setOnClickListener(null);
            holder.distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            holder.distance.setText(getSectionTitle(getItem(position)));
        }

        holder.takeBonus.setVisibility(partner.is_accepts_points ? View.VISIBLE
                : View.GONE);

        holder.giveBonus.setVisibility(partner.is_gives_points ? View.VISIBLE
                : View.GONE);

        // Only the first category is shown. With none, the label is cleared.
        if (partner.category != null && !partner.category.isEmpty()) {
            holder.category.setText(partner.category.get(0).title);
        } else {
            holder.category.setText(null);
        }

        // With no image, the icon view is cleared.
        if (partner.image != null && !partner.image.isEmpty()) {
            // Picasso loads the image into the icon asynchronously.
            Picasso.with(mContext).load(partner.image).into(holder.icon);
        } else {
            // Cancelling first stops a load still pending for this recycled view's previous row
            // from landing after the icon is cleared.
            Picasso.with(mContext).cancelRequest(holder.icon);
            holder.icon.setImageDrawable(null);
        }

        return row;
    }

    /**
     * Stores the chosen index and location and redraws, so the old row loses the highlight and the
     * new one gains it.
     */
    public void setSelected(NewPartnerLocation partner, int position) {
        mSelectedPosition = position;
        mPartner = partner;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    public int getCount() {
        return mLocations.size();
    }

    @Override
    public NewPartnerLocation getItem(int position) {
        return mLocations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions and are not tied to a particular partner.
        return position;
    }

    /**
     * Returns an empty string when the location has no distance; otherwise the distance must be a
     * whole number, since Integer.parseInt throws on anything else.
     */
    protected String getSectionTitle(NewPartnerLocation pl) {
        String title;
        if (TextUtils.isEmpty(pl.distance)) {
            title = "";
        } else {
            // показываем в километрах, округляя вверх до следующих 500 метров
            int dist = Integer.parseInt(pl.distance);
            // Integer division drops the remainder, then one more 500 is added. 1200 gives
            // 2*500+500 = 1500, so 1.5 km; an exact 1000 also gives 1.5, and 0 gives 0.5.
            float distanceInKm = ((dist / 500) * 500 + 500) / 1000f;
            // Any ".0" in the formatted text is removed, so a value formatted as 2.0 reads as 2.
            title = mContext.getString(R.string.distance, distanceInKm).replace(".0", "");

        }
        return title;
    }

    @Override
    public void addAll(Collection<? extends NewPartnerLocation> collection) {
        mLocations.addAll(collection);
        notifyDataSetChanged();
    }

    /**
     * Behaves the same as addAll: the new locations are appended, not swapped in.
     */
    public void update(Collection<? extends NewPartnerLocation> collection) {
        mLocations.addAll(collection);
        notifyDataSetChanged();
    }

}
