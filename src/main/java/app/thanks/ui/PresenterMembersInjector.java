/*
 * Static setter that stores the given ThanksAdapter in the fragment's thanksAdapter field.
 */
package app.thanks.ui;

import xd.a_2;

public final class PresenterMembersInjector implements a_2<ThanksFragment> {
  
  public static void injectValue(ThanksFragment instance, ThanksAdapter value) {
    instance.thanksAdapter = value;
  }
}
