/*
 * Binds a rules screen section under a ConstraintLayout root: a list, two nested scroll views, and
 * a rules text with a subtitle. bind takes contentLayout straight from the root, then looks up the
 * five children in order and throws on the first one absent. getRoot and contentLayout return the
 * same ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class RulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposes the root publicly under another name; it is the rootView object, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rulesRecycler;

  @NonNull
  public final NestedScrollView rulesScroll;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView rulesText;

  @NonNull
  public final TextView rulesSubtitle;

  private RulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView rulesRecycler,
      @NonNull NestedScrollView rulesScroll, @NonNull NestedScrollView scrollView,
      @NonNull TextView rulesText, @NonNull TextView rulesSubtitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rulesRecycler = rulesRecycler;
    this.rulesScroll = rulesScroll;
    this.scrollView = scrollView;
    this.rulesText = rulesText;
    this.rulesSubtitle = rulesSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all children exist.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rulesRecyclerView;
      RecyclerView rulesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rulesRecycler == null) {
        break missingId;
      }

      id = R.id.rulesScrollView;
      NestedScrollView rulesScroll = ViewBindings.findChildViewById(rootView, id);
      if (rulesScroll == null) {
        break missingId;
      }

      id = ru.melrano.syrovel.R.id.scrollView;
      // rulesScroll and scrollView are looked up by different ids, and both must be present for
      // bind to succeed.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewRules;
      TextView rulesText = ViewBindings.findChildViewById(rootView, id);
      if (rulesText == null) {
        break missingId;
      }

      id = R.id.textViewRulesSubtitle;
      TextView rulesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rulesSubtitle == null) {
        break missingId;
      }

      return new RulesBinding((ConstraintLayout) rootView, contentLayout, rulesRecycler,
          rulesScroll, scrollView, rulesText, rulesSubtitle);
    }
    // Reached only after a break, with id holding the failed lookup. For example, id is
    // textViewRulesSubtitle when every earlier view was found and only the subtitle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
