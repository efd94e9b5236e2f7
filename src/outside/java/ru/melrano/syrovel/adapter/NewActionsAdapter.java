/*
 * Renders offers as list rows showing a period, title, rate, like count and image, and lets one
 * row at a time reveal a remove panel. The host toggles that row through updateSelection. A tap on
 * the revealed panel passes the row's item to the listener set by setOnClickListener. Items come
 * from the ArrayAdapter's own list, and each row view keeps a holder in its tag so its child
 * lookups happen only once.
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

import java.text.DecimalFormat;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.model.NewAction;
import ru.melrano.syrovel.utils.TypefaceManager;

public class NewActionsAdapter extends ArrayAdapter<NewAction> {

    private final LayoutInflater mInflater;
    /**
     * Position of the row whose remove panel is shown; -1 means no row.
     */
    private int selection_pos = -1;
    OnRemoveClickListener mListener;

    public NewActionsAdapter(Context context) {
        // The resource id given here is not used for rows, because getView inflates its own
        // layout.
        super(context, -1);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Passing the already selected position again clears the selection, and any other position
     * replaces it. The whole list then redraws, so the previously selected row hides its panel.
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
        TextTypeHolder holder;
        // New rows are inflated and their child views looked up once; recycled rows take the
        // holder back from their tag.
        if (row == null) {
            row = mInflater.inflate(R.layout.row_action_text, parent, false);
            holder = new TextTypeHolder();
            holder.period = (TextView) row.findViewById(R.id.action_period);
            holder.title = (TextView) row.findViewById(R.id.action_title);
            holder.icon = (ImageView) row.findViewById(R.id.action_icon);
            holder.persent = (TextView) row.findViewById(R.id.actions_percent);
            holder.like = (TextView) row.findViewById(R.id.actions_like);
            holder.remove_label = (TextView) row.findViewById(R.id.remove_label);
            holder.remove_la = row.findViewById(R.id.remove_la);
            row.setTag(holder);
        } else {
            holder = (TextTypeHolder) row.getTag();
        }
        final NewAction action = getItem(position);

        // A null period sets empty text, so a recycled row does not keep the previous item's
        // dates.
        String period = StringUtils.formatActionPeriod(getContext(), action.start_date, action.end_date);
        if (period != null) {
            holder.period.setText(period);
        } else {
            holder.period.setText("");
        }

        holder.remove_label.setTypeface(TypefaceManager.getInstance(getContext()).getBook());
        // Visibility is set on every bind because a recycled row may still carry the panel state
        // of another position.
        holder.remove_la.setVisibility(selection_pos == position? View.VISIBLE : View.GONE);
        // A new listener is bound on each call so the captured item belongs to the current
        // position, not to the row's earlier one.
        holder.remove_la.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onActionClick(action);
                }
            }
        });

        // The rate stays -1 when the text is null or not a number, which sends it to the
        // empty-text branch below.
        double rate = -1;
        try {
            rate = Double.parseDouble(action.rate);
        } catch (Exception e) {
        }
        holder.title.setText(action.title);


        // Zero and negative rates also show nothing. A rate of "12.5" with the from-type and the
        // percent flag becomes "от 12.5%". The "#.##" pattern keeps at most two decimals, so 3.456
        // shows as 3.46.
        if (rate > 0) {
            DecimalFormat format = new DecimalFormat("#.##");
            String value = format.format(rate);
            String prefix = "";

            if (action.getRateType(action.rate_type).equals(NewAction.RATE_TYPE_CHOICES.RATE_TYPE_FROM)) {
                prefix = "от ";
            } else if (action.getRateType(action.rate_type).equals(NewAction.RATE_TYPE_CHOICES.RATE_TYPE_TO)) {
                prefix = "до ";
            }

            String suffix = action.rate_is_percent ? "%" : "";
            holder.persent.setText(prefix + value + suffix);
        } else {
            holder.persent.setText("");
        }
        // A non-empty short description replaces the title set above.
        if (!TextUtils.isEmpty(action.short_description)) {
            holder.title.setText(action.short_description);
        }

        holder.like.setText(String.valueOf(action.like));
        Picasso.with(getContext()).load(action.image).into(holder.icon);

        holder.persent.setTypeface(TypefaceManager.getInstance(getContext()).getBook());
        holder.like.setTypeface(TypefaceManager.getInstance(getContext()).getBook());
        holder.period.setTypeface(TypefaceManager.getInstance(getContext()).getBook());
        holder.title.setTypeface(TypefaceManager.getInstance(getContext()).getDemi());

        return row;
    }

    private static class TextTypeHolder {
        public TextView period;
        public TextView title;
        public ImageView icon;
        public TextView persent;
        public TextView like;
        public TextView remove_label;
        public View remove_la;
    }

    public interface OnRemoveClickListener {
        void onActionClick(NewAction action);
    }
}
