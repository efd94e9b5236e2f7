package app.support

import android.os.Bundle

// Typed reads of a fragment's arguments; a null bundle or a missing key gives the type's default.

fun Bundle?.getLongArgument(key: String): Long = this?.getLong(key) ?: 0L

fun Bundle?.getDoubleArgument(key: String): Double = this?.getDouble(key) ?: 0.0

fun Bundle?.getStringArgument(key: String): String = this?.getString(key).orEmpty()

fun Bundle?.getNullableStringArgument(key: String): String? = this?.getString(key)
