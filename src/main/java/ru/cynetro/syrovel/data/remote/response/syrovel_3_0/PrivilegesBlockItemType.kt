/*
 * The seven kinds a PrivilegesBlockItem can name through its blockType field.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

enum class PrivilegesBlockItemType {
    NotAccepted,
    Accepted,
    Partners,
    Processed,
    CurrentPrivilegesItem,
    OffersPrivilegesItem,
    FAQItem
}
