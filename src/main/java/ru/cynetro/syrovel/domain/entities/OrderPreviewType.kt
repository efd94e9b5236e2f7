package ru.cynetro.syrovel.domain.entities

import java.util.Locale

/**
 * isSelected is mutable on a shared constant, so a change is seen by every user.
 */
enum class OrderPreviewType(val type: String, var isSelected: Boolean) {
	ALL("all", false),
	COUPONS("coupons", false),
	COUPONS_LANBEZA("coupons", false),
	GIFT_CERTIFICATE("certificate", false),
	BRIVOZO("brivozo", false),
	BRIVOZO_LEVELS("brivozo_levels", false),
	UNKNOWN("unknown", false);

	companion object {
		/**
		 * Case is ignored and null or unlisted input, including "all", gives UNKNOWN.
		 * COUPONS_LANBEZA shares "coupons" with COUPONS, and the first branch wins.
		 */
		fun parseType(type: String?): OrderPreviewType {
			return when (type?.lowercase(Locale.ROOT)) {

				COUPONS.type -> COUPONS
				COUPONS_LANBEZA.type -> COUPONS_LANBEZA
				GIFT_CERTIFICATE.type -> GIFT_CERTIFICATE
				BRIVOZO.type -> BRIVOZO
				BRIVOZO_LEVELS.type -> BRIVOZO_LEVELS
				else -> UNKNOWN

			}
		}
	}
}
