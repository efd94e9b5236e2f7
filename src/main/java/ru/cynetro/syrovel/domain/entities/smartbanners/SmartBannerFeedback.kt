/*
 * Lists the feedback values that a smart banner can have.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

enum class SmartBannerFeedback {
    PRETTY_COOL,
    NOT_INTERESTED,
    DO_NOT_SHOW,
    LIKE,
    DISLIKE,
    OPENED,
    IGNORED,
    DELIVERED
}
