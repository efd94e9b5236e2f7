/*
 * Maps the order preview item layout onto typed fields: two images, a content LinearLayout and
 * five text views under a RelativeLayout root. inflate creates the item from
 * item_orders_order_preview, optionally adds it to parent, and passes it to bind, which looks up
 * the eight children in a fixed order. Any absent child stops binding with a NullPointerException
 * carrying that child's resource name, so the layout and this class must change together.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class OrderPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imagePreview;

    /**
     * Like every other field, imageLanbeZa is required. A view hidden through its visibility still
     * counts as present; only removing it from the layout makes bind fail.
     */
    @NonNull
    public final ImageView imageLanbeZa;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView previewDateText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView quantityOrdersText;

    @NonNull
    public final TextView titleText;

    private OrderPreviewBinding(
            @NonNull final RelativeLayout rootView,
            @NonNull final ImageView imagePreview,
            @NonNull final ImageView imageLanbeZa,
            @NonNull final LinearLayout contentLayout,
            @NonNull final TextView descriptionText,
            @NonNull final TextView previewDateText,
            @NonNull final TextView priceText,
            @NonNull final TextView quantityOrdersText,
            @NonNull final TextView titleText) {
        this.rootView = rootView;
        this.imagePreview = imagePreview;
        this.imageLanbeZa = imageLanbeZa;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.previewDateText = previewDateText;
        this.priceText = priceText;
        this.quantityOrdersText = quantityOrdersText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderPreviewBinding bind(@NonNull final View rootView) {
        // id is reassigned before each lookup, so when the block is left by break it still holds
        // the id that failed. For example, if imageViewPreview and imageViewLanbeZa are found but
        // llContent is not, the exception names llContent.
        int id;
        missingId: {
            id = R.id.imageViewPreview;
            final ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }

            id = R.id.imageViewLanbeZa;
            final ImageView imageLanbeZa = ViewBindings.findChildViewById(rootView, id);
            if (imageLanbeZa == null) {
                break missingId;
            }

            id = R.id.llContent;
            final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.textViewPreviewDate;
            final TextView previewDateText = ViewBindings.findChildViewById(rootView, id);
            if (previewDateText == null) {
                break missingId;
            }

            id = R.id.textViewPrice;
            final TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.textViewQuantityOrders;
            final TextView quantityOrdersText = ViewBindings.findChildViewById(rootView, id);
            if (quantityOrdersText == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // At this point all eight children were found, so the cast of the root to
            // RelativeLayout is the last step that can fail, with ClassCastException.
            return new OrderPreviewBinding(
                    (RelativeLayout) rootView,
                    imagePreview,
                    imageLanbeZa,
                    contentLayout,
                    descriptionText,
                    previewDateText,
                    priceText,
                    quantityOrdersText,
                    titleText
            );
        }
        // getResourceName expands the int id into package:type/name text for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static OrderPreviewBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passing false makes inflate return the item root rather than parent. Parent is still
        // passed so the inflater can build layout params for the item.
        final View root = inflater.inflate(R.layout.item_orders_order_preview, parent, false);
        // Adding the view here does what inflate would do with attach set to true, while keeping
        // the item root as the returned view.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child still throws even though the view has
        // already been added to parent.
        return bind(root);
    }

}
