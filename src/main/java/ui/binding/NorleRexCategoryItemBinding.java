/*
 * Inflates and binds a list item layout rooted in a ConstraintLayout with a chevron image, an
 * icon, two Guideline views and a text view. inflate defers attaching to the parent until after
 * inflation and then hands the new root to bind. bind fetches the five children in a fixed order
 * and either builds the binding or throws, naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class NorleRexCategoryItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageView leftChevron;

  public final AppCompatImageView icon;

  public final Guideline leftBorder;

  public final Guideline rightBorder;

  public final AppCompatTextView text;

  private NorleRexCategoryItemBinding(ConstraintLayout root, AppCompatImageView leftChevron,
      AppCompatImageView icon, Guideline leftBorder, Guideline rightBorder,
      AppCompatTextView text) {
    this.root = root;
    this.leftChevron = leftChevron;
    this.icon = icon;
    this.leftBorder = leftBorder;
    this.rightBorder = rightBorder;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static NorleRexCategoryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done below, so the returned
    // view is the item root.
    final View root = inflater.inflate(R.layout.item_my_priv_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NorleRexCategoryItemBinding bind(View rootView) {
    int id;
    missingId: {
      // CHECKSTYLE.OFF: Indentation
                                                          id = R.id.cevronCateg;
                // The chevron id is read exactly as written in R; a layout that gives the view a
                // different id leaves leftChevron null and ends the block here.
                AppCompatImageView leftChevron = ViewBindings.findChildViewById(rootView, R.id.cevronCateg);
                if (leftChevron == null) {
                  break missingId;
                }

                                                              // icon and text come from ru.alneria.sdk.R, so the
                                                              // layout must use those ids and not the app's own.
                                                              id = ru.melrano.syrovel.R.id.icon;
                  // The fully qualified R here is the class imported at the top, so icon and text
                  // resolve exactly like the unqualified ids.
                  AppCompatImageView icon = ViewBindings.findChildViewById(rootView, ru.melrano.syrovel.R.id.icon);
                if (icon == null) {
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

                                                              id = ru.melrano.syrovel.R.id.text;
                  AppCompatTextView text = ViewBindings.findChildViewById(rootView, ru.melrano.syrovel.R.id.text);
                if (text == null) {
                  break missingId;
                }

      // Every field is non-null at this point; the root cast fails with ClassCastException for a
      // root that is not a ConstraintLayout.
      return new NorleRexCategoryItemBinding((ConstraintLayout) rootView, leftChevron, icon,
          leftBorder, rightBorder, text);
    }
    // CHECKSTYLE.ON: Indentation
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking the text view passes the first four checks, breaks with id set to
    // the text id, and lands here with that name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
