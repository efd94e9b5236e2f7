/*
 * Renders partners as card rows showing a title, first category, rate and bonus icons. The list
 * passed to the constructor is held by reference, and getCount, getItem and addAll all work on it,
 * so the caller's changes appear after the next notifyDataSetChanged. One row at a time can reveal
 * a remove panel. updateSelection toggles which row that is, and a tap on the panel sends that
 * row's partner to the listener set by setOnClickListener.
 */
package ru.melrano.syrovel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.model.NewPartner;
import ru.melrano.syrovel.utils.TypefaceManager;

public class NewPartnersSimpleListAdapter extends ExtendedBaseAdapter<NewPartner> {

    private final LayoutInflater mInflater;
    private final BitmapDrawable mBadge;
    private Context mContext;
    private final ArrayList<NewPartner> mPartners;
    OnRemoveClickListener mListener;
    /**
     * Position of the row showing its remove panel, or -1 when no row does.
     */
    private int selection_pos = -1;

    public NewPartnersSimpleListAdapter(Context context, ArrayList<NewPartner> partners) {
        mContext = context;

        mInflater = LayoutInflater.from(context);
        mPartners = partners;

        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.badge_new);
        mBadge = new BitmapDrawable(context.getResources(), b);
        mBadge.setBounds(0, 0, mBadge.getIntrinsicWidth(), mBadge.getIntrinsicHeight());

    }

    /**
     * Passing the current position again clears the selection; any other position replaces it. The
     * list then redraws so only the chosen row shows its panel.
     */
    public void updateSelection(int pos) {
        if(pos == selection_pos) {
            selection_pos = -1;
        } else {
            selection_pos = pos;
        }
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnRemoveClickListener listener) {
        mListener = listener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        Holder holder;
        // Child views are looked up once per inflated row and cached in its tag.
        if (row == null) {
            row = mInflater.inflate(R.layout.item_partner_list_new_favorite, parent, false);
            holder = new Holder();
            holder.icon = (ImageView) row.findViewById(R.id.partner_icon);
            holder.title = (TextView) row.findViewById(R.id.title);
            holder.percentages = (TextView) row.findViewById(R.id.percent);
            holder.percentages_prefix = (TextView) row.findViewById(R.id.percent_prefix);
            holder.category = (TextView) row.findViewById(R.id.category);
            holder.giveBonus = (ImageView) row.findViewById(R.id.give_points);
            holder.takeBonus = (ImageView) row.findViewById(R.id.take_points);
            holder.card = row.findViewById(R.id.card);
            holder.remove_label = (TextView) row.findViewById(R.id.remove_label);
            holder.remove_la = row.findViewById(R.id.remove_la);
            row.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.category.setTypeface(TypefaceManager.getInstance(mContext).getBook());
        holder.remove_label.setTypeface(TypefaceManager.getInstance(mContext).getBook());

        holder.title.setTypeface(TypefaceManager.getInstance(mContext).getDemi());
        holder.percentages.setTypeface(TypefaceManager.getInstance(mContext).getBook());
        holder.percentages_prefix.setTypeface(TypefaceManager.getInstance(mContext).getBook());


        final NewPartner partner = getItem(position);

        holder.title.setText(partner.title);
        // New partners get a different background on the row_main view inside the card. The else
        // branch restores the normal background, because rows are reused across partners.
        if (partner.is_new) {
            holder.card.findViewById(R.id.row_main).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_new_partner));
        } else {
            holder.card.findViewById(R.id.row_main).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_conner));
        }

        // The rate stays 0 when parsing fails, so unparsable text behaves like a zero rate and
        // clears both rate views.
        float rate = 0;
        if (partner.rate != null) {
            try {
                rate = Float.parseFloat(partner.rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("rate", partner.rate);
            if (rate == 0) {
                holder.percentages.setText(null);
                holder.percentages_prefix.setText(null);
            } else {

                // The prefix and the value go into separate views. A rate of "7" with the to-type
                // and the percent flag puts "до " in the prefix view and "7%" in the value. The
                // "0.#" pattern keeps at most one decimal and a leading digit, so 0.5 shows as
                // "0.5".
                String prefix = "";

                if (partner.getRateType(partner.rate_type).equals(NewPartner.RATE_TYPE_CHOICES.RATE_TYPE_FROM)) {
                    prefix = "от ";
                } else if (partner.getRateType(partner.rate_type).equals(NewPartner.RATE_TYPE_CHOICES.RATE_TYPE_TO)) {
                    prefix = "до ";
                }
                String suffix = partner.rate_is_percent ? "%" : "";
                DecimalFormat format = new DecimalFormat("0.#");
                String value = format.format(rate);
                holder.percentages.setText(value + suffix);
                holder.percentages_prefix.setText(prefix);
            }
        } else {
            holder.percentages.setText(null);
            holder.percentages_prefix.setText(null);
        }

        // Visibility and the click listener are rebound on each call, so a recycled row matches
        // its current position and partner.
        holder.remove_la.setVisibility(selection_pos == position? View.VISIBLE : View.GONE);
        holder.remove_la.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onPartnerClick(partner);
                }
            }
        });

        holder.takeBonus.setVisibility(partner.is_accepts_points ? View.VISIBLE : View.GONE);
        // The rate views and the give icon all follow is_gives_points. A partner that gives no
        // points therefore hides its rate even when one was set above.
        holder.percentages.setVisibility(partner.is_gives_points ? View.VISIBLE : View.GONE);
        holder.percentages_prefix.setVisibility(partner.is_gives_points ? View.VISIBLE : View.GONE);
        holder.giveBonus.setVisibility(partner.is_gives_points ? View.VISIBLE : View.GONE);

        // Only the first category's title is shown; a null or empty category list clears the text.
        if (partner.category != null && !partner.category.isEmpty()) {
            holder.category.setText(partner.category.get(0).title);
        } else {
            holder.category.setText(null);
        }


        Picasso.with(mContext).load(partner.image).into(holder.icon);


        return row;
    }

    @Override
    public int getCount() {
        return mPartners.size();
    }

    @Override
    public NewPartner getItem(int position) {
        return mPartners.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public void addAll(Collection<? extends NewPartner> collection) {
        mPartners.addAll(collection);
        notifyDataSetChanged();
    }

    private static class Holder {
        public View remove_la;
        public TextView remove_label;
        View card;
        ImageView icon;
        TextView title;
        TextView percentages;
        TextView distance;
        TextView percentages_prefix;
        TextView category;
        ImageView giveBonus;
        ImageView takeBonus;
    }

    public interface OnRemoveClickListener {
        void onPartnerClick(NewPartner partner);
    }
}
