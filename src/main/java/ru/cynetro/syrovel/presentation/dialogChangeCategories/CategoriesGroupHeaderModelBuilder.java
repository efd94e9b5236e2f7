package ru.cynetro.syrovel.presentation.dialogChangeCategories;

import oe.e_2;

import ru.cynetro.syrovel.domain.entities.PartnerGroup;

/**
 * Every setter returns the builder, so calls can be chained in any order.
 */
public interface CategoriesGroupHeaderModelBuilder {
  CategoriesGroupHeaderModelBuilder identifier(CharSequence id);

  CategoriesGroupHeaderModelBuilder group(PartnerGroup group);

  CategoriesGroupHeaderModelBuilder groupInfoClicks(e_2<String> groupInfoClicks);
}
