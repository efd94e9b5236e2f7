/*
 * Helpers that turn nullable API values into required ones, failing with ConvertException, and
 * that map lists either strictly or by silently dropping failed items.
 */
package ru.cynetro.syrovel.data.converter

/**
 * Returns the value or throws [ConvertException] when it is null
 */
internal fun <T : Any> T?.asApiMandatory(binding: String, apiMethodDescriptor: String): T {
    return this ?: throw ConvertException(apiMethodDescriptor, "'$binding' in method $apiMethodDescriptor must not be null")
}

/**
 * Same null check as asApiMandatory, but with no method context: the descriptor passed to the
 * exception is empty and the message names only the binding.
 */
internal fun <T : Any> T?.asMandatory(binding: String): T {
    return this ?: throw ConvertException("", "'$binding' must not be null")
}

/**
 * A null list fails under listBinding, and any single null item fails the whole call under
 * itemsBinding, so there is never a partial result.
 */
internal fun <I, O> convertOrDie(
    apiMethodDescriptor: String,
    list: List<I>?,
    listBinding: String,
    itemsBinding: String,
    convert: (I) -> O
): List<O> {
    val items = list.asApiMandatory(listBinding, apiMethodDescriptor)
    return items.map {
        it.asApiMandatory(itemsBinding, apiMethodDescriptor).run(convert)
    }
}

/**
 * Ignore errors when converting list items
 */
internal fun <I, O> List<I>.mapIgnoreElementErrors(convert: (I) -> O): List<O> {
    // An item is dropped when convert throws any Exception or returns null; for example, [a, b, c]
    // where b throws gives [convert(a), convert(c)].
    return mapNotNull { item ->
        try {
            convert(item)
        } catch (e: Exception) {
            null
        }
    }
}
