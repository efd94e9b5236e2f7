/*
 * Inflates and binds a bottom sheet whose root is a NestedScrollView. Under it sit an inner
 * ConstraintLayout, an activate button, a close button, a checkbox, title and subtitle texts and
 * an image. inflate adds the view to parent only when asked and then calls bind, which looks up
 * the seven children in a fixed order and returns a binding only if every lookup succeeds.
 * Otherwise the first missing child's id becomes the message of a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.melrano.syrovel.R;

public final class WelcomeGiftSheetBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that type, so callers of getRoot need
   * no cast.
   */
  private final NestedScrollView root;

  public final MaterialButton activateButton;

  public final AppCompatImageButton closeButton;

  public final CheckBox checkBox;

  public final ConstraintLayout content;

  public final TextView subtitleText;

  public final AppCompatTextView titleText;

  public final ImageView image;

  private WelcomeGiftSheetBinding(NestedScrollView root, MaterialButton activateButton,
      AppCompatImageButton closeButton, CheckBox checkBox, ConstraintLayout content,
      TextView subtitleText, AppCompatTextView titleText, ImageView image) {
    this.root = root;
    this.activateButton = activateButton;
    this.closeButton = closeButton;
    this.checkBox = checkBox;
    this.content = content;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.image = image;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  public static WelcomeGiftSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the sheet root; attaching afterwards keeps
    // the return value the same whatever attachToParent is.
    final View root = inflater.inflate(R.layout.bottom_sheet_welcome_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelcomeGiftSheetBinding bind(View rootView) {
    int id;
    missingId: {
      // CHECKSTYLE.OFF: Indentation
                                                        id = R.id.buttonActivate;
                  MaterialButton activateButton = ViewBindings.findChildViewById(rootView, R.id.buttonActivate);
                if (activateButton == null) {
                  break missingId;
                }

                                                          id = R.id.buttonClose;
                        // R.id.buttonClose is the same id the category dialog binding uses; each
                        // binding searches only under its own root, so the shared id does not
                        // clash.
                        AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.buttonClose);
                if (closeButton == null) {
                  break missingId;
                }

                                                          id = R.id.checkBoxWelcome;
                            CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBoxWelcome);
                if (checkBox == null) {
                  break missingId;
                }

                                                          id = R.id.constraintLayoutContent;
                      // The content layout is fetched by its own id rather than by position, so it
                      // need not be a direct child of the scroll view.
                      ConstraintLayout content = ViewBindings.findChildViewById(rootView, R.id.constraintLayoutContent);
                if (content == null) {
                  break missingId;
                }

                                                              id = R.id.textViewDialogSubTitle;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.textViewDialogSubTitle);
                if (subtitleText == null) {
                  break missingId;
                }

                                                              id = R.id.textViewDialogTitle;
                            // Declared as AppCompatTextView, while subtitleText is a plain
                            // TextView. The generic lookup casts to the declared type, so the view
                            // under this id must be an AppCompatTextView or the assignment throws
                            // ClassCastException.
                            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.textViewDialogTitle);
                if (titleText == null) {
                  break missingId;
                }

                                                          id = R.id.welcomeDialogImage;
                            ImageView image = ViewBindings.findChildViewById(rootView, R.id.welcomeDialogImage);
                if (image == null) {
                  break missingId;
                }

      // All seven children are non-null here; a root that is not a NestedScrollView throws
      // ClassCastException at this cast.
      return new WelcomeGiftSheetBinding((NestedScrollView) rootView, activateButton, closeButton,
          checkBox, content, subtitleText, titleText, image);
    }
    // CHECKSTYLE.ON: Indentation
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
