/*
 * Binds the fragment_update_info_sheet_dialog layout, a ConstraintLayout root with a close image,
 * a done MaterialButton, a title, a description, an image and a RecyclerView. inflate creates the
 * tree, optionally adds it to a parent, and calls bind. bind resolves the six children in order
 * and returns a binding holding them all. Otherwise it throws an exception naming the first id it
 * could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.melrano.syrovel.R;

public final class UpdateInfoSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  private UpdateInfoSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull MaterialButton doneButton,
      @NonNull TextView description, @NonNull AppCompatImageView image,
      @NonNull RecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.description = description;
    this.image = image;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is marked nullable. With a null parent, the inflater builds the root without layout
   * params from a parent.
   */
  @NonNull
  public static UpdateInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_update_info_sheet_dialog, parent, false);
    // The view is added to parent only on request, so a caller that passes false can add the root
    // to its container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateInfoSheetBinding bind(@NonNull View rootView) {
    int id;
    // Order is updateInfoBtnClouse, updateInfoBtnDone, updateInfoDescription, updateInfoImg,
    // updateInfoRecycler, updateInfoTitle. For example, with only updateInfoImg absent, three
    // lookups succeed, id then holds updateInfoImg, and the recycler and title are never searched.
    missingId: {
      id = R.id.updateInfoBtnClouse;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.updateInfoBtnDone;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.updateInfoDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.updateInfoImg;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.updateInfoRecycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.updateInfoTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The arguments follow the constructor's order, which
      // matches the field order here.
      return new UpdateInfoSheetBinding((ConstraintLayout) rootView, closeButton, doneButton,
          description, image, recycler, title);
    }
    // The message shows the resource name of the id held when the block exited, not the numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
