/*
 * Shows city titles in a list and highlights the one row whose position is held in mID.
 * CitySettings swaps the list through update while searching and moves the highlight through
 * setSelectedId, and both redraw the list.
 */
package ru.melrano.syrovel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.model.City;
import ru.melrano.syrovel.utils.TypefaceManager;

public class AdapterCityChoose extends ArrayAdapter<City> {

	private LayoutInflater mInflater;
	private List<City> mValues;
	private Context mContext;
	private Typeface mTypeface;
	/**
	 * Highlighted row position; -1 highlights nothing. It is a list position, not a city id.
	 */
	private int mID;

	static class ViewHolder {
        public TextView text;
	    public View rowView;
	}

    /**
     * The id argument is the initially highlighted position.
     */
    public AdapterCityChoose(Context context, ArrayList<City> values, int id) {
		super(context, -1);
		mContext = context;
		mValues = values;
		mInflater = LayoutInflater.from(context);
		mTypeface = TypefaceManager.getInstance(context).getDemi();
		mID = id;
	}

	@Override
	public int getCount() {
		if (mValues == null) {
			return 0;
		} else {
			return mValues.size();
		}
	}

	@Override
	public City getItem(int position) {
		return mValues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		City item = getItem(position);

        ViewHolder holder;

		// New rows inflate item_city and store the holder as the tag; recycled rows reuse it.
		if (row == null) {
            LayoutInflater inflater = mInflater;
            row = inflater.inflate(R.layout.item_city, null, false);
            holder = new ViewHolder();
            holder.text = (TextView) row.findViewById(R.id.text);
		    holder.rowView = row;
            row.setTag(holder);

		} else {
            holder = (ViewHolder) row.getTag();
        }
		
		holder.text.setTypeface(mTypeface);
		holder.text.setText(item.getTitle());

		// Both branches set the background and text colour, because a recycled row may still carry
		// the highlight from another position.
		if (position == mID) {

			holder.rowView.setBackgroundColor(mContext.getResources().getColor(R.color.menu_press));
			holder.text.setTextColor(mContext.getResources().getColor(android.R.color.white));
		} else {
            holder.rowView.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
			holder.text.setTextColor(mContext.getResources().getColor(R.color.black_text));
		}

		return holder.rowView;
	}

	/**
	 * Replaces the list reference rather than copying it; the highlight index is left as it is.
	 */
	public void update(ArrayList<City> values) {
		mValues = values;
		notifyDataSetChanged();
	}

	public void setSelectedId(int id) {
		mID = id;
		notifyDataSetChanged();
	}
}
