/*
 * Sets a StorySlidesFragment's adapter field from a given StorySlidesAdapter through one static
 * method.
 */
package app.di.feature;

import members.MembersInjector;

public final class ItemMembersInjector implements MembersInjector<StorySlidesFragment> {
public static void injectHelper(StorySlidesFragment instance, StorySlidesAdapter adapter) {
    instance.adapter = adapter;
  }
}
