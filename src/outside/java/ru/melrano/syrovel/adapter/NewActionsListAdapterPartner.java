/*
 * Renders offers as simpler list rows with only the period, title and image. Each row view keeps a
 * holder in its tag so its child views are looked up only once, and items come from the
 * ArrayAdapter's own list.
 */
package ru.melrano.syrovel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.model.NewAction;
import ru.melrano.syrovel.utils.TypefaceManager;

public class NewActionsListAdapterPartner extends ArrayAdapter<NewAction> {

    private final LayoutInflater mInflater;

    public NewActionsListAdapterPartner(Context context) {
        super(context, -1);
        mInflater = LayoutInflater.from(context);
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        TextTypeHolder holder;
        // Child views are looked up only when a row is first inflated; recycled rows read the
        // holder back from the tag.
        if (row == null) {
            row = mInflater.inflate(R.layout.row_action_text_partner, parent, false);
            holder = new TextTypeHolder();
            holder.period = (TextView) row.findViewById(R.id.action_period);
            holder.title = (TextView) row.findViewById(R.id.action_title);
            holder.icon = (ImageView) row.findViewById(R.id.action_icon);
            row.setTag(holder);
        } else {
            holder = (TextTypeHolder) row.getTag();
        }

        // Typefaces are applied on every bind, including bindings to recycled rows.
        holder.title.setTypeface(TypefaceManager.getInstance(getContext()).getDemi());
        holder.period.setTypeface(TypefaceManager.getInstance(getContext()).getBook());

        final NewAction action = getItem(position);

        String period = StringUtils.formatActionPeriod(getContext(), action.start_date, action.end_date);
        // A null period clears the text, so a recycled row does not show the previous item's
        // dates.
        if (period != null) {
            holder.period.setText(period);
        } else {
            holder.period.setText(null);
        }

        // The title is set first and then replaced when a non-empty short description exists.
        holder.title.setText(action.title);
        if (!TextUtils.isEmpty(action.short_description)) {
            holder.title.setText(action.short_description);
        }

        Picasso.with(getContext()).load(action.image).into(holder.icon);

        return row;
    }

    private static class TextTypeHolder {
        public TextView period;
        public TextView title;
        public ImageView icon;
    }

}
