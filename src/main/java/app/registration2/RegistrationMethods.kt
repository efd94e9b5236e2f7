/*
 * Builds the fixed, ordered list of four registration methods, each pairing a title resource with
 * an explanation resource.
 */
package app.registration2

import ru.melrano.syrovel.R

fun registrationMethods(): List<RegistrationMethod> = listOf(
    RegistrationMethod(R.string.in_terminal_sber, R.string.enter_card_after_pin),
    RegistrationMethod(R.string.in_sber_online, R.string.in_mobile_app_or_sber_online),
    RegistrationMethod(R.string.with_sms_bank, R.string.send_sms_to_900),
    RegistrationMethod(R.string.with_mobile_app, R.string.instal_syrovel_sber_app)
)
