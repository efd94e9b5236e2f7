/*
 * Describes one discount row for an Epoxy list: the chainable setters store a Discount and a click
 * Consumer, and equals and hashCode compare those two values on top of the parent's. The row is
 * inflated from the disconnection discount layout. Setters that change bound data call onMutation
 * first. The pre-bind and post-bind hooks check that the model was not changed after it was added
 * to a controller, so both values have to be set before the model is added.
 */
package app.disconnection.items;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.Discount;
import ru.melrano.syrovel.R;

public class TelvaRioDiscountModel
    extends DiscountModel
    implements GeneratedModel<DiscountHolder>, DiscountModelBuilder {

  @Override
  protected DiscountHolder createNewHolder() {
    return new DiscountHolder();
  }

  @Override
  public TelvaRioDiscountModel addDiscount(Discount discount) {
    // onMutation runs before the field changes, so Epoxy can reject a change to a model that is
    // already added to a controller.
    onMutation();
    this.discount = discount;
    return this;
  }

  @Override
  public void handlePostBind(DiscountHolder object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DiscountHolder object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TelvaRioDiscountModel)) return false;
    if (!super.equals(o)) return false;
    TelvaRioDiscountModel that = (TelvaRioDiscountModel) o;
    // Two null discounts count as equal, but a null against a non-null does not. itemClicks
    // follows the same rule, and a Consumer without its own equals is compared by identity.
    if (discount != null ? !discount.equals(that.discount) : that.discount != null) {
      return false;
    }
    if (itemClicks != null ? !itemClicks.equals(that.itemClicks) : that.itemClicks != null) {
      return false;
    }
    return true;
  }

  @Override
  public TelvaRioDiscountModel setDiscountId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TelvaRioDiscountModel setOnDiscountClick(Consumer<String> consumer) {
    onMutation();
    itemClicks = consumer;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      DiscountHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always hash as zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // Null fields add 0. For example, with discount null and itemClicks hashing to h, the last two
    // steps give 31*(31*r)+h, where r is the result after the zero slots.
    result = 31 * result + (discount != null ? discount.hashCode() : 0);
    result = 31 * result + (itemClicks != null ? itemClicks.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DiscountHolder view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void unbind(DiscountHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_disconnection_main_discount;
  }

  @Override
  public String toString() {
    return "TelvaRioDiscountModel_{"
        + "discount=" + discount
        + ", itemClicks=" + itemClicks
        + "}"
        + super.toString();
  }

  @Override
  public EpoxyModel id(long id) {
    // id(long) is routed through setDiscountId, so both ways of setting the id behave the same.
    return setDiscountId(id);
  }
}
