/*
 * Stores an Analytics value into the viewModelFactory field of a LanbeZaSortSheet, replacing any
 * previous value.
 */
package lanbeza.filters;

import app.analytics4.Analytics;

import members.MembersInjector;

public final class LanbeZaFieldInjector implements MembersInjector<LanbeZaSortSheet> {
  public static void injectCoreComponent(LanbeZaSortSheet instance, Analytics viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
