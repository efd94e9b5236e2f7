/*
 * Creates and binds a row with a title, a subtitle text and two guidelines marking left and right
 * borders, under a ConstraintLayout root. inflate builds the row unattached, optionally adds it to
 * parent, then calls bind. bind checks the two guidelines first and the two texts after, throwing
 * with the resource name of the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class TitleWithSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guidelines are required like the texts, so a layout lacking either one makes bind throw.
   */
  @NonNull
  public final Guideline leftBorder;

  @NonNull
  public final Guideline rightBorder;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private TitleWithSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftBorder, @NonNull Guideline rightBorder,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.leftBorder = leftBorder;
    this.rightBorder = rightBorder;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleWithSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated row rather than parent. parent still supplies layout
    // params, and the row is added by hand below when requested.
    View root = inflater.inflate(R.layout.item_ex_det_title_with_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleWithSubtitleBinding bind(@NonNull View rootView) {
    int id;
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

      // subtitleView comes from the id named text, while titleView comes from the id named title.
      id = ru.melrano.syrovel.R.id.text;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new TitleWithSubtitleBinding((ConstraintLayout) rootView, leftBorder, rightBorder,
          subtitleView, titleView);
    }
    // id names the failed lookup. For example, with leftBorder missing, the message names the
    // leftBorder id and no other lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
