/*
 * Declares the injector for ReverseAboutBonusSheet; its nested Builder serves as the
 * AndroidInjector.Factory for that sheet type.
 */
package app.di3;

import app.di.base.ReverseAboutBonusSheet;
import dagger.android.AndroidInjector;

public interface ReverseAboutBonusSheetSubcomponent extends AndroidInjector<ReverseAboutBonusSheet> {
  interface Builder extends AndroidInjector.Factory<ReverseAboutBonusSheet> {
  }
}
