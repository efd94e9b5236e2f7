package ru.cynetro.syrovel.presentation.operations.balanceDiffDetails;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.x_2;

import hf.b_2;

import ru.cynetro.syrovel.domain.entities.BalanceDiffDetails;

/**
 * Setters and x0 return this concrete type, so chained calls keep access to every setter.
 */
public class BalanceDiffDetailModel2 extends BalanceDiffDetailModel implements x_2<BalanceDiffViewHolder>, BalanceDiffDetailModelBuilder {

  @Override
  public BalanceDiffDetailModel2 balanceDiffDetails(BalanceDiffDetails balanceDiffDetails) {
    // D0 runs before each field write, in both setters; keep that order when adding a setter.
    D0();
    this.details = balanceDiffDetails;
    return this;
  }

  @Override 
  protected BalanceDiffViewHolder P0() {
    return new BalanceDiffViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BalanceDiffDetailModel2)) return false;
    if (!super.equals(o)) return false;
    BalanceDiffDetailModel2 that = (BalanceDiffDetailModel2) o;
    if (details != null ? !details.equals(that.details) : that.details != null) {
      return false;
    }
    // The subject counts only by whether it is set, so models differing just in subject are equal.
    if ((termsClicksSubject == null) != (that.termsClicksSubject == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void G(BalanceDiffViewHolder holder, int position) {
    L0("The model was changed during the bind call.", position);
  }

  @Override
  public void h0(u_2 epoxyModel, BalanceDiffViewHolder holder, int position) {
    L0("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BalanceDiffDetailModel2 x0(long id) {
    // Overridden only to narrow the return type for chaining.
    super.x0(id);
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
    // A null details hashes to 0, matching equals, where two null details are equal.
    result = 31 * result + (details != null ? details.hashCode() : 0);
    // Must follow equals: only the subject's presence is hashed, never the subject itself.
    result = 31 * result + (termsClicksSubject != null ? 1 : 0);
    return result;
  }

  @Override
  public BalanceDiffDetailModel2 id(Number... ids) {
    super.z0(ids);
    return this;
  }

  @Override
  public void G0(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BalanceDiffViewHolder holder) {
    super.G0(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void k0(n_2 controller) {
    super.k0(controller);
    l0(controller);
  }

  @Override
  public void H0(int visibilityState, BalanceDiffViewHolder holder) {
    super.H0(visibilityState, holder);
  }

  @Override
  public BalanceDiffDetailModel2 termsClicks(b_2<String> termsClicks) {
    D0();
    this.termsClicksSubject = termsClicks;
    return this;
  }

  @Override
  public void K0(BalanceDiffViewHolder holder) {
    super.K0(holder);
  }

  @Override
  protected int q0() {
    return ru.melrano.syrovel.R.layout.balance_diff_details_item;
  }

  @Override
  public String toString() {
    return "BalanceDiffDetailModel_{" +
        "balanceDiffDetails=" + details +
        ", termsClicks=" + termsClicksSubject +
        "}" + super.toString();
  }
}
