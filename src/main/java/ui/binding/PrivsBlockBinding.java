/*
 * Binds the privileges block, a ConstraintLayout holding one required RecyclerView. inflate
 * creates item_privs_block, optionally adds it to parent, and hands it to bind. bind throws a
 * NullPointerException naming cardContentRecyclerView if the list is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class PrivsBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cardContentList;

  private PrivsBlockBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView cardContentList) {
    this.rootView = rootView;
    this.cardContentList = cardContentList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivsBlockBinding bind(@NonNull final View rootView) {
    // The search covers only views below the root, so a root that itself carried this id would
    // still fail.
    final RecyclerView cardContentList = ViewBindings.findChildViewById(rootView, R.id.cardContentRecyclerView);
    if (cardContentList == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.cardContentRecyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new PrivsBlockBinding((ConstraintLayout) rootView, cardContentList);
  }

  @NonNull
  public static PrivsBlockBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false returns the block's own root, and passing parent still lets the inflater
    // create matching layout params.
    final View root = inflater.inflate(R.layout.item_privs_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
