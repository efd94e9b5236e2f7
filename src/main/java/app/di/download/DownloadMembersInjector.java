/*
 * Static helper that stores the given ThanksInvoicesAdapter in a ThanksFragment's thanksAdapter
 * field.
 */
package app.di.download;

import xd.a_2;

public final class DownloadMembersInjector implements a_2<ThanksFragment> {

  public static void injectThanksAdapter(ThanksFragment instance, ThanksInvoicesAdapter thanksAdapter) {
    instance.thanksAdapter = thanksAdapter;
  }
}
