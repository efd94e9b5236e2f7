/*
 * Chainable setters for the header model; each returns the builder, so identifier, group and
 * groupInfoClicks calls can be strung together.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.PartnerGroup;

public interface CategoriesGroupHeaderModelBuilder {
  CategoriesGroupHeaderModelBuilder identifier(CharSequence id);

  CategoriesGroupHeaderModelBuilder group(PartnerGroup group);

  CategoriesGroupHeaderModelBuilder groupInfoClicks(Consumer<String> groupInfoClicks);
}
