/*
 * Inflates or binds the progress item layout and exposes its card, icon images, texts, guidelines
 * and progress view as typed fields. inflate creates the view tree and hands its root to bind.
 * bind looks up thirteen children by id in a fixed order and throws a NullPointerException naming
 * the first one that is absent, so only a complete set reaches the private constructor. The root
 * must be a FrameLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.syrovel.presentation.syrovel_3_0.commons.ProgressView;
import ru.melrano.syrovel.R;

public final class ItemNorleRexProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView catIcon1;

  @NonNull
  public final AppCompatImageView catIcon2;

  @NonNull
  public final AppCompatImageView catIcon2bg;

  @NonNull
  public final AppCompatImageView catIcon3;

  @NonNull
  public final AppCompatImageView catIcon3bg;

  @NonNull
  public final AppCompatTextView catNumberText;

  /**
   * The guideline fields are required just like the visible views. A layout without iconsTop,
   * leftBorder or rightBorder fails to bind, even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline iconsTop;

  @NonNull
  public final Guideline leftBorder;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final Guideline rightBorder;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView watchOrEdit;

  private ItemNorleRexProgressBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull AppCompatImageView catIcon1, @NonNull AppCompatImageView catIcon2,
      @NonNull AppCompatImageView catIcon2bg, @NonNull AppCompatImageView catIcon3,
      @NonNull AppCompatImageView catIcon3bg, @NonNull AppCompatTextView catNumberText,
      @NonNull Guideline iconsTop, @NonNull Guideline leftBorder, @NonNull ProgressView progressView,
      @NonNull Guideline rightBorder, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView watchOrEdit) {
    this.rootView = rootView;
    this.card = card;
    this.catIcon1 = catIcon1;
    this.catIcon2 = catIcon2;
    this.catIcon2bg = catIcon2bg;
    this.catIcon3 = catIcon3;
    this.catIcon3bg = catIcon3bg;
    this.catNumberText = catNumberText;
    this.iconsTop = iconsTop;
    this.leftBorder = leftBorder;
    this.progressView = progressView;
    this.rightBorder = rightBorder;
    this.title = title;
    this.watchOrEdit = watchOrEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false, so parent only supplies layout parameters for the
   * root; the root is then added by hand when attachToParent is true. parent may be null only when
   * attachToParent is false, otherwise addView is called on null and throws NullPointerException.
   */
  @NonNull
  public static ItemNorleRexProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_priv_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a lookup fails, the new root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemNorleRexProgressBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below with its id.
    int id;
    // id always holds the id of the lookup in progress, and a break leaves with that id for the
    // message below. Example: a layout lacking catIcon2bg gets past card, catIcon1 and catIcon2,
    // then fails with id set to R.id.catIcon2bg.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.catIcon1;
      AppCompatImageView catIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (catIcon1 == null) {
        break missingId;
      }

      id = R.id.catIcon2;
      AppCompatImageView catIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (catIcon2 == null) {
        break missingId;
      }

      id = R.id.catIcon2bg;
      AppCompatImageView catIcon2bg = ViewBindings.findChildViewById(rootView, id);
      if (catIcon2bg == null) {
        break missingId;
      }

      id = R.id.catIcon3;
      AppCompatImageView catIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (catIcon3 == null) {
        break missingId;
      }

      id = R.id.catIcon3bg;
      AppCompatImageView catIcon3bg = ViewBindings.findChildViewById(rootView, id);
      if (catIcon3bg == null) {
        break missingId;
      }

      id = R.id.catNumberText;
      AppCompatTextView catNumberText = ViewBindings.findChildViewById(rootView, id);
      if (catNumberText == null) {
        break missingId;
      }

      id = R.id.iconsTop;
      Guideline iconsTop = ViewBindings.findChildViewById(rootView, id);
      if (iconsTop == null) {
        break missingId;
      }

      id = R.id.leftBorder;
      Guideline leftBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftBorder == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rightBorder;
      Guideline rightBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightBorder == null) {
        break missingId;
      }

      // This id comes from ru.alneria.sdk.R, not the app's R. The lookup matches by integer value, so
      // the layout's title view must carry that same value.
      id = ru.melrano.syrovel.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watchOrEdit;
      AppCompatTextView watchOrEdit = ViewBindings.findChildViewById(rootView, id);
      if (watchOrEdit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here. A root of another type passes every lookup and
      // then throws ClassCastException.
      return new ItemNorleRexProgressBinding((FrameLayout) rootView, card, catIcon1, catIcon2,
          catIcon2bg, catIcon3, catIcon3bg, catNumberText, iconsTop, leftBorder, progressView,
          rightBorder, title, watchOrEdit);
    }
    // Resolves the failing id to its resource name for the message. An id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
