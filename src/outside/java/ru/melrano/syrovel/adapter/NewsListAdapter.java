/*
 * Renders a list of JSON objects as rows showing each object's "title" string. The constructor
 * without a list starts from an empty, growable list, so items can be added later through the
 * ArrayAdapter.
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

import org.json.JSONException;
import org.json.JSONObject;

import ru.melrano.syrovel.R;

public class NewsListAdapter extends ArrayAdapter<JSONObject> {
    public NewsListAdapter(List<JSONObject> values, Context context) {
        super(context, 0, values);
    }

    public NewsListAdapter(Context context) {
        super(context, 0, new ArrayList<JSONObject>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once, and their title view is cached in the tag for recycled rows to
        // read back below.
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.news_row, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = (TextView) rowView.findViewById(R.id.newsTitle);
            rowView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) rowView.getTag();
        JSONObject value;
        try {
            value = getItem(position);
            // getString throws JSONException when "title" is absent or cannot be read as a string,
            // and the catch then shows an empty title instead of stale text.
            holder.title.setText(value.getString("title"));
        } catch (JSONException e) {
            holder.title.setText("");
        }

        return rowView;
    }

    private static class ViewHolder {
        public TextView title;
    }
}
