package ru.ixrenia.sdk.api.logEvent

/**
 * Debug events of the SDK; eventName is a format string taking the event's optional argument.
 */
enum class EventName(val eventName: String) {
    INIT_SDK("SDK initialised"),
    CAMPAIGNS_LOADED("Campaigns loaded: %s"),
    CAMPAIGN_NAME("Campaign: %s"),
    CAMPAIGN_STARTING("Starting campaign for event: %s"),
    CAMPAIGN_STARTED("Campaign started: %s"),
    CAMPAIGN_PAGE("Campaign page answered: %s"),
    CAMPAIGN_FINISH("Campaign finished: %s"),
    CAMPAIGN_DISABLED("Campaign already done: %s"),
    CAMPAIGN_NOT_FOUND("No campaign for event: %s")
}
