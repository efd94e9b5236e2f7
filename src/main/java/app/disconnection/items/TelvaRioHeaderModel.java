/*
 * Describes the header row of the disconnection screen as an Epoxy model holding a title resource
 * id and a description resource id, inflated from the disconnected main header layout. titleRes
 * and descriptionRes call onMutation and then the parent's setters. equals, hashCode and toString
 * read both ids back through the parent's getters. The pre-bind and post-bind hooks check that the
 * model is unchanged since it was added to a controller, so both ids must be set before addTo.
 */
package app.disconnection.items;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ru.melrano.syrovel.R;

public class TelvaRioHeaderModel
    extends TitleDescriptionModel2
    implements GeneratedModel<TitleDescriptionHolder2>, TelvaRioHeaderModelBuilder {

  @Override
  protected TitleDescriptionHolder2 createNewHolder() {
    return new TitleDescriptionHolder2();
  }

  @Override
  public TelvaRioHeaderModel titleRes(int titleRes) {
    onMutation();
    super.setTitleRes(titleRes);
    return this;
  }

  @Override
  public void handlePostBind(TitleDescriptionHolder2 object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TitleDescriptionHolder2 object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TelvaRioHeaderModel)) return false;
    if (!super.equals(o)) return false;
    TelvaRioHeaderModel that = (TelvaRioHeaderModel) o;
    // Resource ids are plain ints, so they are compared by value with != instead of equals.
    if (getTitleRes() != that.getTitleRes()) {
      return false;
    }
    if (getDescriptionRes() != that.getDescriptionRes()) {
      return false;
    }
    return true;
  }

  @Override
  public TelvaRioHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TelvaRioHeaderModel setTitle(CharSequence title) {
    // The title only sets the model id, through the parent's id(CharSequence); equals, hashCode
    // and toString never read it.
    super.id(title);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      TitleDescriptionHolder2 view) {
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
    // Each resource id is added as is after the four zero slots. For example, parent hash 1,
    // titleRes 2 and descriptionRes 3 give 31^4, then 31^5+2, then 31^6+62+3, which is 887503746.
    result = 31 * result + getTitleRes();
    result = 31 * result + getDescriptionRes();
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TitleDescriptionHolder2 view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public TelvaRioHeaderModel descriptionRes(int descriptionRes) {
    onMutation();
    super.setDescriptionRes(descriptionRes);
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public void unbind(TitleDescriptionHolder2 object) {
    super.unbind(object);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_disconnected_main_header;
  }

  @Override
  public String toString() {
    return "TelvaRioHeaderModel_{"
        + "titleRes=" + getTitleRes()
        + ", descriptionRes=" + getDescriptionRes()
        + "}"
        + super.toString();
  }
}
