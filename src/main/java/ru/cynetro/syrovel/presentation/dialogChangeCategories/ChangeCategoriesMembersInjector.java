/*
 * Sets the fragment's controller field directly, so that field must be visible within this
 * package.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories;

import xd.a_2;

public final class ChangeCategoriesMembersInjector implements a_2<ChangeCategoriesFragment> {
  public static void injectController(ChangeCategoriesFragment instance,
      ChangeCategoriesController controller) {
    instance.changeCategoriesController = controller;
  }
}
