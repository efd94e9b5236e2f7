/*
 * Binds Partner objects to the rows of a list in which tapping a row toggles a removal area on
 * that row. updateSelection keeps one selected index, and getView shows the removal area only on
 * that row. A tap on the area passes the row's partner to the listener registered through
 * setOnClickListener. The row background marks new partners, not the selection.
 */
package ru.melrano.syrovel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.List;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.model.Category;
import ru.melrano.syrovel.model.Partner;
import ru.melrano.syrovel.utils.TypefaceManager;

public class PartnersSimpleListAdapter extends ExtendedBaseAdapter<Partner> {

    public interface OnRemoveClickListener {

        public void onPartnerClick(Partner partner);
    }

    /**
     * Index of the row whose removal area is shown, or -1 for none.
     */
    private int selection_pos = -1;
    OnRemoveClickListener mListener;

    /**
     * Calling with the index already selected clears the selection, and any other index moves it,
     * so at most one row shows its removal area. For example, calling with 3 and then 3 again
     * leaves -1.
     */
    public void updateSelection(int pos) {
        if (pos == selection_pos) {
            selection_pos = -1;
        } else {
            selection_pos = pos;
        }
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnRemoveClickListener listener) {
        mListener = listener;
    }

    private static class Holder {
        ImageView icon;
        TextView title;
        TextView percentages;
        TextView category;
        ImageView giveBonus;
        ImageView takeBonus;
        View card;
        TextView distance;

        TextView remove_label;
        View remove_la;

    }

    private final LayoutInflater mInflater;
    private final List<Partner> mPartners;
    private final BitmapDrawable mBadge;
    private Context mContext;

    public PartnersSimpleListAdapter(Context context, List<Partner> partners) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mPartners = partners;

        final Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.badge_new);
        mBadge = new BitmapDrawable(context.getResources(), b);
        mBadge.setBounds(0, 0, mBadge.getIntrinsicWidth(), mBadge.getIntrinsicHeight());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;

        Holder holder;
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

        final Partner partner = getItem(position);

        holder.title.setText(partner.getTitle());
        // Both branches set a background so a recycled row never keeps the previous partner's
        // look.
        if (partner.isNew()) {
            holder.card.findViewById(R.id.row_main).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_new_partner));
        } else {
            holder.card.findViewById(R.id.row_main).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_conner));
        }

        // A rate of exactly 0 clears the label; any other value is formatted through the
        // percentages string resource.
        float percent = partner.getRate();

        if (percent == 0) {
            holder.percentages.setText(null);
        } else {
            holder.percentages.setText(mContext.getString(R.string.percentages, percent));
        }

        // Both the visibility and the listener are reset on every bind, so a recycled row matches
        // its new position and partner.
        holder.remove_la.setVisibility(selection_pos == position ? View.VISIBLE : View.GONE);

        holder.remove_la.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener registered, the tap does nothing.
                if (mListener != null) {
                    mListener.onPartnerClick(partner);
                }
            }
        });

        holder.takeBonus.setVisibility(partner.isAcceptPoints() ? View.VISIBLE : View.GONE);

        holder.giveBonus.setVisibility(partner.isGivesPoints() ? View.VISIBLE : View.GONE);

        // getCategories must not return null. The first entry is cast to Category, and with none
        // the label is cleared.
        if (!partner.getCategories().isEmpty()) {
            holder.category.setText(((Category) partner.getCategories().get(0)).getTitle());
        } else {
            holder.category.setText(null);
        }

        // A load starts on every bind, and Picasso replaces any earlier request aimed at the same
        // view.
        Picasso.with(mContext).load(partner.getImage()).into(holder.icon);


        return row;
    }

    @Override
    public int getCount() {
        return mPartners.size();
    }

    @Override
    public Partner getItem(int position) {
        return mPartners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void addAll(Collection<? extends Partner> collection) {
        // Appends without calling notifyDataSetChanged, so the list shows the new partners only
        // once the caller refreshes it.
        mPartners.addAll(collection);
    }

}
