/*
 * Detail item that carries only the nullable text handed to its parent.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

class HeaderDetailItem(text: String?) : UpdateInfoDetailItem(text)
