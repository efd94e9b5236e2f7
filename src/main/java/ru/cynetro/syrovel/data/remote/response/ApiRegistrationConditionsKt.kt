@file:JvmName("ApiRegistrationConditionsKt")

package ru.cynetro.syrovel.data.remote.response

/**
 * In response, the text from "title" field has some interesting unicode special symbols which we need to handle.
 * Currently supported only this one - U+2028.
 */
private const val LINE_SEPARATOR = "\u2028"

/**
 * Every U+2028 becomes the platform line separator; all other characters stay as they are.
 */
fun String.getHandledUnicodeSpecials(): String = this.replace(LINE_SEPARATOR, System.getProperty("line.separator"))
