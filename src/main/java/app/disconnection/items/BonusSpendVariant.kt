/*
 * Defines the closed set of bonus spend choices, each carrying a drawable id and a string id with
 * defaults. Each subclass writes its own value equality and hash, so two instances built from the
 * same values compare equal and hash alike.
 */
package app.disconnection.items

import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import ru.melrano.syrovel.R

/**
 * Subclass constructor properties override these open ones, and they pass the same values up to
 * this constructor.
 */
sealed class BonusSpendVariant(open val logo: Int, open val title: Int) {

    class TransactionVariant(
        override val logo: Int = R.drawable.ic_transfer,
        override val title: Int = R.string.profile_converter,
        val converterType: SyrovelConverter.Type,
        val converterTitle: String
    ) : BonusSpendVariant(logo, title) {

        /**
         * Two transaction variants are equal only when all four fields match, so a different
         * converterTitle alone makes them unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TransactionVariant) return false

            if (logo != other.logo) return false
            if (title != other.title) return false
            if (converterType != other.converterType) return false
            if (converterTitle != other.converterTitle) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes the same four fields that equals compares, so equal objects hash alike. Int
            // overflow during the multiply simply wraps.
            var result = logo
            result = 31 * result + title
            result = 31 * result + converterType.hashCode()
            result = 31 * result + converterTitle.hashCode()
            return result
        }

        override fun toString(): String {
            return "Transaction(logo=$logo, title=$title, converterType=$converterType, converterTitle=$converterTitle)"
        }
    }

    class CharityVariant(
        override val logo: Int = R.drawable.ic_charity,
        override val title: Int = R.string.charity_title
    ) : BonusSpendVariant(logo, title) {

        /**
         * With the default arguments, any two CharityVariant instances are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CharityVariant) return false

            if (logo != other.logo) return false
            if (title != other.title) return false

            return true
        }

        /**
         * Hashes the two fields equals compares, as logo * 31 + title.
         */
        override fun hashCode(): Int {
            var result = logo
            result = 31 * result + title
            return result
        }

        override fun toString(): String {
            return "Charity(logo=$logo, title=$title)"
        }
    }
}
