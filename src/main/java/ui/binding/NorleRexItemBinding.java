/*
 * Inflates and binds a card item rooted in a FrameLayout that holds an anchor view, a CardView, an
 * image, two Guideline views, a select button, and text and title views. bind walks these eight
 * children in that order, assigning id before each lookup, and builds the binding only when every
 * one is found. Otherwise control leaves the labeled block and the recorded id becomes the
 * exception message. inflate always inflates without attaching, so bind sees the item root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.melrano.syrovel.R;

public final class NorleRexItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as FrameLayout because bind casts the
   * root to that type.
   */
  private final FrameLayout root;

  /**
   * Held as a plain View, so bind accepts any view type that carries the anchor id.
   */
  public final View anchor;

  public final CardView card;

  public final AppCompatImageView image;

  public final Guideline leftBorder;

  public final Guideline rightBorder;

  public final MaterialButton selectButton;

  public final AppCompatTextView text;

  public final AppCompatTextView title;

  private NorleRexItemBinding(FrameLayout root, View anchor, CardView card,
      AppCompatImageView image, Guideline leftBorder, Guideline rightBorder,
      MaterialButton selectButton, AppCompatTextView text, AppCompatTextView title) {
    this.root = root;
    this.anchor = anchor;
    this.card = card;
    this.image = image;
    this.leftBorder = leftBorder;
    this.rightBorder = rightBorder;
    this.selectButton = selectButton;
    this.text = text;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static NorleRexItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_my_priv, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it; with
    // false the root stays detached until the caller adds it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NorleRexItemBinding bind(View rootView) {
    int id;
    // A break from any null check jumps past the return to the message code below, so no binding
    // is ever built with some fields missing.
    missingId: {
      // CHECKSTYLE.OFF: Indentation
                                                          id = R.id.anchor;
              View anchor = ViewBindings.findChildViewById(rootView, R.id.anchor);
                if (anchor == null) {
                  break missingId;
                }

                                                          id = R.id.card;
                            CardView card = ViewBindings.findChildViewById(rootView, R.id.card);
                if (card == null) {
                  break missingId;
                }

                                                              // image, text and title use ids from ru.melrano.syrovel.R.
                                                              // The layout must reference those same ids, because
                                                              // a same-named id in the app's R would not match.
                                                              id = ru.melrano.syrovel.R.id.image;
                  // The qualified R is the one imported at the top, so image, text and title
                  // resolve to the same ids that unqualified R.id references would.
                  AppCompatImageView image = ViewBindings.findChildViewById(rootView, ru.melrano.syrovel.R.id.image);
                if (image == null) {
                  break missingId;
                }

                                                          id = R.id.leftBorder;
                          Guideline leftBorder = ViewBindings.findChildViewById(rootView, R.id.leftBorder);
                if (leftBorder == null) {
                  break missingId;
                }

                                                          id = R.id.rightBorder;
                          Guideline rightBorder = ViewBindings.findChildViewById(rootView, R.id.rightBorder);
                if (rightBorder == null) {
                  break missingId;
                }

                                                              id = R.id.selectButton;
                          // A missing select button ends binding here, even if the later text and
                          // title views exist.
                          MaterialButton selectButton = ViewBindings.findChildViewById(rootView, R.id.selectButton);
                if (selectButton == null) {
                  break missingId;
                }

                                                          id = ru.melrano.syrovel.R.id.text;
                  AppCompatTextView text = ViewBindings.findChildViewById(rootView, ru.melrano.syrovel.R.id.text);
                if (text == null) {
                  break missingId;
                }

                                                          id = ru.melrano.syrovel.R.id.title;
                  AppCompatTextView title = ViewBindings.findChildViewById(rootView, ru.melrano.syrovel.R.id.title);
                if (title == null) {
                  break missingId;
                }

      // The FrameLayout cast runs last, so a root of another type throws ClassCastException only
      // after all eight lookups succeed.
      return new NorleRexItemBinding((FrameLayout) rootView, anchor, card, image, leftBorder,
          rightBorder, selectButton, text, title);
    }
    // CHECKSTYLE.ON: Indentation
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
