package app.analytics3

/** Values for optional constructor arguments that callers leave out. */
internal object Defaults {

    /** Handed to list loaders not given a monitor; NetworkMonitor asks nothing of it. */
    val networkMonitor: NetworkMonitor = object : NetworkMonitor {}
}
