/*
 * Static setters that put four list adapters into a BonusesFragment by writing its fields
 * directly, so those fields must be reachable from this package. Each call overwrites whatever
 * adapter was stored before.
 */
package app.bonus.di;

import bonuses.BonusCardWithErrorAdapter;
import bonuses.CategoryListAdapter;
import bonuses.PackageListAdapter;
import bonuses.SberCardAdapter;

import members.MembersInjector;

public final class DisconnectionMembersInjector implements MembersInjector<BonusesFragment> {
  public static void injectCardAdapter(BonusesFragment instance, BonusCardWithErrorAdapter cardAdapter) {
    instance.cardAdapter = cardAdapter;
  }

  public static void injectLevelCategoriesAdapter(BonusesFragment instance,
      CategoryListAdapter levelCategoriesAdapter) {
    instance.levelCategoriesAdapter = levelCategoriesAdapter;
  }

  public static void injectPackageAdapter(BonusesFragment instance, PackageListAdapter packageAdapter) {
    instance.packageAdapter = packageAdapter;
  }

  public static void injectBankCardAdapter(BonusesFragment instance, SberCardAdapter sberCardAdapter) {
    // No null check is made, so passing null simply clears the field.
    instance.sberCardAdapter = sberCardAdapter;
  }
}
