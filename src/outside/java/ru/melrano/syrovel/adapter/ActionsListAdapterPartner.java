/*
 * Binds partner Action items to list rows, using two layouts chosen by each action's own type: 1
 * for an image-only row and 0 for a text row with title, period and icon. Row views are recycled
 * per type, and text rows cache their child views in a holder kept as the view tag.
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

import java.util.List;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.model.Action;
import ru.melrano.syrovel.utils.TypefaceManager;

public class ActionsListAdapterPartner extends BaseAdapter
{
	private final Context mContext;
	private final List<Action> mActions;
	private final LayoutInflater mInflater;
	
	public ActionsListAdapterPartner(Context context, List<Action> actions) {
		mContext = context;
		mActions = actions;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must be non-null; there is no null check here.
		return mActions.size();
	}

	@Override
	public Action getItem(int position) {
		return mActions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		int viewType = getItemViewType(position);
		
		// 1 - image row, 0 - text row
		if (viewType == 1) {
			view = getImageTypeView(position, convertView, parent);
		} else if (viewType == 0) {
			view = getTextTypeView(position, convertView, parent);
		}
		
		return view;
	}

	@Override
	public int getItemViewType(int position) {
		// The type comes from the Action and must be 0 or 1 to fit the two types declared by
		// getViewTypeCount.
		return getItem(position).getType();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	/**
	 * Adds to the backing list without notifying; the caller must call notifyDataSetChanged.
	 */
	public void addAll(List<Action> actions) {
		mActions.addAll(actions);
	}
	
	public List<Action> getValues() {
		return mActions;
	}
	
	
	
	private View getTextTypeView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TextTypeHolder textTypeHolder = null;
		
		// First use inflates the partner text layout and stores the found views in a holder tag;
		// recycled rows reuse that holder.
		if (view == null) {
			view = mInflater.inflate(R.layout.row_action_text_partner, parent, false);
			textTypeHolder = new TextTypeHolder();
			textTypeHolder.period = (TextView) view.findViewById(R.id.action_period);
			textTypeHolder.title = (TextView) view.findViewById(R.id.action_title);
			textTypeHolder.icon = (ImageView) view.findViewById(R.id.action_icon);
			view.setTag(textTypeHolder);
		} else {
			textTypeHolder = (TextTypeHolder) view.getTag();
		}
		
		textTypeHolder.title.setTypeface(TypefaceManager.getInstance(mContext).getDemi());
		textTypeHolder.period.setTypeface(TypefaceManager.getInstance(mContext).getBook());
		Action action = getItem(position);
		
		String period = StringUtils.formatActionPeriod(mContext, action.getStartDate(), action.getEndDate());
		// A null period from formatActionPeriod is shown as empty text, clearing any value left on
		// a recycled row.
		if (period != null) {
			textTypeHolder.period.setText(period);
		} else {
			textTypeHolder.period.setText("");
		}
		
		textTypeHolder.title.setText(action.getTitle());
		// The icon loads asynchronously through Picasso.
		Picasso.with(mContext).load(action.getImage()).into(textTypeHolder.icon);
		
		return view;
	}
	
	private View getImageTypeView(int position, View convertView, ViewGroup parent) {
		ImageView view;
		
		if (convertView == null) {
			// Image rows are a bare ImageView, so the root view is cast directly.
			view = (ImageView) mInflater.inflate(R.layout.row_action_image, parent, false);
		} else {
			view = (ImageView) convertView;
		}
		
		Action action = getItem(position);
		Picasso.with(mContext).load(action.getImage()).into(view);
		
		return view;
	}
	
	
	
	private static class TextTypeHolder {
		public TextView period;
		public TextView title;
		public ImageView icon;
	}

}
