/*
 * Declares the AndroidInjector for NotificationsFragment, with a Builder factory that creates one
 * for each fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.notifications.NotificationsFragment;

/**
 * Injector for {@link NotificationsFragment}.
 */
public interface NotificationsFragmentInjector extends AndroidInjector<NotificationsFragment> {
  interface Builder extends AndroidInjector.Factory<NotificationsFragment> {}
}
