/*
 * File-private lambda that accepts a Boolean and does nothing with it.
 */
package app.profile.di

private val BooleanConsumerNoOp: (Boolean) -> Unit = {}
