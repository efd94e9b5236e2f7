/*
 * Epoxy list model for a selectable bonus category row, built on BaseCategoryItem and bound to a
 * CategoryViewHolder. Builder setters call onMutation before storing and return this for chaining.
 * equals and hashCode cover the category by value, three inherited flags, and both handlers only
 * by presence. Under debug validation the hash taken at add time is compared again before and
 * after binding.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.Category;
import ru.cynetro.syrovel.presentation.levels.CategoryViewHolder;

import kotlin.jvm.functions.Function1;

/**
 * An Epoxy model for a selectable bonus category item.
 */
public class SelectableCategoryModel extends BaseCategoryItem     implements GeneratedModel<CategoryViewHolder>, SelectableCategoryModelBuilder {
  @Override
  protected CategoryViewHolder createNewHolder() {
    return new CategoryViewHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Once super.addTo has handed the model to the controller, this records the hash that the bind
    // checks below compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CategoryViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CategoryViewHolder object, int position) {
    // Under debug validation this throws if the bind call itself changed any field that hashCode
    // counts.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(CategoryViewHolder object) {
    super.unbind(object);
  }

  @Override
  public SelectableCategoryModel category(Category category) {
    onMutation();
    this.category = category;
    return this;
  }

  @Override
  public SelectableCategoryModel categoryInfoClicks(Consumer<String> categoryInfoClicks) {
    onMutation();
    this.categoryInfoClicks = categoryInfoClicks;
    return this;
  }

  @Override
  public SelectableCategoryModel blockPurchase(boolean blockPurchase) {
    onMutation();
    // Stored as the parent's inverse-selection flag, which equals and hashCode read back through
    // getInverseSelection.
    super.setInverseSelection(blockPurchase);
    return this;
  }

  @Override
  public SelectableCategoryModel changed(boolean changed) {
    onMutation();
    // This writes the partners-blocked flag in BaseCategoryItem; the model has no field named
    // changed.
    super.setPartnersBlocked(changed);
    return this;
  }

  @Override
  public SelectableCategoryModel maxSelected(boolean maxSelected) {
    onMutation();
    // This becomes the linked-to-card flag that getLinkedToCard returns.
    super.setLinkedToCard(maxSelected);
    return this;
  }

  @Override
  public SelectableCategoryModel onCategorySelected(
      Function1<? super Category, Unit> onCategorySelected) {
    onMutation();
    // The Kotlin function is kept in selectButtonClicks; it takes a Category and returns Unit.
    this.selectButtonClicks = onCategorySelected;
    return this;
  }

  @Override
  public SelectableCategoryModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SelectableCategoryModel identifier(CharSequence id) {
    // Passes the CharSequence id to Epoxy's id and returns this model type, so the chain keeps the
    // builder methods.
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, CategoryViewHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CategoryViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectableCategoryModel)) return false;
    if (!super.equals(o)) return false;
    SelectableCategoryModel that = (SelectableCategoryModel) o;
    if (getInverseSelection() != that.getInverseSelection()) {
      return false;
    }
    // Both handlers count only by whether they are set, so swapping one non-null handler for
    // another leaves the models equal.
    if ((selectButtonClicks == null) != (that.selectButtonClicks == null)) {
      return false;
    }
    if (getPartnersBlocked() != that.getPartnersBlocked()) {
      return false;
    }
    if (getLinkedToCard() != that.getLinkedToCard()) {
      return false;
    }
    // Null-safe comparison: two null categories are equal, but a null category never equals a set
    // one.
    if (category != null ? !category.equals(that.category) : that.category != null) {
      return false;
    }
    if ((categoryInfoClicks == null) != (that.categoryInfoClicks == null)) {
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
    result = 31 * result + (getInverseSelection() ? 1 : 0);
    result = 31 * result + (selectButtonClicks != null ? 1 : 0);
    result = 31 * result + (getPartnersBlocked() ? 1 : 0);
    result = 31 * result + (getLinkedToCard() ? 1 : 0);
    result = 31 * result + (category != null ? category.hashCode() : 0);
    // Example: if only the inverse-selection flag is set and every other term is zero, the result
    // is super.hashCode() times 31 to the tenth power plus 31 to the fifth, in wrapping int
    // arithmetic.
    result = 31 * result + (categoryInfoClicks != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectableCategoryModel_{" +
        "changed=" + getInverseSelection() +
        ", blockPurchase=" + getPartnersBlocked() +
        ", maxSelected=" + getLinkedToCard() +
        ", category=" + category +
        ", categoryInfoClicks=" + categoryInfoClicks +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return ru.melrano.syrovel.R.layout.item_list_selectable_bonus_category;
  }
}
