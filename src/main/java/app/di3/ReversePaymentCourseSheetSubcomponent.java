/*
 * Declares the injector for ReversePaymentCourseSheet; the nested Builder interface acts as the
 * AndroidInjector.Factory for that sheet type.
 */
package app.di3;

import app.di.base.ReversePaymentCourseSheet;
import dagger.android.AndroidInjector;

public interface ReversePaymentCourseSheetSubcomponent extends AndroidInjector<ReversePaymentCourseSheet> {
  interface Builder extends AndroidInjector.Factory<ReversePaymentCourseSheet> {
  }
}
