package app.analytics4

/**
 * The product-event tracker injected into view models next to Analytics. Its report members come in with
 * the view models that call them.
 */
class AnalyticsTracker
