package charity;

import app.adapters2.CharityFundAdapter;

public final class CharityFundFieldInjector implements xd.a_2<CharityListFragment> {
  /**
   * Injects the adapter field of the fragment.
   */
  public static void injectCallback(CharityListFragment fragment,
      CharityFundAdapter charityListAdapter) {
    // Plain field write with no check, so a null adapter is stored as is.
    fragment.charityListAdapter = charityListAdapter;
  }
}
