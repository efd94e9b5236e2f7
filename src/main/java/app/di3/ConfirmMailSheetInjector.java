/*
 * Declares the AndroidInjector for ConfirmMailSheet, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import participate2.ConfirmMailSheet;

/**
 * Injector for {@link ConfirmMailSheet}.
 */
public interface ConfirmMailSheetInjector extends AndroidInjector<ConfirmMailSheet> {
  interface Builder extends AndroidInjector.Factory<ConfirmMailSheet> {}
}
