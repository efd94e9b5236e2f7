/*
 * Static setters that write adapters straight into a BrivoZoFragment's fields; injectRouter stores
 * a PrimeServicesAdapter into servicesAdapter, and neither method checks for null or for a field
 * already set.
 */
package app.brivozo;

import prime.PrimeServicesAdapter;
import app.torbetra.BrivoZoSubscriptionAdapter;

public final class RouterMembersInjector implements xd.a_2<BrivoZoFragment> {
	public static void injectRouter(BrivoZoFragment instance, PrimeServicesAdapter router) {
		instance.servicesAdapter = router;
	}

	/**
	 * Sets subscriptionAdapter from a BrivoZoSubscriptionAdapter, whatever the parameter name
	 * says.
	 */
	public static void injectNavigator(BrivoZoFragment instance,
			BrivoZoSubscriptionAdapter navigator) {
		instance.subscriptionAdapter = navigator;
	}
}
