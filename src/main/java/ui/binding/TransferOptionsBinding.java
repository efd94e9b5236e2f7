/*
 * Gives typed access to a block of transfer filter controls: six check boxes, a price text view
 * for each option, a title and a divider. Unlike a root typed as a layout class, the root here is
 * kept as a plain View and never cast, so bind accepts any view that holds these children. bind
 * looks each child up by id in a fixed order and builds the instance through the private
 * constructor only when all are found, otherwise throwing with the name of the first missing id.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.melrano.syrovel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransferOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each check box has a price text field with a matching name part, but the two are looked up
   * independently and this class sets no listener, state or text on either.
   */
  @NonNull
  public final CheckBox dayInCityCheckBox;

  @NonNull
  public final CheckBox noAirportChangeCheckBox;

  @NonNull
  public final CheckBox noNightTransfersCheckBox;

  @NonNull
  public final CheckBox noTransfersCheckBox;

  @NonNull
  public final CheckBox oneTransferCheckBox;

  @NonNull
  public final TextView priceDayInCityText;

  @NonNull
  public final TextView priceNoAirportChangeText;

  @NonNull
  public final TextView priceNoNightTransfersText;

  @NonNull
  public final TextView priceNoTransfersText;

  @NonNull
  public final TextView priceOneTransferText;

  @NonNull
  public final TextView priceTwoOrMoreTransfersText;

  /**
   * Plain View lookup, so any view class carrying transfers_divider passes.
   */
  @NonNull
  public final View transfersDivider;

  @NonNull
  public final TextView transfersTitleText;

  @NonNull
  public final CheckBox twoOrMoreTransfersCheckBox;

  private TransferOptionsBinding(@NonNull View rootView, @NonNull CheckBox dayInCityCheckBox,
      @NonNull CheckBox noAirportChangeCheckBox, @NonNull CheckBox noNightTransfersCheckBox,
      @NonNull CheckBox noTransfersCheckBox, @NonNull CheckBox oneTransferCheckBox,
      @NonNull TextView priceDayInCityText, @NonNull TextView priceNoAirportChangeText,
      @NonNull TextView priceNoNightTransfersText, @NonNull TextView priceNoTransfersText,
      @NonNull TextView priceOneTransferText, @NonNull TextView priceTwoOrMoreTransfersText,
      @NonNull View transfersDivider, @NonNull TextView transfersTitleText,
      @NonNull CheckBox twoOrMoreTransfersCheckBox) {
    this.rootView = rootView;
    this.dayInCityCheckBox = dayInCityCheckBox;
    this.noAirportChangeCheckBox = noAirportChangeCheckBox;
    this.noNightTransfersCheckBox = noNightTransfersCheckBox;
    this.noTransfersCheckBox = noTransfersCheckBox;
    this.oneTransferCheckBox = oneTransferCheckBox;
    this.priceDayInCityText = priceDayInCityText;
    this.priceNoAirportChangeText = priceNoAirportChangeText;
    this.priceNoNightTransfersText = priceNoNightTransfersText;
    this.priceNoTransfersText = priceNoTransfersText;
    this.priceOneTransferText = priceOneTransferText;
    this.priceTwoOrMoreTransfersText = priceTwoOrMoreTransfersText;
    this.transfersDivider = transfersDivider;
    this.transfersTitleText = transfersTitleText;
    this.twoOrMoreTransfersCheckBox = twoOrMoreTransfersCheckBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.day_in_city_check_box;
      CheckBox dayInCityCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dayInCityCheckBox == null) {
        break missingId;
      }

      id = R.id.no_airport_change_check_box;
      CheckBox noAirportChangeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noAirportChangeCheckBox == null) {
        break missingId;
      }

      id = R.id.no_night_transfers_check_box;
      CheckBox noNightTransfersCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noNightTransfersCheckBox == null) {
        break missingId;
      }

      id = R.id.no_transfers_check_box;
      CheckBox noTransfersCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noTransfersCheckBox == null) {
        break missingId;
      }

      id = R.id.one_transfer_check_box;
      CheckBox oneTransferCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (oneTransferCheckBox == null) {
        break missingId;
      }

      id = R.id.price_day_in_city_text_view;
      TextView priceDayInCityText = ViewBindings.findChildViewById(rootView, id);
      if (priceDayInCityText == null) {
        break missingId;
      }

      id = R.id.price_no_airport_change_text_view;
      TextView priceNoAirportChangeText = ViewBindings.findChildViewById(rootView, id);
      if (priceNoAirportChangeText == null) {
        break missingId;
      }

      id = R.id.price_no_night_transfers_text_view;
      TextView priceNoNightTransfersText = ViewBindings.findChildViewById(rootView, id);
      if (priceNoNightTransfersText == null) {
        break missingId;
      }

      id = R.id.price_no_transfers_text_view;
      TextView priceNoTransfersText = ViewBindings.findChildViewById(rootView, id);
      if (priceNoTransfersText == null) {
        break missingId;
      }

      id = R.id.price_one_transfer_text_view;
      TextView priceOneTransferText = ViewBindings.findChildViewById(rootView, id);
      if (priceOneTransferText == null) {
        break missingId;
      }

      // The id spelling here differs from the field name, so a layout must use the id exactly as
      // written in this line for the lookup to succeed.
      id = R.id.price_two_ore_more_transfers_text_view;
      TextView priceTwoOrMoreTransfersText = ViewBindings.findChildViewById(rootView, id);
      if (priceTwoOrMoreTransfersText == null) {
        break missingId;
      }

      id = R.id.transfers_divider;
      View transfersDivider = ViewBindings.findChildViewById(rootView, id);
      if (transfersDivider == null) {
        break missingId;
      }

      id = R.id.transfers_title_text_view;
      TextView transfersTitleText = ViewBindings.findChildViewById(rootView, id);
      if (transfersTitleText == null) {
        break missingId;
      }

      // Checked last although it is the sixth check box; the order affects only which id is
      // reported when several are missing.
      id = R.id.two_ore_more_transfers_check_box;
      CheckBox twoOrMoreTransfersCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (twoOrMoreTransfersCheckBox == null) {
        break missingId;
      }

      // The root is passed on without any cast, so once all lookups succeed no ClassCastException
      // can arise for it.
      return new TransferOptionsBinding(rootView, dayInCityCheckBox, noAirportChangeCheckBox,
          noNightTransfersCheckBox, noTransfersCheckBox, oneTransferCheckBox, priceDayInCityText,
          priceNoAirportChangeText, priceNoNightTransfersText, priceNoTransfersText,
          priceOneTransferText, priceTwoOrMoreTransfersText, transfersDivider, transfersTitleText,
          twoOrMoreTransfersCheckBox);
    }
    // id holds the identifier of the first failed lookup; for example, a missing title leaves id
    // at R.id.transfers_title_text_view, and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
