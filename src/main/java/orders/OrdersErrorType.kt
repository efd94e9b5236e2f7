/*
 * Lists the empty states of the orders screen. Each one bundles the order preview type it belongs
 * to with the image, title, description and button text resources shown for it. SEARCH and
 * FILTER_ALL both use OrderPreviewType.ALL, so a preview type alone does not pick one entry.
 */
package orders

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.cynetro.syrovel.domain.entities.OrderPreviewType
import ru.melrano.syrovel.R

enum class OrdersErrorType(
    val previewType: OrderPreviewType,
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val buttonTextRes: Int
) {
    /**
     * The only entry with its own image, title and description, all set apart from the filter
     * defaults.
     */
    SEARCH(
        OrderPreviewType.ALL,
        R.drawable.orders_error_img_search,
        R.string.orders_error_title_search,
        R.string.orders_error_description_search,
        R.string.orders_error_button_nav_to_coupons
    ),
    FILTER_ALL(
        OrderPreviewType.ALL,
        R.drawable.orders_error_img_empty_default,
        R.string.orders_error_title_empty_orders_default,
        R.string.orders_error_description_empty_orders_default,
        R.string.orders_error_button_nav_to_coupons
    ),
    FILTER_COUPONS(
        OrderPreviewType.COUPONS,
        R.drawable.orders_error_img_empty_default,
        R.string.orders_error_title_empty_orders_default,
        R.string.orders_error_description_empty_orders_default,
        R.string.orders_error_button_nav_to_coupons
    ),
    /**
     * Differs from FILTER_COUPONS only in its preview type and button text.
     */
    FILTER_COUPONS_LANBEZA(
        OrderPreviewType.COUPONS_LANBEZA,
        R.drawable.orders_error_img_empty_default,
        R.string.orders_error_title_empty_orders_default,
        R.string.orders_error_description_empty_orders_default,
        R.string.orders_error_button_nav_to_coupons_lanbeza
    ),
    /**
     * Has its own title and button text but shares the default image and description.
     */
    FILTER_CERTIFICATES(
        OrderPreviewType.GIFT_CERTIFICATE,
        R.drawable.orders_error_img_empty_default,
        R.string.orders_error_title_empty_orders_certificates,
        R.string.orders_error_description_empty_orders_default,
        R.string.orders_error_button_nav_to_certification
    )
}
