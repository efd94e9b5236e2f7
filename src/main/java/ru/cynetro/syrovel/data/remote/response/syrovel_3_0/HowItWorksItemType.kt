/*
 * Kind of each HowItWorksResponseItem; its type field is non-null, so one always applies.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

enum class HowItWorksItemType {
    HorizontalListItem,
    TextInGreyCardItem,
    LinkTextItem
}
