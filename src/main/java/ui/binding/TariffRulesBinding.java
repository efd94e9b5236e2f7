/*
 * Binds an already inflated rules screen rooted in a ConstraintLayout with a NestedScrollView and
 * a rules RecyclerView. Only bind exists, so inflation is the caller's job; bind finds the two
 * children by id and reuses the root as the content field.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class TariffRulesBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final NestedScrollView scrollView;

  public final ConstraintLayout content;

  public final RecyclerView rulesRecyclerView;

  private TariffRulesBinding(ConstraintLayout root, NestedScrollView scrollView,
      ConstraintLayout content, RecyclerView rulesRecyclerView) {
    this.root = root;
    this.scrollView = scrollView;
    this.content = content;
    this.rulesRecyclerView = rulesRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static TariffRulesBinding bind(View rootView) {
    int id;
    missingId: {
      // CHECKSTYLE.OFF: Indentation
                                                          id = R.id.TariffsScrollView;
                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.TariffsScrollView);
                if (scrollView == null) {
                  break missingId;
                }

        // content is the root itself, cast without a lookup, so content and root refer to one
        // object. A root of another type throws ClassCastException here, before the RecyclerView
        // is searched.
        ConstraintLayout content = (ConstraintLayout) rootView;

                                                          id = R.id.rulesRecyclerView;
                // The list is searched from rootView, not from scrollView, so it is found wherever
                // it sits under the root.
                RecyclerView rulesRecyclerView = ViewBindings.findChildViewById(rootView, R.id.rulesRecyclerView);
                if (rulesRecyclerView == null) {
                  break missingId;
                }

      return new TariffRulesBinding((ConstraintLayout) rootView, scrollView, content,
          rulesRecyclerView);
    }
    // CHECKSTYLE.ON: Indentation
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
