/*
 * Shows category rows with a title, an image loaded by URL and a badge counting new partners.
 * Items live in ArrayAdapter's own storage. getView reuses recycled rows through a ViewHolder kept
 * in the view tag. It rebinds every field on each call, because a recycled row still holds the
 * previous category's values.
 */
package ru.melrano.syrovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ru.melrano.syrovel.R;
import ru.melrano.syrovel.helpers.StringUtils;
import ru.melrano.syrovel.model.NewCategory;
import ru.melrano.syrovel.utils.NewPartner;
import ru.melrano.syrovel.utils.TypefaceManager;

public class CategoriesAdapter extends ArrayAdapter<NewCategory> {

	public CategoriesAdapter(Context context) {
		// -1 is a dummy layout id; getView supplies the real layout itself.
		super(context, -1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.category_item, parent,
					false);

			holder = new ViewHolder();

			holder.text = (TextView) convertView
					.findViewById(R.id.categoryTitleTextView);
			holder.newPartners = (TextView) convertView
					.findViewById(R.id.newPartnersTextView);
			holder.image = (ImageView) convertView
					.findViewById(R.id.categoryImageView);
			holder.imageNewPartners = (ImageView) convertView
					.findViewById(R.id.image_partners);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NewCategory category = getItem(position);

		// The badge count is computed on every bind from the category's new partner ids. INVISIBLE
		// rather than GONE keeps the row layout the same size when the count is zero.
		int newPartners = NewPartner.getRealNewPartnersCount(getContext(), category.new_partners_ids);
		if (newPartners > 0) {
			holder.newPartners.setVisibility(View.VISIBLE);
			holder.imageNewPartners.setVisibility(View.VISIBLE);
			holder.newPartners.setText(String.valueOf(newPartners));
		} else {
			holder.imageNewPartners.setVisibility(View.INVISIBLE);
			holder.newPartners.setVisibility(View.INVISIBLE);
		}

		holder.text.setText(category.title);
		holder.text.setTypeface(TypefaceManager.getInstance(getContext()).getBook());
		holder.newPartners.setTypeface(TypefaceManager.getInstance(getContext()).getBook());

		String imageUrl = category.image;
		// An empty URL shows the placeholder drawable directly. Otherwise Picasso shows the same
		// placeholder until the download finishes, which also replaces any image left over from a
		// recycled row.
		if (StringUtils.isEmpty(imageUrl)) {
			holder.image
					.setImageResource(R.drawable.ic_category_empty);
		} else {
			Picasso.with(getContext()).load(imageUrl)
					.placeholder(R.drawable.ic_category_empty)
					.into(holder.image);
		}

		// The view id is set to the row position, so code holding only the view can tell which
		// category it shows.
		convertView.setId(position);

		return convertView;
	}

	private static class ViewHolder {
		public TextView text;
		public TextView newPartners;
		public ImageView image;
		public ImageView imageNewPartners;
	}

}
