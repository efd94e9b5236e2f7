/*
 * Epoxy list model for a categories group header that holds a PartnerGroup and a Consumer for info
 * clicks, on top of PartnerGroupModel. Builder setters call onMutation before storing and return
 * this for chaining. equals and hashCode compare the group by value but the listener only by
 * whether it is set. Under Epoxy debug validation the hash taken at add time is checked again
 * around binding, so fields must not change after addTo.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.PartnerGroup;
import ru.melrano.syrovel.R;

/**
 * An Epoxy model for a categories group header item.
 */
public class CategoriesGroupHeaderModel extends PartnerGroupModel     implements GeneratedModel<GroupViewHolder>,
    CategoriesGroupHeaderModelBuilder {
  @Override
  protected GroupViewHolder createNewHolder() {
    return new GroupViewHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Once super.addTo has handed the model to the controller, this records the model's hash for
    // the debug checks in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, GroupViewHolder object, int position) {
    // Under debug validation this throws if the current hash differs from the one recorded at add
    // time, which catches edits made between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(GroupViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(GroupViewHolder object) {
    super.unbind(object);
  }

  @Override
  public CategoriesGroupHeaderModel group(PartnerGroup group) {
    // onMutation runs before the store, so Epoxy's debug validation flags a change to a model that
    // was already added.
    onMutation();
    this.group = group;
    return this;
  }

  @Override
  public CategoriesGroupHeaderModel groupInfoClicks(Consumer<String> groupInfoClicks) {
    onMutation();
    this.groupInfoClicks = groupInfoClicks;
    return this;
  }

  @Override
  public CategoriesGroupHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CategoriesGroupHeaderModel identifier(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, GroupViewHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GroupViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CategoriesGroupHeaderModel)) return false;
    if (!super.equals(o)) return false;
    CategoriesGroupHeaderModel that = (CategoriesGroupHeaderModel) o;
    // Null-safe value comparison: two null groups match, but a null group never matches a set one.
    if (group != null ? !group.equals(that.group) : that.group != null) {
      return false;
    }
    // The listener counts only by presence, so replacing one non-null handler with another does
    // not make the models differ.
    if ((groupInfoClicks == null) != (that.groupInfoClicks == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four slots that always contribute zero
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (group != null ? group.hashCode() : 0);
    // Example: with group null and a handler set, the result is super.hashCode() times 31 to the
    // sixth power plus 1, wrapping on int overflow.
    result = 31 * result + (groupInfoClicks != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CategoriesGroupHeaderModel_{" +
        "group=" + group +
        ", groupInfoClicks=" + groupInfoClicks +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_list_categories_group_header;
  }
}
