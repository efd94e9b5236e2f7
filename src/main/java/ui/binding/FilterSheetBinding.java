/*
 * Wraps an already inflated layout whose root is a ConstraintLayout and gives typed access to 21
 * of its descendants, found by id, plus the root itself. The constructor is private, so the static
 * bind method is the only way to build one. bind looks each view up in a fixed order, and the
 * first id it cannot find ends the search and is named in a NullPointerException. All fields are
 * final, so a binding keeps pointing at the same views for its lifetime and does not follow later
 * changes to the view tree.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ru.melrano.syrovel.R;

public final class FilterSheetBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip arrivalChip;

  /**
   * A Barrier sits at the outermost edge of the views it references, so constraints tied to it
   * move as those views grow or shrink.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final CheckBox dayCheckBox;

  /**
   * A ConstraintLayout Group passes its visibility and elevation on to every view it references,
   * so changing this one field affects all of them together; the same holds for the other three
   * Group fields.
   */
  @NonNull
  public final Group dayFilterGroup;

  @NonNull
  public final TextView dayTimeText;

  @NonNull
  public final Chip departureChip;

  @NonNull
  public final CheckBox eveningCheckBox;

  @NonNull
  public final Group eveningFilterGroup;

  @NonNull
  public final TextView eveningTimeText;

  @NonNull
  public final CheckBox morningCheckBox;

  @NonNull
  public final Group morningFilterGroup;

  @NonNull
  public final TextView morningTimeText;

  @NonNull
  public final CheckBox nightCheckBox;

  @NonNull
  public final Group nightFilterGroup;

  @NonNull
  public final TextView nightTimeText;

  @NonNull
  public final TextView priceDay;

  @NonNull
  public final TextView priceEvening;

  @NonNull
  public final TextView priceMorning;

  @NonNull
  public final TextView priceNight;

  @NonNull
  public final TextView routeText;

  /**
   * Same object as rootView and as getRoot's result; bind takes it from the root itself, because
   * the child lookup never matches the root's own id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private FilterSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Chip arrivalChip,
      @NonNull Barrier barrier, @NonNull ChipGroup chipGroup, @NonNull CheckBox dayCheckBox,
      @NonNull Group dayFilterGroup, @NonNull TextView dayTimeText, @NonNull Chip departureChip,
      @NonNull CheckBox eveningCheckBox, @NonNull Group eveningFilterGroup,
      @NonNull TextView eveningTimeText, @NonNull CheckBox morningCheckBox,
      @NonNull Group morningFilterGroup, @NonNull TextView morningTimeText,
      @NonNull CheckBox nightCheckBox, @NonNull Group nightFilterGroup,
      @NonNull TextView nightTimeText, @NonNull TextView priceDay, @NonNull TextView priceEvening,
      @NonNull TextView priceMorning, @NonNull TextView priceNight, @NonNull TextView routeText,
      @NonNull ConstraintLayout rootLayout) {
    // Only stores references; every check happens in bind before this runs, so nothing here can
    // fail.
    this.rootView = rootView;
    this.arrivalChip = arrivalChip;
    this.barrier = barrier;
    this.chipGroup = chipGroup;
    this.dayCheckBox = dayCheckBox;
    this.dayFilterGroup = dayFilterGroup;
    this.dayTimeText = dayTimeText;
    this.departureChip = departureChip;
    this.eveningCheckBox = eveningCheckBox;
    this.eveningFilterGroup = eveningFilterGroup;
    this.eveningTimeText = eveningTimeText;
    this.morningCheckBox = morningCheckBox;
    this.morningFilterGroup = morningFilterGroup;
    this.morningTimeText = morningTimeText;
    this.nightCheckBox = nightCheckBox;
    this.nightFilterGroup = nightFilterGroup;
    this.nightTimeText = nightTimeText;
    this.priceDay = priceDay;
    this.priceEvening = priceEvening;
    this.priceMorning = priceMorning;
    this.priceNight = priceNight;
    this.routeText = routeText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSheetBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, which the code after the block reports.
    int id;
    // Each lookup assigns id first and breaks out of this block on null, which skips the return
    // and falls through to the throw. For example, if arrival_chip is present but barrier is
    // missing, id equals R.id.barrier when the block ends and the later views are never searched.
    missingId: {
      id = R.id.arrival_chip;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // result is cast to the type of the variable it is assigned to, so a view that has this id
      // but another class fails with ClassCastException instead of the missing-view message.
      Chip arrivalChip = ViewBindings.findChildViewById(rootView, id);
      if (arrivalChip == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.day_check_box;
      CheckBox dayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dayCheckBox == null) {
        break missingId;
      }

      id = R.id.day_filter_group;
      Group dayFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (dayFilterGroup == null) {
        break missingId;
      }

      id = R.id.day_time_text_view;
      TextView dayTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dayTimeText == null) {
        break missingId;
      }

      id = R.id.departure_chip;
      Chip departureChip = ViewBindings.findChildViewById(rootView, id);
      if (departureChip == null) {
        break missingId;
      }

      id = R.id.evening_check_box;
      CheckBox eveningCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (eveningCheckBox == null) {
        break missingId;
      }

      id = R.id.evening_filter_group;
      Group eveningFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (eveningFilterGroup == null) {
        break missingId;
      }

      id = R.id.evening_time_text_view;
      TextView eveningTimeText = ViewBindings.findChildViewById(rootView, id);
      if (eveningTimeText == null) {
        break missingId;
      }

      id = R.id.morning_check_box;
      CheckBox morningCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (morningCheckBox == null) {
        break missingId;
      }

      id = R.id.morning_filter_group;
      Group morningFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (morningFilterGroup == null) {
        break missingId;
      }

      id = R.id.morning_time_text_view;
      TextView morningTimeText = ViewBindings.findChildViewById(rootView, id);
      if (morningTimeText == null) {
        break missingId;
      }

      id = R.id.night_check_box;
      CheckBox nightCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (nightCheckBox == null) {
        break missingId;
      }

      id = R.id.night_filter_group;
      Group nightFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (nightFilterGroup == null) {
        break missingId;
      }

      id = R.id.night_time_text_view;
      TextView nightTimeText = ViewBindings.findChildViewById(rootView, id);
      if (nightTimeText == null) {
        break missingId;
      }

      id = R.id.price_day_text_view;
      TextView priceDay = ViewBindings.findChildViewById(rootView, id);
      if (priceDay == null) {
        break missingId;
      }

      id = R.id.price_evening_text_view;
      TextView priceEvening = ViewBindings.findChildViewById(rootView, id);
      if (priceEvening == null) {
        break missingId;
      }

      id = R.id.price_morning_text_view;
      TextView priceMorning = ViewBindings.findChildViewById(rootView, id);
      if (priceMorning == null) {
        break missingId;
      }

      id = R.id.price_night_text_view;
      TextView priceNight = ViewBindings.findChildViewById(rootView, id);
      if (priceNight == null) {
        break missingId;
      }

      id = R.id.route_text_view;
      TextView routeText = ViewBindings.findChildViewById(rootView, id);
      if (routeText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any class other than ConstraintLayout
      // fails here with ClassCastException even after all 21 children were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The same cast is applied to rootView, so getRoot and rootLayout return one object.
      return new FilterSheetBinding((ConstraintLayout) rootView, arrivalChip, barrier, chipGroup,
          dayCheckBox, dayFilterGroup, dayTimeText, departureChip, eveningCheckBox,
          eveningFilterGroup, eveningTimeText, morningCheckBox, morningFilterGroup, morningTimeText,
          nightCheckBox, nightFilterGroup, nightTimeText, priceDay, priceEvening, priceMorning,
          priceNight, routeText, rootLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, for example one ending in id/route_text_view, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout that lacks any of the 21 ids is caught when the
    // binding is built, not when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
