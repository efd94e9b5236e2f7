/*
 * Exception raised when conversion of API data fails, carrying the API method descriptor alongside
 * the message.
 */
package ru.cynetro.syrovel.data.converter

class ConvertException(val apiMethodDescriptor: String, override val message: String) : Exception(message)
