package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * Renaming code leaves the c_2 value "code" unchanged.
 */
data class EnterCodeRequest(
    @c_2("code")
    val code: String
)
