/*
 * Binds a welcome-bonus item: a FrameLayout root containing a card, an image, title, body and time
 * text views, two guidelines and an anchor view. inflate creates the item from
 * item_my_priv_welcome_bonus, while bind wraps an existing view. Both paths end in bind, which
 * checks eight ids in a fixed order and throws a NullPointerException with the resource name of
 * the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class WelcomeBonusItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as plain View, so the layout may place any view type at the anchor id.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Both borders are ConstraintLayout guidelines; a view of another type at these ids throws
   * ClassCastException in bind instead of being reported as missing.
   */
  @NonNull
  public final Guideline leftBorder;

  @NonNull
  public final Guideline rightBorder;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView title;

  private WelcomeBonusItemBinding(@NonNull FrameLayout rootView, @NonNull View anchor,
      @NonNull CardView card, @NonNull AppCompatImageView image, @NonNull Guideline leftBorder,
      @NonNull Guideline rightBorder, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.card = card;
    this.image = image;
    this.leftBorder = leftBorder;
    this.rightBorder = rightBorder;
    this.text = text;
    this.timeText = timeText;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBonusItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the item rather than parent, while parent
    // still provides layout parameters. The item is then added by hand when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_my_priv_welcome_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a bind failure leaves the item already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static WelcomeBonusItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The eight checks run in field order. For example, if both card and timeText are missing,
    // card is the one reported.
    missingId: {
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The fully qualified id class is the same class imported at the top of the file, so these
      // lookups resolve exactly like the short-form ones around them.
      id = ru.melrano.syrovel.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftBorder;
      Guideline leftBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftBorder == null) {
        break missingId;
      }

      id = R.id.rightBorder;
      Guideline rightBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightBorder == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // timeText is a camelCase id name, unlike the short lowercase ids beside it; the constant
      // must match the layout's id exactly.
      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eight children are found; any other root
      // type throws ClassCastException here.
      return new WelcomeBonusItemBinding((FrameLayout) rootView, anchor, card, image, leftBorder,
          rightBorder, text, timeText, title);
    }
    // id still holds the last id assigned before the break, which is the id of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
