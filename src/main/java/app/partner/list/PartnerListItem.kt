/*
 * Base of partner list rows; type picks the view holder layout.
 */
package app.partner.list

sealed class PartnerListItem(val type: Int)
