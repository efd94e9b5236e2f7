/*
 * Lists partner locations with their distance, short address and rate, and lets one location be
 * selected. A location becomes selected through updateSelectPosition, or automatically while
 * drawing when the list holds a single entry. Once selected, getCount returns 1 and getItem
 * returns that location for any position, so the list collapses to it. That location is drawn
 * highlighted, with the route and wrong-address actions shown. update swaps in a new list but
 * keeps the current selection.
 */
package ru.melrano.syrovel.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.helpers.MapUtils;
import ru.melrano.syrovel.model.NewPartnerLocation;
import ru.melrano.syrovel.utils.Settings;
import ru.melrano.syrovel.utils.TypefaceManager;
import ru.melrano.syrovel.utils.Utils;

public class PartnerAddressAdapter extends ArrayAdapter<NewPartnerLocation> {

    private Context mContext;
    private ArrayList<NewPartnerLocation> mValues;
    /**
     * Holds the selected location itself, or null when none is selected.
     */
    private NewPartnerLocation mSelectedPosition = null;
    private LayoutInflater mInflater;

    public PartnerAddressAdapter(Context context, ArrayList<NewPartnerLocation> values) {
        super(context, -1);
        mValues = values;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        TypefaceManager.getInstance(mContext).getBook();
    }

    @Override
    public NewPartnerLocation getItem(int position) {
        // While a location is selected, every position maps to that location.
        return mSelectedPosition != null ? mSelectedPosition : mValues.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if ( convertView == null ) {
            convertView = mInflater.inflate(R.layout.item_partner_location, parent, false);
        }

        TextView distance = (TextView)   convertView.findViewById(R.id.distance);
        TextView address  = (TextView)   convertView.findViewById(R.id.address);
        TextView percent  = (TextView)   convertView.findViewById(R.id.percents);
        ImageView pin = (ImageView)      convertView.findViewById(R.id.pin);
        TextView build_road = (TextView) convertView.findViewById(R.id.build_road);
        TextView wrong_address  = (TextView) convertView.findViewById(R.id.wrong_address);
        LinearLayout roadLa  = (LinearLayout) convertView.findViewById(R.id.ext_la);
        LinearLayout address_la  = (LinearLayout) convertView.findViewById(R.id.address_la);

        final NewPartnerLocation loc = getItem(position);

        distance.setText(getSectionTitle(loc));
        address.setText(loc.short_address);

        float rate = 0;
        try {
            // Null or empty rate text leaves the rate at 0, which shows as "-". Unparsable text is
            // caught and also ends as 0.
            if(loc.getRate() != null && !loc.getRate().isEmpty()) {
                rate = Float.parseFloat(loc.getRate());
            }

        } catch ( Exception e ) {
            e.printStackTrace();
        }

        if(rate == 0) {
            percent.setText("-");
        } else {
            // Whole rates such as 5.0 use the string resource without decimals, while 2.5 uses the
            // other resource.
            if(rate % 1 == 0) {
                percent.setText(mContext.getString(R.string.percentages_without_reminder, rate));
            } else {
                percent.setText(mContext.getString(R.string.percentages, rate));
            }
        }
        // Visibility is reset on every bind, so a recycled row hidden by the branch below can show
        // again.
        convertView.setVisibility(View.VISIBLE);
        // A single-entry list is selected here during drawing. From then on getCount returns 1 and
        // the row shows highlighted.
        if(mValues.size() == 1) {
            mSelectedPosition = mValues.get(0);
        }

        // Locations are matched by id, not by object identity.
        if(mSelectedPosition != null && mSelectedPosition.id == loc.id ) {
            distance.setTextColor(mContext.getResources().getColor(android.R.color.white));
            address.setTextColor(mContext.getResources().getColor(android.R.color.white));
            percent.setTextColor(mContext.getResources().getColor(android.R.color.white));
            pin.setImageResource(R.drawable.ic_pin_small_white);
            address_la.setBackgroundColor(mContext.getResources().getColor(R.color.bar_partners));
            roadLa.setVisibility(View.VISIBLE);
        } else {
            if(mSelectedPosition != null ) convertView.setVisibility(View.GONE);
            distance.setTextColor(mContext.getResources().getColor(R.color.text_partners));
            address.setTextColor(mContext.getResources().getColor(R.color.black_text));
            percent.setTextColor(mContext.getResources().getColor(R.color.bar_partners));
            pin.setImageResource(R.drawable.ic_pin_small_grey);
            address_la.setBackgroundColor(mContext.getResources().getColor(R.color.translucent));
            roadLa.setVisibility(View.GONE);
        }

        // At click time getItem(position) returns the selected location when one exists, so the
        // route targets that location. The coordinates are placed in a maps directions URL.
        // Nothing opens when parsing yields null, and any thrown exception is only printed.
        build_road.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Settings.onEventActionCustom(getContext(), R.string.ga12, R.string.build_road);

                try {
                    LatLng latLng = MapUtils.parseLocation(getItem(position).location);
                    if(latLng != null) {
                        String uri = "http://maps.google.com/maps?daddr="+latLng.latitude+", "+latLng.longitude+"&dirflg=d";
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                        mContext.startActivity(intent);
                    }
                } catch ( Exception e ) {
                    e.printStackTrace();
                }



            }
        });

        wrong_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Settings.onEventActionCustom(getContext(), R.string.ga12, R.string.wrong_address);
                Utils.showWrongAddressDialog(mContext);
            }
        });

        return convertView;
    }

    /**
     * Rounds the distance up to the next step of 500 and formats it divided by 1000. For example,
     * 1234 becomes 1500, formatted as 1.5, and an exact 1000 also becomes 1500. Any ".0" in the
     * formatted text is removed. An unparsable distance yields an empty string.
     */
    protected String getSectionTitle(NewPartnerLocation item){
        String distanceStr = "";
        try {
            int distance = Integer.parseInt(item.distance);
            int dist = (((distance / 500) * 500) + 500);
            distanceStr = mContext.getString(R.string.distance, dist / 1000.f);
            distanceStr = distanceStr.replace(".0", "");
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return distanceStr;
    }

    public void update(ArrayList<NewPartnerLocation> values) {
        mValues = values;
        notifyDataSetChanged();
    }

    /**
     * Sets the selection, or clears it when given null, and scrolls the list view to the first
     * index in the full list whose id matches. The list then redraws so the row count and
     * highlighting follow.
     */
    public void updateSelectPosition(NewPartnerLocation loc, ListView listView) {
        mSelectedPosition = loc;

        for(int i = 0; i < mValues.size(); i++ ) {
            if(mSelectedPosition != null && mValues.get(i).id == mSelectedPosition.id) {
                listView.smoothScrollToPosition(i);
                break;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With nothing selected, a null list counts as zero rows.
        return mSelectedPosition == null ? (mValues == null ? 0 : mValues.size()) : 1;
    }
}
