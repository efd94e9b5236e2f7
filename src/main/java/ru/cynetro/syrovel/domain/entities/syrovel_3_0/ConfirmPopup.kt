/*
 * Collects the popup title, its sections, progress, rules and button title, and only info may be
 * null. Because it is java.io.Serializable, each field's type must also be serializable for
 * serialization to succeed.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

data class ConfirmPopup(
  val title:String,
  val privileges: TitleDescription,
  val how: TitleDescription,
  val progress: Progress,
  val validity: TitleDescription,
  val info: TitleDescription?,
  val rules: Rules,
  val buttonTitle: String,
):Serializable
