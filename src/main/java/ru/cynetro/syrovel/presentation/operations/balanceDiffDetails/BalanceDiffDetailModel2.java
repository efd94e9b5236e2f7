/*
 * Adds Epoxy's generated-model plumbing to the balance-difference row model. The builder setters
 * store the details and the terms-click subject, and each calls onMutation first. equals and
 * hashCode compare the details by value but compare the subject only by whether it is present, so
 * replacing one non-null subject with another does not count as a change. The bind hooks check
 * that no setter has run since the model was added to a controller, first before binding and again
 * after it.
 */
package ru.cynetro.syrovel.presentation.operations.balanceDiffDetails;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import io.reactivex.subjects.PublishSubject;

import ru.cynetro.syrovel.domain.entities.BalanceDiffDetails;

public class BalanceDiffDetailModel2 extends BalanceDiffDetailModel implements GeneratedModel<BalanceDiffViewHolder>, BalanceDiffDetailModelBuilder {

  @Override
  public BalanceDiffDetailModel2 balanceDiffDetails(BalanceDiffDetails balanceDiffDetails) {
    // Runs before the write so that Epoxy can catch a change made after this model was added to a
    // controller.
    onMutation();
    this.balanceDiffDetails = balanceDiffDetails;
    return this;
  }

  @Override 
  protected BalanceDiffViewHolder createNewHolder() {
    return new BalanceDiffViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BalanceDiffDetailModel2)) return false;
    if (!super.equals(o)) return false;
    BalanceDiffDetailModel2 that = (BalanceDiffDetailModel2) o;
    // The details are compared with their own equals, and two nulls count as equal.
    if (balanceDiffDetails != null ? !balanceDiffDetails.equals(that.balanceDiffDetails) : that.balanceDiffDetails != null) {
      return false;
    }
    // Only null-ness is compared, so two models holding different non-null subjects are equal, and
    // diffing will not rebind just because a new subject was passed in.
    if ((termsClicks == null) != (that.termsClicks == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(BalanceDiffViewHolder holder, int position) {
    // Catches a setter called from inside the bind itself, as opposed to one called between add
    // and bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyModel, BalanceDiffViewHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BalanceDiffDetailModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always hash to zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (balanceDiffDetails != null ? balanceDiffDetails.hashCode() : 0);
    // Matches equals: the subject adds 1 when present and 0 when absent, never its own hash.
    result = 31 * result + (termsClicks != null ? 1 : 0);
    return result;
  }

  @Override
  public BalanceDiffDetailModel2 id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BalanceDiffViewHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, which the two bind hooks above later check against.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BalanceDiffViewHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public BalanceDiffDetailModel2 termsClicks(PublishSubject<String> termsClicks) {
    onMutation();
    this.termsClicks = termsClicks;
    return this;
  }

  @Override
  public void unbind(BalanceDiffViewHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated for this row when no other layout is set.
    return ru.melrano.syrovel.R.layout.balance_diff_details_item;
  }

  @Override
  public String toString() {
    // Prints this model's two fields, then appends the base model's string.
    return "BalanceDiffDetailModel_{" +
        "balanceDiffDetails=" + balanceDiffDetails +
        ", termsClicks=" + termsClicks +
        "}" + super.toString();
  }
}
