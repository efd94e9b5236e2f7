/*
 * Registration body that adds email and replaces RegistrationRequest's two consent flags with a
 * string-to-string rules map.
 */
package ru.cynetro.syrovel.data.remote.request

import java.util.HashMap

data class RegistrationRequestV2(
        val personalId: String,
        val phone: String,
        val birthday: String,
        val email: String,
        val deviceId: String,
        val rules: HashMap<String, String>
)
