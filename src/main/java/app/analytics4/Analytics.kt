package app.analytics4

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger

/**
 * Screen views, events and e-commerce hits. No analytics SDK is served, so every hit is written to the log
 * under the "Analytics" tag together with the user id set last. The component hands it the two SDK
 * handles (Firebase's and the Google Analytics tracker) that AnalyticsFactory builds it from.
 */
class Analytics(firebaseAnalytics: FirebaseAnalytics, tracker: Tracker) {

    enum class TransactionType(val screenName: String) {
        SEARCH_RESULTS("Search results"),
        CHECKOUT_STEP_1("Checkout step 1"),
        TRANSACTION("Transaction")
    }

    private var userId: String? = null

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun logEvent(event: String, params: Bundle?) = hit("event $event ${params ?: ""}")

    fun trackEvent(category: String, action: String) = hit("event $category/$action")

    fun trackLabeledEvent(category: String, action: String, label: List<String>) =
        hit("event $category/$action ${label.joinToString(",")}")

    fun trackScreen(activity: Activity, screenName: String, analyticsScreenName: String?) =
        hit("screen $screenName (${analyticsScreenName ?: activity.javaClass.simpleName})")

    fun sendProduct(product: Product, screenName: String) = hit("product $product on $screenName")

    fun sendProductAction(product: Product, action: ProductAction, screenName: String) =
        hit("product $product $action on $screenName")

    private fun hit(text: String) = Logger.tag("Analytics").log("user=$userId $text")
}
