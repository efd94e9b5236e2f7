/*
 * Epoxy list model that binds a BalanceDiffDetails value and a terms-click subject to the
 * balance_diff_details_item_es layout. Setters call onMutation before writing. addTo,
 * handlePreBind and handlePostBind check that the model's hashCode has not shifted since it was
 * added to a controller, so equals and hashCode decide which field changes Epoxy treats as a real
 * change.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import io.reactivex.subjects.PublishSubject;

import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.BalanceDiffDetails;

public class BalanceDiffDetailESModel_ extends BalanceDiffDetailModel implements GeneratedModel<BalanceDiffDetailHolder>, BalanceDiffDetailESModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder eitherModel, BalanceDiffDetailHolder holder, int position) {
    // Epoxy stores the hashCode when the model is added and compares it here; a mismatch raises an
    // error carrying this message and the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(BalanceDiffDetailHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation runs after the superclass has added the model, recording the state
    // that the bind-time checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(BalanceDiffDetailHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BalanceDiffDetailHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BalanceDiffDetailHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public BalanceDiffDetailESModel_ balanceDiffDetails(BalanceDiffDetails balanceDiffDetails) {
    // onMutation runs before the write, so a change to a model already added to a controller is
    // caught before the field changes.
    onMutation();
    this.balanceDiffDetails = balanceDiffDetails;
    return this;
  }

  @Override
  public BalanceDiffDetailESModel_ termsClicks(PublishSubject<String> termsClicks) {
    onMutation();
    this.termsClicks = termsClicks;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return ru.melrano.syrovel.R.layout.balance_diff_details_item_es;
  }

  @Override
  protected BalanceDiffDetailHolder createNewHolder() {
    return new BalanceDiffDetailHolder();
  }

  @Override
  public BalanceDiffDetailESModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BalanceDiffDetailESModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BalanceDiffDetailESModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BalanceDiffDetailESModel_ that = (BalanceDiffDetailESModel_) o;
    if (balanceDiffDetails != null ? !balanceDiffDetails.equals(that.balanceDiffDetails) : that.balanceDiffDetails != null) {
      return false;
    }
    // Only the presence of the click subject takes part in equality
    return (termsClicks == null) == (that.termsClicks == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() * 31;
    // Mirrors equals: termsClicks adds 1 when present and 0 when null, so swapping one non-null
    // subject for another leaves the hash unchanged and passes the bind checks. The result works
    // out to h·31^6 + d·31 + t; with super hash 0, details hash 2 and a subject set, that is 63.
    // The arithmetic wraps on int overflow.
    return (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
        + (balanceDiffDetails != null ? balanceDiffDetails.hashCode() : 0)) * 31
        + (termsClicks != null ? 1 : 0);
  }

  @Override
  public String toString() {
    return "BalanceDiffDetailESModel_{"
        + "balanceDiffDetails=" + balanceDiffDetails
        + ", termsClicks=" + termsClicks
        + "}"
        + super.toString();
  }
}
