/*
 * Creates or wraps a layout whose root is a FrameLayout and exposes a CardView, a MaterialButton,
 * two Guidelines and two text views, all found by id. inflate builds it from
 * R.layout.item_my_priv_no_cards, attaches it to the parent only on request and hands the result
 * to bind. bind searches in a fixed order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.melrano.syrovel.R;

public final class NoCardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under R.id.card; the field name differs from the id, so searching the layout for
   * cardView finds nothing.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialButton createCardButton;

  @NonNull
  public final Guideline leftBorder;

  @NonNull
  public final Guideline rightBorder;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  private NoCardsBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull MaterialButton createCardButton, @NonNull Guideline leftBorder,
      @NonNull Guideline rightBorder, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.createCardButton = createCardButton;
    this.leftBorder = leftBorder;
    this.rightBorder = rightBorder;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root, which bind needs. With a null
    // parent, the root's layout attributes are not turned into layout parameters.
    View root = inflater.inflate(R.layout.item_my_priv_no_cards, parent, false);
    // The view is added only after inflation, so it is already a child of parent when bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.createCardButton;
      MaterialButton createCardButton = ViewBindings.findChildViewById(rootView, id);
      if (createCardButton == null) {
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

      // The text and title ids come from ru.alneria.sdk.R rather than the app's R. The layout must
      // use exactly those ids.
      id = ru.melrano.syrovel.R.id.text;
      // A view that has this id but is not an AppCompatTextView fails the assignment with
      // ClassCastException rather than with the missing-view message.
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // title is searched only after text was found, so if both are missing only text is named in
      // the message.
      id = ru.melrano.syrovel.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this binding cannot wrap a ConstraintLayout root the
      // way the other bindings here do.
      return new NoCardsBinding((FrameLayout) rootView, cardView, createCardButton, leftBorder,
          rightBorder, text, title);
    }
    // For example, with createCardButton missing, the message ends with id/createCardButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
