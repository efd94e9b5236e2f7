/*
 * Offers three independent static helpers, each storing one adapter (event section, event label or
 * date selector) into the matching field of an OnboardingScreen. They may be called in any order,
 * since each writes only its own field.
 */
package app.di;

import app.di.events.DateSelectorAdapter;
import app.di.events.EventSectionAdapter;
import app.events.EventLabelAdapter;

import xd.a_2;

public final class ModelMembersInjector implements a_2<OnboardingScreen> {
  public static void injectEventSectionAdapter(OnboardingScreen instance, EventSectionAdapter eventSectionAdapter) {
    instance.eventSectionAdapter = eventSectionAdapter;
  }

  public static void injectEventLabelAdapter(OnboardingScreen instance, EventLabelAdapter eventLabelAdapter) {
    instance.eventLabelAdapter = eventLabelAdapter;
  }

  public static void injectDateSelectorAdapter(OnboardingScreen instance, DateSelectorAdapter dateSelectorAdapter) {
    instance.dateSelectorAdapter = dateSelectorAdapter;
  }
}
