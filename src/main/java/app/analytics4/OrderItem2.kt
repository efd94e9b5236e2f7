package app.analytics4

/**
 * One loaded order as reported to AppMetrica through AnalyticsTracker.reportOrders; every value is
 * already formatted as text.
 */
data class OrderItem2(
    val dateTime: String,
    val quantity: String,
    val revenue: String,
    val orderId: String,
    val price: String
)
