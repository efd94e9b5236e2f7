/*
 * Open holder carrying registration data and a session, either of which may be null.
 */
package ru.cynetro.syrovel.domain.entities

open class RegDataOrSession(val regData: RegistrationData?, val session: Session?) : Entity
