/*
 * Pairs an error text with a predicate; validate returns that predicate's verdict.
 */
package app.input.format

class FieldValidator(
    val errorText: String,
    private val validator: (String) -> Boolean
) {
    fun validate(text: String) = validator(text)
}
