/*
 * Binds an already inflated sorting section of two radio buttons, a divider, a title and the
 * RadioGroup, found by id in a fixed order. Only bind is provided, and the root is kept as a plain
 * View, so any root type is accepted. A missing child stops the lookup chain, and its id is
 * reported through a NullPointerException.
 */
package ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class SortingBinding implements ViewBinding {
  private final View root;

  public final RadioButton byCostButton;

  public final RadioButton byDurationButton;

  public final View divider;

  public final TextView titleText;

  public final RadioGroup sortingGroup;

  private SortingBinding(View root, RadioButton byCostButton, RadioButton byDurationButton,
      View divider, TextView titleText, RadioGroup sortingGroup) {
    this.root = root;
    this.byCostButton = byCostButton;
    this.byDurationButton = byDurationButton;
    this.divider = divider;
    this.titleText = titleText;
    this.sortingGroup = sortingGroup;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static SortingBinding bind(View rootView) {
    int id;
    missingId: {
      // CHECKSTYLE.OFF: Indentation
                                                          id = R.id.by_cost_radio_button;
                   // The buttons are looked up from rootView directly, not through sortingGroup,
                   // so they are found wherever they sit under the root.
                   RadioButton byCostButton = ViewBindings.findChildViewById(rootView, R.id.by_cost_radio_button);
                if (byCostButton == null) {
                  break missingId;
                }

                                                              id = R.id.by_duration_radio_button;
                 RadioButton byDurationButton = ViewBindings.findChildViewById(rootView, R.id.by_duration_radio_button);
                if (byDurationButton == null) {
                  break missingId;
                }

                                                              id = R.id.sorting_divider;
                          View divider = ViewBindings.findChildViewById(rootView, R.id.sorting_divider);
                if (divider == null) {
                  break missingId;
                }

                                                              id = R.id.sorting_title_text_view;
                            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.sorting_title_text_view);
                if (titleText == null) {
                  break missingId;
                }

                                                              id = R.id.sorting_type_radio_group;
                           // The group is checked last; a layout lacking only the group still runs
                           // the four earlier lookups before failing here.
                           RadioGroup sortingGroup = ViewBindings.findChildViewById(rootView, R.id.sorting_type_radio_group);
                if (sortingGroup == null) {
                  break missingId;
                }

      return new SortingBinding(rootView, byCostButton, byDurationButton, divider, titleText,
          sortingGroup);
    }
    // CHECKSTYLE.ON: Indentation
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if sorting_divider is absent, id stays set to it after both button lookups
    // pass, and the message reports that divider's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
