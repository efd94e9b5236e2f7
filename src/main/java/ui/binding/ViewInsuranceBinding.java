/*
 * Binds eight views: three buttons, four text views and a recycler view. Unlike the item bindings,
 * inflate adds the layout's views straight into parent and binds parent itself, so the root held
 * here is the caller's container, typed only as View. bind looks the eight children up in a fixed
 * order beneath that root and throws with the resource name of the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class ViewInsuranceBinding implements ViewBinding {
  /**
   * Typed as View because bind stores whatever view it gets without a cast; after inflate it is
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button addInsuranceButton;

  @NonNull
  public final TextView advantage1TextView;

  @NonNull
  public final TextView advantage2TextView;

  @NonNull
  public final TextView advantage3TextView;

  @NonNull
  public final Button changeInsuranceButton;

  @NonNull
  public final Button deleteInsuranceButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewInsuranceBinding(@NonNull View rootView, @NonNull Button addInsuranceButton,
      @NonNull TextView advantage1TextView, @NonNull TextView advantage2TextView,
      @NonNull TextView advantage3TextView, @NonNull Button changeInsuranceButton,
      @NonNull Button deleteInsuranceButton, @NonNull TextView descriptionTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addInsuranceButton = addInsuranceButton;
    this.advantage1TextView = advantage1TextView;
    this.advantage2TextView = advantage2TextView;
    this.advantage3TextView = advantage3TextView;
    this.changeInsuranceButton = changeInsuranceButton;
    this.deleteInsuranceButton = deleteInsuranceButton;
    this.descriptionTextView = descriptionTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail here with the message "parent" before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to the non-null parent; its return
    // value, parent itself, is not needed since bind is given parent directly.
    inflater.inflate(R.layout.view_insurance, parent);
    // Lookups search every descendant of parent, including views that were there before this call,
    // and the first match for each id is used.
    return bind(parent);
  }

  @NonNull
  public static ViewInsuranceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.add_insurance_button;
      Button addInsuranceButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addInsuranceButton == null) {
        break missingId;
      }

      id = R.id.advantage_1_text_view;
      TextView advantage1TextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advantage1TextView == null) {
        break missingId;
      }

      id = R.id.advantage_2_text_view;
      TextView advantage2TextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advantage2TextView == null) {
        break missingId;
      }

      id = R.id.advantage_3_text_view;
      TextView advantage3TextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advantage3TextView == null) {
        break missingId;
      }

      id = R.id.change_insurance_button;
      Button changeInsuranceButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (changeInsuranceButton == null) {
        break missingId;
      }

      id = R.id.delete_insurance_button;
      Button deleteInsuranceButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteInsuranceButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No root cast is needed here, so only a missing child or a child of the wrong class can
      // make bind fail.
      return new ViewInsuranceBinding(rootView, addInsuranceButton, advantage1TextView,
          advantage2TextView, advantage3TextView, changeInsuranceButton, deleteInsuranceButton,
          descriptionTextView, recyclerView);
    }
    // For example, if every id through description_text_view resolves but recycler_view does not,
    // id holds R.id.recycler_view and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
