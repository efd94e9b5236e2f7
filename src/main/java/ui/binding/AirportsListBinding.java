/*
 * Binds an already inflated view that holds a RecyclerView and a title TextView. Only bind is
 * offered, so the caller must inflate or include the layout itself. Each lookup first records its
 * id so that a failed lookup can report which view is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class AirportsListBinding implements ViewBinding {
  private final View root;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  private AirportsListBinding(View root, RecyclerView recyclerView, TextView titleText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static AirportsListBinding bind(View rootView) {
    int id;
    // Any break out of this labeled block leaves id holding the resource of the view that was not
    // found; reaching the return inside means both lookups succeeded.
    missingId: {
      // CHECKSTYLE.OFF: Indentation
                                                          id = R.id.airports_recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.airports_recycler_view);
                if (recyclerView == null) {
                  break missingId;
                }

                                                              id = R.id.airports_title_text_view;
                            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.airports_title_text_view);
                if (titleText == null) {
                  break missingId;
                }

      return new AirportsListBinding(rootView, recyclerView, titleText);
    }
    // CHECKSTYLE.ON: Indentation
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the recorded id into its full package:type/entry name, so the
    // exception text names the child that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
