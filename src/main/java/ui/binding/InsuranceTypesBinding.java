/*
 * Binds a LinearLayout that holds three insurance-type rows, named maximal, minimal and
 * sufficient, and wraps each row in its own InsuranceTypeBinding. Each row is first found by its
 * container id and then handed to InsuranceTypeBinding.bind. Construction therefore needs two
 * levels of ids: the three container ids here, and the five child ids inside every row.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class InsuranceTypesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each nested binding's getRoot returns the row container found by bind, so that container must
   * be a LinearLayout or the nested cast fails.
   */
  @NonNull
  public final InsuranceTypeBinding maximalInsuranceType;

  @NonNull
  public final InsuranceTypeBinding minimalInsuranceType;

  @NonNull
  public final InsuranceTypeBinding sufficientInsuranceType;

  private InsuranceTypesBinding(@NonNull LinearLayout rootView,
      @NonNull InsuranceTypeBinding maximalInsuranceType,
      @NonNull InsuranceTypeBinding minimalInsuranceType,
      @NonNull InsuranceTypeBinding sufficientInsuranceType) {
    this.rootView = rootView;
    this.maximalInsuranceType = maximalInsuranceType;
    this.minimalInsuranceType = minimalInsuranceType;
    this.sufficientInsuranceType = sufficientInsuranceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceTypesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Rows are found and bound one at a time. The maximal row is fully bound before the minimal
    // row is even looked up, so a failure in an earlier row stops the method before later rows are
    // examined.
    missingId: {
      id = R.id.insurance_type_maximal_layout;
      View maximalInsuranceType = ViewBindings.findChildViewById(rootView, id);
      if (maximalInsuranceType == null) {
        break missingId;
      }
      // A child missing inside the row makes InsuranceTypeBinding.bind throw with that child's id,
      // for example price_text_view, not with this container id. That exception leaves this method
      // before the break path here is reached.
      InsuranceTypeBinding binding_maximalInsuranceType = InsuranceTypeBinding.bind(maximalInsuranceType);

      id = R.id.insurance_type_minimal_layout;
      View minimalInsuranceType = ViewBindings.findChildViewById(rootView, id);
      if (minimalInsuranceType == null) {
        break missingId;
      }
      InsuranceTypeBinding binding_minimalInsuranceType = InsuranceTypeBinding.bind(minimalInsuranceType);

      id = R.id.insurance_type_sufficient_layout;
      View sufficientInsuranceType = ViewBindings.findChildViewById(rootView, id);
      if (sufficientInsuranceType == null) {
        break missingId;
      }
      InsuranceTypeBinding binding_sufficientInsuranceType = InsuranceTypeBinding.bind(sufficientInsuranceType);

      return new InsuranceTypesBinding((LinearLayout) rootView,
          binding_maximalInsuranceType, binding_minimalInsuranceType,
          binding_sufficientInsuranceType);
    }
    // Reached only when one of the three row containers is absent; id then holds that container's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
