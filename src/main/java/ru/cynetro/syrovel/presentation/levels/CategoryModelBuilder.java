package ru.cynetro.syrovel.presentation.levels;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.Category;

/**
 * Builder interface of CategoryModel_, as Epoxy's processor emits it; the Kotlin model builder takes it as
 * its receiver, so the controller's own properties are not shadowed by the model's.
 */
public interface CategoryModelBuilder {
  CategoryModelBuilder id(CharSequence id);

  CategoryModelBuilder category(Category category);

  CategoryModelBuilder infoClicks(Consumer<String> infoClicks);
}
