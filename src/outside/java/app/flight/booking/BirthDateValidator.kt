/*
 * Checks a passenger birth date string for one PassengerType through the view model, first setting
 * the type's error text on the form's birthday field.
 */
package app.flight.booking

import ui.binding.PassengerFormBinding
import kotlin.jvm.functions.Function1
import ru.cynetro.syrovel.domain.entities.PassengerType
import ru.melrano.syrovel.R

internal class BirthDateValidator(
    private val type: PassengerType,
    private val binding: PassengerFormBinding,
    private val fragment: FlightBookingFragment) : Function1<String, Boolean> {

    override fun invoke(birth: String): Boolean {
        // The error text is set on every call, whatever the result; types other than ADULT, CHILD
        // and INFANT leave the field's current text.
        when (type) {
            PassengerType.ADULT -> binding.birthday.setErrorText(fragment.resources.getString(R.string.contact_data_birth_error))
            PassengerType.CHILD -> binding.birthday.setErrorText(fragment.resources.getString(R.string.contact_data_child_birth_error))
            PassengerType.INFANT -> binding.birthday.setErrorText(fragment.resources.getString(R.string.contact_data_infant_birth_error))
            else -> Unit
        }
        // The view model's verdict is returned as is, with true meaning the date is accepted for
        // this type.
        return fragment.viewModel.isBirthdayValid(type, birth)
    }
}
