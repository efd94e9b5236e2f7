/*
 * Empty implementation of jt.a_2 that ProfileEventDispatcher.Builder passes to its client
 * configuration.
 */
package app.profile.events;

public final class EmptyInterceptor implements jt.a_2 {
}
