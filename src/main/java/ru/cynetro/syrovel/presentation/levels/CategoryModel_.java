/*
 * Epoxy model for one category row. The builder writes a Category and an info-click consumer
 * straight into the parent's category and categoryInfoClicks fields, and each of those two setters
 * calls onMutation first. The equality that Epoxy's diffing and hash-based debug checks use
 * compares the category by value but the consumer only by whether it is set.
 */
package ru.cynetro.syrovel.presentation.levels;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import ru.cynetro.syrovel.domain.entities.Category;
import ru.melrano.syrovel.R;

/**
 * Generated-style model for CategoryModel. infoClicks stores into categoryInfoClicks and counts in
 * equals and hashCode only by being set.
 */
public class CategoryModel_ extends CategoryModel implements GeneratedModel<CategoryViewHolder>, CategoryModelBuilder {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CategoryViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CategoryViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public CategoryModel_ category(Category category) {
    onMutation();
    // The category feeds equals and hashCode, so it has to be in place before the model is added.
    this.category = category;
    return this;
  }

  @Override
  public CategoryModel_ infoClicks(Consumer<String> infoClicks) {
    onMutation();
    this.categoryInfoClicks = infoClicks;
    return this;
  }

  @Override
  public CategoryModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_list_level_category;
  }

  @Override
  protected CategoryViewHolder createNewHolder() {
    return new CategoryViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CategoryModel_) || !super.equals(o)) {
      return false;
    }
    CategoryModel_ that = (CategoryModel_) o;
    // A fresh consumer on each build still leaves two rows equal; only a change from set to unset,
    // or back, makes them differ.
    return Objects.equals(category, that.category)
        && (categoryInfoClicks == null) == (that.categoryInfoClicks == null);
  }

  @Override
  public int hashCode() {
    int result = 31 * super.hashCode() + Objects.hashCode(category);
    // With super hash h, category hash c and a consumer set, this yields 31 * (31 * h + c) + 1;
    // without the consumer the last term is 0.
    return 31 * result + (categoryInfoClicks != null ? 1 : 0);
  }

  @Override
  public String toString() {
    return "CategoryModel_{category=" + category + "}" + super.toString();
  }
}
