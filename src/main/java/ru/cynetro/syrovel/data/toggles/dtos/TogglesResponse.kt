/*
 * Carries a config version number with a linked list of toggle items.
 */
package ru.cynetro.syrovel.data.toggles.dtos

import java.util.LinkedList

data class TogglesResponse(val configVersion: Long, val list: LinkedList<TogglesItem>)
