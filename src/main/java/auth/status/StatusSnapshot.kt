/*
 * Abstract snapshot that exposes a session, a config and a readiness flag.
 */
package auth.status

import ru.cynetro.syrovel.domain.entities.syrovel_3_0.Config
import ru.cynetro.syrovel.domain.entities.Session

abstract class StatusSnapshot {

    abstract val session: Session
    abstract val config: Config
    abstract val isReady: Boolean
}
