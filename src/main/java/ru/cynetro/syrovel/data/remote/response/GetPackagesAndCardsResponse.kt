/*
 * Holds the server's reply listing service packages and payment cards, filled in from JSON by
 * Gson. The outer class keeps the two lists, and each entry nests its own value classes for stock
 * groups, counters and categories. Properties marked with SerializedName read the JSON key named
 * in the annotation, and the rest read a key matching the property name.
 */
package ru.cynetro.syrovel.data.remote.response

import java.util.LinkedList
import com.google.gson.annotations.SerializedName

data class GetPackagesAndCardsResponse(
        val servicePackages: List<ServicePackage>,
        val cards: List<Card>
) : ModelResponse {

    /**
     * The JSON key stock_groups fills groups, and cardIds holds card id strings.
     */
    data class ServicePackage(
            val name: String,
            val description: String,
            val image: String?,
            @SerializedName("stock_groups")
            val groups: List<StockGroup>,
            val cardIds: List<String>
    ) {

        data class StockGroup(
                @SerializedName("base_category")
                val categoryCode: String,
                @SerializedName("counter_id")
                val counterId: String
        )
    }

    /**
     * isCredit is a nullable Int, while isAcc and hidden are plain Booleans.
     */
    data class Card(
            val id: String,
            val name: String?,
            @SerializedName("paysystem")
            val paySystem: String?,
            val paySystemLogo: String?,
            val description: String?,
            val expDate: String?,
            val blockPurchase: Boolean,
            @SerializedName("is_acc")
            val isAcc: Boolean,
            val counters: Counters,
            val categories: Categories,
            val hidden: Boolean,
            @SerializedName("is_credit")
            val isCredit: Int?,
            val allowInConverter: Boolean?,
            val servicePackageLogo: String?
    ) {


        /**
         * Both parts are nullable, and limits maps a string key to its limit and value pair.
         */
        data class Counters(
                val turnover: Turnover?,
                val limits: HashMap<String, Limit>?
        ) {

            data class Turnover(
                    val limit: Number,
                    val value: Number
            )

            data class Limit(
                    val limit: Number,
                    val value: Number
            )
        }

        /**
         * The enabled map holds one category per key, the available map holds a list per key, and
         * linked keeps its entries in order.
         */
        data class Categories(
                val enabled: HashMap<String, Category>?,
                val available: HashMap<String, List<Category>>?,
                val linked: LinkedList<LinkedCategories>?
        ) {

            data class Category(
                    val id: String,
                    val name: String,
                    val category: String,
                    val hint: String?,
                    val file: String?,
                    val accrual: Number,
                    val active: Boolean,
                    val limitCode: String?,
                    val monthPrice: Number?,
                    val quarterPrice: Number?,
                    val blockedOnLevel: Boolean,
                    val enabled: Boolean,
                    val hintForParent: String?
            )

            /**
             * Parent and child ids here are Ints, while Category.id is a String.
             */
            data class LinkedCategories(
                    val parentId: Int,
                    val children: LinkedList<Int>
            )
        }
    }
}
