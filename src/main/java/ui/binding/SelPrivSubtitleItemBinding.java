/*
 * Binds a subtitle item: a ConstraintLayout holding two Guidelines that mark the left and right
 * borders, plus a title text. bind resolves these in that order and throws naming the first
 * missing id. inflate creates the layout detached, optionally attaches it, and then binds it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class SelPrivSubtitleItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A Guideline is an invisible ConstraintLayout helper. Moving it, for example with
   * setGuidelineBegin or setGuidelinePercent, shifts every view constrained to it.
   */
  public final Guideline leftBorder;

  public final Guideline rightBorder;

  public final AppCompatTextView title;

  private SelPrivSubtitleItemBinding(ConstraintLayout rootView,
      Guideline leftBorder, Guideline rightBorder,
      AppCompatTextView title) {
    this.rootView = rootView;
    this.leftBorder = leftBorder;
    this.rightBorder = rightBorder;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelPrivSubtitleItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.leftBorder;
      Guideline leftBorder = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftBorder == null) {
        break missingId;
      }

      id = R.id.rightBorder;
      Guideline rightBorder = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightBorder == null) {
        break missingId;
      }

      // The title id comes from ru.alneria.sdk.R, while the border ids and the layout use the app's
      // R. The layout's title must carry that library id.
      id = ru.melrano.syrovel.R.id.title;
      // The fully qualified R above is the imported class, so title comes from the same R as the
      // borders. The view must be an AppCompatTextView, or the cast throws a ClassCastException.
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SelPrivSubtitleItemBinding((ConstraintLayout) rootView, leftBorder, rightBorder,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SelPrivSubtitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sel_priv_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
