/*
 * Gives code typed references to every view of a bonuses panel: two parallel sets of controls, one
 * for miles and one for syrovel, plus shared title and total texts. inflate first inflates the
 * layout into a caller-supplied parent and then calls bind on that parent. bind resolves the view
 * ids one by one in a fixed order. It either builds the binding or throws an error naming the
 * first id it could not find. All fields are final and set once in the private constructor, so a
 * binding exists only after every lookup has succeeded.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import ru.melrano.syrovel.R;

/**
 * Implements ViewBinding, so getRoot returns the view passed to bind. When the binding comes from
 * inflate, that view is the parent container rather than a view inside the layout.
 */
public final class BonusesBinding implements ViewBinding {
  /**
   * Not looked up by id: this is the view handed to bind, and it serves as the search root for all
   * 26 child lookups.
   */
  private final View rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides that whole set.
   */
  public final Group commonContentGroup;

  public final TextView conversionRulesTextView;

  public final TextView howItWorksTextView;

  public final TextView milesBalanceTextView;

  /**
   * A second Group in the miles area, separate from milesContentGroup, so its referenced views can
   * be shown or hidden independently of the rest.
   */
  public final Group milesCheckboxDependentContentGroup;

  public final ConstraintLayout milesConstraintLayout;

  public final Group milesContentGroup;

  public final ImageView milesImageView;

  public final TextView milesRateTextView;

  /**
   * Material Slider, whose float value stays within the slider's valueFrom to valueTo range.
   */
  public final Slider milesSlider;

  public final TextView milesTitleTextView;

  public final TextView milesValueTextView;

  public final TextView syrovelBalanceTextView;

  public final Group syrovelCheckboxDependentContentGroup;

  public final ConstraintLayout syrovelConstraintLayout;

  public final Group syrovelContentGroup;

  public final ImageView syrovelImageView;

  public final TextView syrovelRateTextView;

  public final Slider syrovelSlider;

  public final TextView syrovelTitleTextView;

  public final TextView syrovelValueTextView;

  public final TextView title;

  public final TextView totalPriceTextView;

  public final TextView totalSavingTextView;

  public final CheckBox useMilesCheckBox;

  public final CheckBox useSyrovelCheckBox;

  /**
   * Private, so a binding is created only through bind, and only after every lookup has returned
   * non-null. The parameters follow the same order as the fields.
   */
  private BonusesBinding(View rootView, Group commonContentGroup,
      TextView conversionRulesTextView, TextView howItWorksTextView,
      TextView milesBalanceTextView,
      Group milesCheckboxDependentContentGroup,
      ConstraintLayout milesConstraintLayout, Group milesContentGroup,
      ImageView milesImageView, TextView milesRateTextView,
      Slider milesSlider, TextView milesTitleTextView,
      TextView milesValueTextView, TextView syrovelBalanceTextView,
      Group syrovelCheckboxDependentContentGroup,
      ConstraintLayout syrovelConstraintLayout, Group syrovelContentGroup,
      ImageView syrovelImageView, TextView syrovelRateTextView,
      Slider syrovelSlider, TextView syrovelTitleTextView,
      TextView syrovelValueTextView, TextView title,
      TextView totalPriceTextView, TextView totalSavingTextView,
      CheckBox useMilesCheckBox, CheckBox useSyrovelCheckBox) {
    this.rootView = rootView;
    this.commonContentGroup = commonContentGroup;
    this.conversionRulesTextView = conversionRulesTextView;
    this.howItWorksTextView = howItWorksTextView;
    this.milesBalanceTextView = milesBalanceTextView;
    this.milesCheckboxDependentContentGroup = milesCheckboxDependentContentGroup;
    this.milesConstraintLayout = milesConstraintLayout;
    this.milesContentGroup = milesContentGroup;
    this.milesImageView = milesImageView;
    this.milesRateTextView = milesRateTextView;
    this.milesSlider = milesSlider;
    this.milesTitleTextView = milesTitleTextView;
    this.milesValueTextView = milesValueTextView;
    this.syrovelBalanceTextView = syrovelBalanceTextView;
    this.syrovelCheckboxDependentContentGroup = syrovelCheckboxDependentContentGroup;
    this.syrovelConstraintLayout = syrovelConstraintLayout;
    this.syrovelContentGroup = syrovelContentGroup;
    this.syrovelImageView = syrovelImageView;
    this.syrovelRateTextView = syrovelRateTextView;
    this.syrovelSlider = syrovelSlider;
    this.syrovelTitleTextView = syrovelTitleTextView;
    this.syrovelValueTextView = syrovelValueTextView;
    this.title = title;
    this.totalPriceTextView = totalPriceTextView;
    this.totalSavingTextView = totalSavingTextView;
    this.useMilesCheckBox = useMilesCheckBox;
    this.useSyrovelCheckBox = useSyrovelCheckBox;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The labeled block missingId lets a failed lookup jump past the constructor call straight to
   * the error path. At that point id still holds the id that failed. Because the order is fixed,
   * only the first absent view in that order is reported when several are missing. A view of the
   * wrong type fails at its cast with a ClassCastException instead.
   */
  public static BonusesBinding bind(View rootView) {
    // Declared outside the block so the error path below can read the last id tried.
    int id;
    missingId: {
      id = R.id.common_content_group;
      // findChildViewById returns null when no view with this id is found, and that null is what
      // triggers the break.
      Group commonContentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (commonContentGroup == null) {
        break missingId;
      }

      id = R.id.conversion_rules_text_view;
      TextView conversionRulesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conversionRulesTextView == null) {
        break missingId;
      }

      id = R.id.how_it_works_text_view;
      TextView howItWorksTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (howItWorksTextView == null) {
        break missingId;
      }

      id = R.id.miles_balance_text_view;
      TextView milesBalanceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (milesBalanceTextView == null) {
        break missingId;
      }

      id = R.id.miles_checkbox_dependent_content_group;
      Group milesCheckboxDependentContentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (milesCheckboxDependentContentGroup == null) {
        break missingId;
      }

      id = R.id.miles_constraint_layout;
      ConstraintLayout milesConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (milesConstraintLayout == null) {
        break missingId;
      }

      id = R.id.miles_content_group;
      Group milesContentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (milesContentGroup == null) {
        break missingId;
      }

      id = R.id.miles_image_view;
      ImageView milesImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (milesImageView == null) {
        break missingId;
      }

      id = R.id.miles_rate_text_view;
      TextView milesRateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (milesRateTextView == null) {
        break missingId;
      }

      id = R.id.miles_slider;
      Slider milesSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (milesSlider == null) {
        break missingId;
      }

      id = R.id.miles_title_text_view;
      TextView milesTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (milesTitleTextView == null) {
        break missingId;
      }

      id = R.id.miles_value_text_view;
      TextView milesValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (milesValueTextView == null) {
        break missingId;
      }

      id = R.id.syrovel_balance_text_view;
      TextView syrovelBalanceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syrovelBalanceTextView == null) {
        break missingId;
      }

      id = R.id.syrovel_checkbox_dependent_content_group;
      Group syrovelCheckboxDependentContentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (syrovelCheckboxDependentContentGroup == null) {
        break missingId;
      }

      id = R.id.syrovel_constraint_layout;
      ConstraintLayout syrovelConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (syrovelConstraintLayout == null) {
        break missingId;
      }

      id = R.id.syrovel_content_group;
      Group syrovelContentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (syrovelContentGroup == null) {
        break missingId;
      }

      id = R.id.syrovel_image_view;
      ImageView syrovelImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (syrovelImageView == null) {
        break missingId;
      }

      id = R.id.syrovel_rate_text_view;
      TextView syrovelRateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syrovelRateTextView == null) {
        break missingId;
      }

      id = R.id.syrovel_slider;
      Slider syrovelSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (syrovelSlider == null) {
        break missingId;
      }

      id = R.id.syrovel_title_text_view;
      TextView syrovelTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syrovelTitleTextView == null) {
        break missingId;
      }

      id = R.id.syrovel_value_text_view;
      TextView syrovelValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syrovelValueTextView == null) {
        break missingId;
      }

      // The title id comes from ru.alneria.sdk.R rather than the app's R, so the layout's title view
      // must carry that constant.
      id = ru.melrano.syrovel.R.id.title;
      // The fully qualified R written on the line above is the same class as the imported R. So
      // title is resolved the same way as every other id here.
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_price_text_view;
      TextView totalPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTextView == null) {
        break missingId;
      }

      id = R.id.total_saving_text_view;
      TextView totalSavingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalSavingTextView == null) {
        break missingId;
      }

      id = R.id.use_miles_check_box;
      CheckBox useMilesCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (useMilesCheckBox == null) {
        break missingId;
      }

      id = R.id.use_syrovel_check_box;
      CheckBox useSyrovelCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (useSyrovelCheckBox == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found their view; the arguments must stay in the
      // constructor's parameter order.
      return new BonusesBinding(rootView, commonContentGroup, conversionRulesTextView,
          howItWorksTextView, milesBalanceTextView, milesCheckboxDependentContentGroup,
          milesConstraintLayout, milesContentGroup, milesImageView, milesRateTextView, milesSlider,
          milesTitleTextView, milesValueTextView, syrovelBalanceTextView,
          syrovelCheckboxDependentContentGroup, syrovelConstraintLayout, syrovelContentGroup,
          syrovelImageView, syrovelRateTextView, syrovelSlider, syrovelTitleTextView,
          syrovelValueTextView, title, totalPriceTextView, totalSavingTextView, useMilesCheckBox,
          useSyrovelCheckBox);
    }
    // Turns the numeric id into a readable name, for example "ru.melrano.syrovel:id/miles_slider"
    // when the slider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that catch by type must catch
    // that class. getResourceName itself throws Resources.NotFoundException if the id is unknown
    // to the resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Takes no attachToParent flag: the two-argument inflate always attaches the new content to a
   * non-null parent and returns that parent. Binding the parent therefore makes it the root.
   */
  public static BonusesBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Rejected before inflating. With a null parent, the two-argument inflate would not attach
    // anything, and bind would have no container to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, which then serves as the root.
    inflater.inflate(R.layout.view_bonuses, parent);
    // Must come after inflate. If bind ran first on an empty parent, the first lookup would fail
    // and the error would name common_content_group.
    return bind(parent);
  }
}
