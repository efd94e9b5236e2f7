/*
 * Turns the first entry of a product response map into a domain Product, with its offers as
 * coupons, seller details with addresses, sale dates, payment data and attached document files. A
 * single method builds the whole object, and a null check on generatedFiles picks one of two
 * construction branches. Coupon prices are computed by withDiscount, defined next to this class.
 * Both branches apply the same fallbacks: missing strings become "", missing seller ids 0L,
 * missing purchase counts -1, and unmatched coupon types UNKNOWN.
 */
package ru.cynetro.syrovel.data.assembler

import ru.cynetro.syrovel.data.remote.response.GetProductResponse
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.toDomain

/**
 * Has no fields, so one instance can be reused for any number of responses.
 */
class ProductAssembler : Assembler<Product> {

    /**
     * Builds one Product from the response map. The two branches below are nearly identical, so a
     * field change must be made in both. They differ only in generatedFiles,
     * couponOfferMechanics and isCopyPromocode.
     */
    fun assembly(input: GetProductResponse): Product {
        // first() throws NoSuchElementException on an empty map. The map key is ignored, and any
        // entries after the first are dropped.
        val productResponse = input.entries.first().value
        // Any non-null map, even an empty one, takes this branch. Here couponOfferMechanics and
        // isCopyPromocode are copied into every generated file coupon instead of onto the Product.
        if (productResponse.generatedFiles != null) {
            // terms takes only the first condition, or "" when the list is null or empty. coupons
            // is always empty, and the coupon data goes into offers instead. For files, the filter
            // binds to the fallback listOf, not to the elvis result. A non-null response files
            // list is therefore used unchanged. When it is null, three titled entries are built
            // from rules, oferta and writeOffRules, and those whose url is null are removed.
            return Product(
                id = productResponse.id.toLong(),
                title = productResponse.name,
                terms = productResponse.conditions?.firstOrNull() ?: "",
                coupons = listOf(),
                offers = productResponse.offers.map {
                    // Only the offer map's values are used, in the map's iteration order.
                    val coupon = it.value
                    // sold is -1 when purchased is missing, and oldPrice falls back to the
                    // undiscounted price. price is reduced by discount as a percentage, so price
                    // 1000 with discount 15 gives 850.0. The product-level rules, oferta and
                    // writeOffRules are repeated on every coupon. lanbeZaCouponType is the first
                    // enum entry whose type equals the response code, or UNKNOWN when none
                    // matches.
                    Product.Coupon(
                        id = coupon.id.toLong(),
                        sold = coupon.purchased ?: -1,
                        name = coupon.name,
                        oldPrice = coupon.oldPrice ?: coupon.price,
                        price = withDiscount(coupon.price, coupon.discount),
                        discount = coupon.discount?.toFloat(),
                        bonus = 0,
                        productId = productResponse.id.toLong(),
                        productName = productResponse.name,
                        rules = productResponse.rules,
                        oferta = productResponse.oferta,
                        writeOffRules = productResponse.writeOffRules,
                        endDate = coupon.endDateOfSales,
                        newPrice = coupon.newPrice,
                        lanbeZaCouponType = Product.LanbeZaCouponType.values()
                            .find { it.type == coupon.lanbeZaCouponType?.code }
                            ?: Product.LanbeZaCouponType.UNKNOWN,
                        payments = coupon.payments.toDomain(),
                        paymentText = coupon.paymentText
                    )
                },
                labels = productResponse.labels,
                sellerDetail = productResponse.sellerDetail?.let { sellerDetailsApi ->
                    Product.Seller(
                        id = sellerDetailsApi.id?.toLongOrNull() ?: 0L,
                        sellerId = sellerDetailsApi.sellerId ?: 0L,
                        name = sellerDetailsApi.name ?: "",
                        addresses = productResponse.addresses?.map {
                            // Addresses come from the product response, not from the seller
                            // detail, so they are built only when sellerDetail exists. A null
                            // address list gives an empty list, and a missing address id gives "".
                            // A non-numeric seller id becomes 0L through toLongOrNull. A Link is
                            // always built, with empty url and title when the response has no
                            // link.
                            Product.Address(
                                id = it.id ?: "",
                                address = it.address,
                                lat = it.lat,
                                lon = it.lon,
                                acceptsSpsBonus = it.acceptsSpsBonus
                            )
                        } ?: listOf(),
                        phone = sellerDetailsApi.phone ?: "",
                        site = sellerDetailsApi.site ?: "",
                        link = Product.Link(
                            url = sellerDetailsApi.link?.url ?: "",
                            title = sellerDetailsApi.link?.title ?: ""
                        ),
                        description = sellerDetailsApi.description ?: "",
                        logo = sellerDetailsApi.logo ?: ""
                    )
                },
                detailImage = productResponse.detailImage,
                detailText = productResponse.detailText,
                disclaimer = productResponse.disclaimer,
                rules = productResponse.rules,
                oferta = productResponse.oferta,
                writeOffRules = productResponse.writeOffRules,
                startDate = productResponse.additionalParams.startDateOfSales,
                endDate = productResponse.additionalParams.endDateOfSales,
                isLanbeZa = productResponse.isLanbeZa,
                buyButton = productResponse.buyButton,
                lanbeZaOfferType = productResponse.lanbeZaOfferType?.let {
                    // Null when the response has no offer type; otherwise the three fields are
                    // copied one to one.
                    Product.LanbeZaOfferType(
                        id = it.id,
                        code = it.code,
                        name = it.name
                    )
                },
                generatedFiles = productResponse.generatedFiles?.flatMap {
                    // Each map value is a list, and the lists are flattened into one list with the
                    // keys dropped. Snake_case response fields map onto camelCase domain fields.
                    // Every element gets the same offer mechanics and copy flag from
                    // additionalParams.
                    it.value.map { generatedFileCoupons ->
                        Product.GeneratedFileCoupon(
                            qr = generatedFileCoupons.qr,
                            bar = generatedFileCoupons.bar,
                            pdf = generatedFileCoupons.pdf,
                            itemId = generatedFileCoupons.itemId,
                            itemName = generatedFileCoupons.itemName,
                            coupon = generatedFileCoupons.coupon,
                            couponsEnd = generatedFileCoupons.coupons_end,
                            discountValue = generatedFileCoupons.discount_value,
                            companyName = generatedFileCoupons.company_name,
                            prodImg = generatedFileCoupons.prod_img,
                            conditions = generatedFileCoupons.conditions,
                            use = generatedFileCoupons.use,
                            rules = generatedFileCoupons.rules,
                            deepLink = generatedFileCoupons.deepLink,
                            type = generatedFileCoupons.type,
                            orderId = generatedFileCoupons.orderId,
                            offerMechanics = productResponse.additionalParams.couponOfferMechanics.toDomain(),
                            isCopyPromocode = productResponse.additionalParams.isCopyPromocode
                        )
                    }
                },
                use = productResponse.use,
                payments = productResponse.payments.toDomain(),
                files = productResponse.files ?: listOf(
                    Product.File(
                        "Правила акции",
                        productResponse.rules
                    ),
                    Product.File(
                        "Договор оферты",
                        productResponse.oferta
                    ),
                    Product.File(
                        "Правила списания",
                        productResponse.writeOffRules
                    )
                ).filter { file -> file.url != null },
                rating = productResponse.rating,
            )
        }

        // Without generated files, generatedFiles is empty and couponOfferMechanics and
        // isCopyPromocode are set on the Product itself.
        return Product(
            id = productResponse.id.toLong(),
            title = productResponse.name,
            terms = productResponse.conditions?.firstOrNull() ?: "",
            coupons = listOf(),
            offers = productResponse.offers.map {
                val coupon = it.value
                // Same coupon mapping as the first branch, including the -1 sold fallback, the
                // percentage discount and the UNKNOWN coupon type fallback.
                Product.Coupon(
                    id = coupon.id.toLong(),
                    sold = coupon.purchased ?: -1,
                    name = coupon.name,
                    oldPrice = coupon.oldPrice ?: coupon.price,
                    price = withDiscount(coupon.price, coupon.discount),
                    discount = coupon.discount?.toFloat(),
                    bonus = 0,
                    productId = productResponse.id.toLong(),
                    productName = productResponse.name,
                    rules = productResponse.rules,
                    oferta = productResponse.oferta,
                    writeOffRules = productResponse.writeOffRules,
                    endDate = coupon.endDateOfSales,
                    newPrice = coupon.newPrice,
                    lanbeZaCouponType = Product.LanbeZaCouponType.values()
                        .find { couponType -> couponType.type == coupon.lanbeZaCouponType?.code }
                        ?: Product.LanbeZaCouponType.UNKNOWN,
                    payments = coupon.payments.toDomain(),
                    paymentText = coupon.paymentText
                )
            },
            labels = productResponse.labels,
            sellerDetail = productResponse.sellerDetail?.let { sellerDetailsApi ->
                Product.Seller(
                    id = sellerDetailsApi.id?.toLongOrNull() ?: 0L,
                    sellerId = sellerDetailsApi.sellerId ?: 0L,
                    name = sellerDetailsApi.name ?: "",
                    addresses = productResponse.addresses?.map {
                        // As above, addresses are built only when sellerDetail is present and come
                        // from the product-level address list.
                        Product.Address(
                            id = it.id ?: "",
                            address = it.address,
                            lat = it.lat,
                            lon = it.lon,
                            acceptsSpsBonus = it.acceptsSpsBonus
                        )
                    } ?: listOf(),
                    phone = sellerDetailsApi.phone ?: "",
                    site = sellerDetailsApi.site ?: "",
                    link = Product.Link(
                        url = sellerDetailsApi.link?.url ?: "",
                        title = sellerDetailsApi.link?.title ?: ""
                    ),
                    description = sellerDetailsApi.description ?: "",
                    logo = sellerDetailsApi.logo ?: ""
                )
            },
            detailImage = productResponse.detailImage,
            detailText = productResponse.detailText,
            disclaimer = productResponse.disclaimer,
            rules = productResponse.rules,
            oferta = productResponse.oferta,
            writeOffRules = productResponse.writeOffRules,
            startDate = productResponse.additionalParams.startDateOfSales,
            endDate = productResponse.additionalParams.endDateOfSales,
            isLanbeZa = productResponse.isLanbeZa,
            buyButton = productResponse.buyButton,
            lanbeZaOfferType = productResponse.lanbeZaOfferType?.let {
                // lanbeZaOfferType is null when absent. The files fallback and its null-url filter
                // below work as in the first branch.
                Product.LanbeZaOfferType(
                    id = it.id,
                    code = it.code,
                    name = it.name
                )
            },
            generatedFiles = listOf(),
            couponOfferMechanics = productResponse.additionalParams.couponOfferMechanics.toDomain(),
            use = productResponse.use,
            payments = productResponse.payments.toDomain(),
            files = productResponse.files ?: listOf(
                Product.File(
                    "Правила акции",
                    productResponse.rules
                ),
                Product.File(
                    "Договор оферты",
                    productResponse.oferta
                ),
                Product.File(
                    "Правила списания",
                    productResponse.writeOffRules
                )
            ).filter { file -> file.url != null },
            isCopyPromocode = productResponse.additionalParams.isCopyPromocode,
            rating = productResponse.rating,
        )
    }
}
