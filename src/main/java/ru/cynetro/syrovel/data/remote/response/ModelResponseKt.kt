/*
 * Holds the NO_API_PLACEHOLDER string constant in a class whose JVM name is fixed.
 */
@file:JvmName("ModelResponseKt")

package ru.cynetro.syrovel.data.remote.response

const val NO_API_PLACEHOLDER = "{NO_API}"
