package app.partners4

/**
 * Row model for PartnerAdapter; viewType selects the holder created in onCreateViewHolder.
 */
sealed class PartnerItem(val viewType: Int)
