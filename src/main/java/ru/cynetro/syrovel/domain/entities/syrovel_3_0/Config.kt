/*
 * Groups four boolean flags into one configuration value, with no defaults.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

data class Config(
  val privilegeCheck: Boolean,
  val instruction: Boolean,
  val special: Boolean,
  val onboard: Boolean,
)
