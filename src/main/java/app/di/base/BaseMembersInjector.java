/*
 * Provides a static hook that stores the given AboutBonusAdapter in a ReverseAboutBonusSheet's
 * reverseAboutBonusAdapter field.
 */
package app.di.base;

import xd.a_2;

import app.reverse.AboutBonusAdapter;

public final class BaseMembersInjector implements a_2<ReverseAboutBonusSheet> {
  public static void injectPresenter(ReverseAboutBonusSheet instance, AboutBonusAdapter presenter) {
    instance.reverseAboutBonusAdapter = presenter;
  }
}
