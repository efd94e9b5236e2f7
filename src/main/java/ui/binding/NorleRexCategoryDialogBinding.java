/*
 * Inflates and binds a dialog layout rooted in a ConstraintLayout with close and done buttons, a
 * RecyclerView, two Guideline views and a title. inflate creates the view unattached and then, if
 * asked, adds it to parent itself, so bind always receives the inflated root rather than the
 * parent. bind looks up the six children in order and either returns a binding that holds all of
 * them or throws, naming the first one it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.melrano.syrovel.R;

public final class NorleRexCategoryDialogBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageButton closeButton;

  public final MaterialButton doneButton;

  public final RecyclerView recyclerView;

  public final Guideline leftBorder;

  public final Guideline rightBorder;

  public final AppCompatTextView title;

  private NorleRexCategoryDialogBinding(ConstraintLayout root,
      AppCompatImageButton closeButton, MaterialButton doneButton, RecyclerView recyclerView,
      Guideline leftBorder, Guideline rightBorder, AppCompatTextView title) {
    this.root = root;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.recyclerView = recyclerView;
    this.leftBorder = leftBorder;
    this.rightBorder = rightBorder;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static NorleRexCategoryDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, while parent is still used to
    // build layout parameters.
    final View root = inflater.inflate(R.layout.dialog_my_priv_view_cat, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NorleRexCategoryDialogBinding bind(View rootView) {
    int id;
    // id is reassigned just before each lookup. A break leaves it on the view that came back null,
    // for example buttonDone when buttonClose was found but buttonDone was not.
    missingId: {
      // CHECKSTYLE.OFF: Indentation
                                                        id = R.id.buttonClose;
                        AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.buttonClose);
                if (closeButton == null) {
                  break missingId;
                }

                                                          id = R.id.buttonDone;
                  MaterialButton doneButton = ViewBindings.findChildViewById(rootView, R.id.buttonDone);
                if (doneButton == null) {
                  break missingId;
                }

                                                          id = R.id.detailsRecyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.detailsRecyclerView);
                if (recyclerView == null) {
                  break missingId;
                }

                                                          id = R.id.leftBorder;
                          // A Guideline is looked up like any other child and must be present; a
                          // layout lacking either border fails the binding.
                          Guideline leftBorder = ViewBindings.findChildViewById(rootView, R.id.leftBorder);
                if (leftBorder == null) {
                  break missingId;
                }

                                                          id = R.id.rightBorder;
                          Guideline rightBorder = ViewBindings.findChildViewById(rootView, R.id.rightBorder);
                if (rightBorder == null) {
                  break missingId;
                }

                                                              // title uses ru.melrano.syrovel.R.id.title, not an app id.
                                                              // The layout's title view must carry that id.
                                                              id = ru.melrano.syrovel.R.id.title;
                  // ru.melrano.syrovel.R is the same class imported above, so this is the same id
                  // that R.id.title would give.
                  AppCompatTextView title = ViewBindings.findChildViewById(rootView, ru.melrano.syrovel.R.id.title);
                if (title == null) {
                  break missingId;
                }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // and it runs only after all lookups have succeeded.
      return new NorleRexCategoryDialogBinding((ConstraintLayout) rootView, closeButton, doneButton,
          recyclerView, leftBorder, rightBorder, title);
    }
    // CHECKSTYLE.ON: Indentation
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
