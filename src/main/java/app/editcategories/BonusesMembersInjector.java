/*
 * Sets an EditCardCategoriesFragment's categoriesAdapter field: the static injectNavigator writes
 * the given BonusCategoryAdapter straight into it.
 */
package app.editcategories;

import members.MembersInjector;

public final class BonusesMembersInjector implements MembersInjector<EditCardCategoriesFragment> {
  public static void injectNavigator(
      EditCardCategoriesFragment instance, BonusCategoryAdapter categoriesAdapter) {
    instance.categoriesAdapter = categoriesAdapter;
  }
}
