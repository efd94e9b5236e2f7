package auth.status

import components.Config
import components.Session

/**
 * Exposes session, config and readiness; subclasses supply all three values.
 */
abstract class StatusSnapshot {

    abstract val session: Session
    abstract val config: Config
    abstract val isReady: Boolean
}
