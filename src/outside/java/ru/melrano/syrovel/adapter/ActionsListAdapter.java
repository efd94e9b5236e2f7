/*
 * Binds a list of NewAction items to list rows, using an image-only row for view type 1 and a
 * detailed text row for any other type. The text row shows the period, title, rate, like count and
 * icon, plus a remove area that is visible only on the row at selection_pos. Tapping that area
 * passes the row's action to the registered OnRemoveClickListener. The list given to the
 * constructor is the adapter's backing list, so addAll and getValues work on it directly.
 */
package ru.melrano.syrovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.model.NewAction;
import ru.melrano.syrovel.utils.TypefaceManager;

public class ActionsListAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<NewAction> mActions;
    private final LayoutInflater mInflater;
    OnRemoveClickListener mListener;
    /**
     * Index of the row whose remove area is shown, or -1 when none is.
     */
    private int selection_pos = -1;

    public ActionsListAdapter(Context context, ArrayList<NewAction> actions) {
        mContext = context;
        mActions = actions;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Toggles the selection: the same index clears it and another index moves it, e.g. from 3,
     * updateSelection(3) gives -1 and updateSelection(5) gives 5. The list is redrawn so the old
     * and new rows both update.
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

    /**
     * Receives the action whose remove area was tapped.
     */
    public interface OnRemoveClickListener {
        void onActionClick(NewAction action);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (mActions == null) {
            return 0;
        } else {
            return mActions.size();
        }
    }

    @Override
    public NewAction getItem(int position) {
        return mActions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        int viewType = getItemViewType(position);

        if (viewType == 1) {
            view = getImageTypeView(position, convertView, parent);
        } else {
            view = getTextTypeView(position, convertView, parent);
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must do so for new rows to appear.
     */
    public void addAll(ArrayList<NewAction> actions) {
        mActions.addAll(actions);
    }

    public ArrayList<NewAction> getValues() {
        return mActions;
    }

    private View getTextTypeView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TextTypeHolder textTypeHolder = null;

        // A new row caches its child views in a holder stored as the tag; recycled rows read the
        // holder back instead of searching again.
        if (view == null) {
            view = mInflater.inflate(R.layout.row_action_text, parent, false);
            textTypeHolder = new TextTypeHolder();
            textTypeHolder.period = (TextView) view.findViewById(R.id.action_period);
            textTypeHolder.title = (TextView) view.findViewById(R.id.action_title);
            textTypeHolder.icon = (ImageView) view.findViewById(R.id.action_icon);
            textTypeHolder.persent = (TextView) view.findViewById(R.id.actions_percent);
            textTypeHolder.like = (TextView) view.findViewById(R.id.actions_like);

            textTypeHolder.remove_label = (TextView) view.findViewById(R.id.remove_label);
            textTypeHolder.remove_la = view.findViewById(R.id.remove_la);
            view.setTag(textTypeHolder);
        } else {
            textTypeHolder = (TextTypeHolder) view.getTag();
        }

        final NewAction action = getItem(position);

        String period = StringUtils.formatActionPeriod(mContext, action.start_date, action.end_date);
        // formatActionPeriod may return null; an empty string is set then so a recycled row does
        // not keep the previous period.
        if (period != null) {
            textTypeHolder.period.setText(period);
        } else {
            textTypeHolder.period.setText("");
        }

        textTypeHolder.remove_label.setTypeface(TypefaceManager.getInstance(mContext).getBook());
        // Set on every bind because rows are recycled and may have shown the remove area for
        // another position.
        textTypeHolder.remove_la.setVisibility(selection_pos == position ? View.VISIBLE : View.GONE);
        // The listener captures this bind's action, so a recycled row reports the item it
        // currently shows.
        textTypeHolder.remove_la.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onActionClick(action);
                }
            }

        });

        // -1 marks a rate that is missing or not a number, and then the percent text is cleared. A
        // parsed rate keeps at most two decimals, e.g. "12.5" shows "12.5%" and "3.14159" shows
        // "3.14%".
        double rate = -1.0;
        try {
            rate = Double.parseDouble(action.rate);
        } catch (Exception e) {

        }

        textTypeHolder.title.setText(action.title);
        if (rate != -1) {
            textTypeHolder.persent.setText(new DecimalFormat("#.##").format(rate) + "%");
        } else {
            textTypeHolder.persent.setText("");
        }
        textTypeHolder.like.setText(String.valueOf(action.like));
        // Picasso loads the icon asynchronously into the holder's view.
        Picasso.with(mContext).load(action.image).into(textTypeHolder.icon);

        // Typefaces come from TypefaceManager: the title uses the demi face and the other texts
        // the book face.
        textTypeHolder.persent.setTypeface(TypefaceManager.getInstance(mContext).getBook());
        textTypeHolder.like.setTypeface(TypefaceManager.getInstance(mContext).getBook());
        textTypeHolder.period.setTypeface(TypefaceManager.getInstance(mContext).getBook());

        textTypeHolder.title.setTypeface(TypefaceManager.getInstance(mContext).getDemi());
        return view;
    }

    private View getImageTypeView(int position, View convertView, ViewGroup parent) {
        ImageView view;

        if (convertView == null) {
            // Image rows are a bare ImageView, so the inflated root is cast directly.
            view = (ImageView) mInflater.inflate(R.layout.row_action_image, parent, false);
        } else {
            view = (ImageView) convertView;
        }

        NewAction action = getItem(position);
        Picasso.with(mContext).load(action.image).into(view);

        return view;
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
}
