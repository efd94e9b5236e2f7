/*
 * File-private lambda that accepts a String and does nothing with it.
 */
package app.profile.di

private val StringConsumerNoOp: (String) -> Unit = {}
