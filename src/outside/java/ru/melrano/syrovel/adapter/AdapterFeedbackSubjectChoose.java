/*
 * Binds a list of strings to single-text rows and highlights one row: the row whose position
 * equals the stored selection index. The adapter keeps its own list instead of ArrayAdapter's
 * internal storage, so getCount, getItem and getItemId are all overridden to read that list.
 * update swaps the list and setSelectedId moves the highlight, and each then calls
 * notifyDataSetChanged so visible rows are rebound.
 */
package ru.melrano.syrovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.melrano.syrovel.R;

public class AdapterFeedbackSubjectChoose extends ArrayAdapter<String> {
    private List<String> mValues;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Position of the highlighted row; a value outside 0..getCount()-1, such as -1, leaves every
     * row unhighlighted.
     */
    private int mID;


    public AdapterFeedbackSubjectChoose(Context context, List<String> values, int id) {
        // The -1 layout id is never used because getView inflates its own layout.
        super(context, -1);
        this.mContext = context;
        this.mValues = values;
        this.mInflater = LayoutInflater.from(context);
        this.mID = id;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem has no such guard, so it must only be asked for
        // positions below getCount.
        return mValues == null ? 0 : mValues.size();
    }

    @Override
    public String getItem(int i) {
        return mValues.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ViewHolder holder;
        String value = getItem(position);

        if (itemView == null) {
            itemView = mInflater.inflate(R.layout.item_city, null, false);

            holder = new ViewHolder();
            holder.text = (TextView) itemView.findViewById(R.id.text);
            holder.rowView = itemView;
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        holder.text.setText(value);

        // Both branches set the background and text colour because a recycled row may still carry
        // the other state from an earlier position.
        if (position == mID) {
            holder.rowView.setBackgroundColor(mContext.getResources().getColor(R.color.menu_press));
            holder.text.setTextColor(mContext.getResources().getColor(android.R.color.white));
        } else {
            holder.rowView.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            holder.text.setTextColor(mContext.getResources().getColor(R.color.black_text));
        }

        return holder.rowView;
    }

    public void update(ArrayList<String> values) {
        // The given list is stored as is, not copied, so later changes to it show up on the next
        // rebind.
        this.mValues = values;
        notifyDataSetChanged();
    }

    public void setSelectedId(int id){
        this.mID = id;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView text;
        public View rowView;
    }
}
