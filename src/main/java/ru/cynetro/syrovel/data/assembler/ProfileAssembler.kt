/*
 * Handles the email and phone mailing-change responses by returning the ProfileStatus each one
 * already holds, unchanged and without any mapping or validation.
 */
package ru.cynetro.syrovel.data.assembler

import ru.cynetro.syrovel.data.remote.response.ChangeEmailMailingResponse
import ru.cynetro.syrovel.data.remote.response.ChangePhoneMailingResponse
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.ProfileStatus

class ProfileAssembler : Assembler<Profile> {

    fun assembly(input: ChangeEmailMailingResponse): ProfileStatus = input.response

    fun assembly(input: ChangePhoneMailingResponse): ProfileStatus = input.response

}
