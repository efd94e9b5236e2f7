/*
 * Detail item that adds nothing to the nullable text it passes to its parent.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

class BulletDetailItem(text: String?) : UpdateInfoDetailItem(text)
