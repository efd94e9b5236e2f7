/*
 * Declares a marker annotation that carries no parameters or members.
 */
package ru.cynetro.syrovel.data.common.model

annotation class CheckBackwardCompatible
