package app.analytics3

/** Source of the device's network state, handed to list loaders (Paginator, OrdersViewModel). */
interface NetworkMonitor
