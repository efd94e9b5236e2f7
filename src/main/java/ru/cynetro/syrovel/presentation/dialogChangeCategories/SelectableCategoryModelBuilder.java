/*
 * Chainable setters for the selectable category model, each returning the builder. The three
 * boolean setters take plain flags. onCategorySelected takes a Kotlin Function1 from Category to
 * Unit, so a Kotlin lambda can be passed directly.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories;

import kotlin.Unit;

import io.reactivex.functions.Consumer;

import ru.cynetro.syrovel.domain.entities.Category;

import kotlin.jvm.functions.Function1;

public interface SelectableCategoryModelBuilder {
  SelectableCategoryModelBuilder identifier(CharSequence id);

  SelectableCategoryModelBuilder category(Category category);

  SelectableCategoryModelBuilder categoryInfoClicks(Consumer<String> categoryInfoClicks);

  SelectableCategoryModelBuilder blockPurchase(boolean blockPurchase);

  SelectableCategoryModelBuilder changed(boolean changed);

  SelectableCategoryModelBuilder maxSelected(boolean maxSelected);

  SelectableCategoryModelBuilder onCategorySelected(
      Function1<? super Category, Unit> onCategorySelected);
}
