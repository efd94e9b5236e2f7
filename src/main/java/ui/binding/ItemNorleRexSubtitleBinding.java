/*
 * Inflates or binds a subtitle item whose ConstraintLayout root holds two guidelines and two text
 * views. inflate hands the new root to bind, which requires all four children and throws a
 * NullPointerException naming the first id that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class ItemNorleRexSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftBorder;

  @NonNull
  public final Guideline rightBorder;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  private ItemNorleRexSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftBorder, @NonNull Guideline rightBorder, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.leftBorder = leftBorder;
    this.rightBorder = rightBorder;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that the parent's layout parameters apply, then attaches by hand
   * if asked. With attachToParent true and a null parent, addView throws. A bind that fails
   * afterwards leaves the root already attached.
   */
  @NonNull
  public static ItemNorleRexSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_priv_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorleRexSubtitleBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below with its id.
    int id;
    // The search order is leftBorder, rightBorder, text, title. When several are missing, the
    // message names the earliest one in that order.
    missingId: {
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

      // Both text and title use ids from ru.melrano.syrovel.R. They are matched by integer value against
      // the layout's views.
      id = ru.melrano.syrovel.R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a wrong root type shows up as
      // ClassCastException only after all four lookups succeed.
      return new ItemNorleRexSubtitleBinding((ConstraintLayout) rootView, leftBorder, rightBorder,
          text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
