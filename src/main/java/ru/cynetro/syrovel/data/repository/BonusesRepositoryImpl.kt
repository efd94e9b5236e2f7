/*
 * Turns bonus-programme API replies into domain entities for the BonusesRepository contract. Each
 * method calls SyrovelApiService and maps the reply inside the Observable. A failure while mapping
 * therefore reaches subscribers as onError rather than being thrown at the caller. getData,
 * getAllCards, getCategoriesAvailable and getCategoriesFromCards each start their own
 * packages-and-cards call, and no reply is cached here. Preferences is read only for the media URL
 * used when mapping recommendations.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.text.SimpleDateFormat
import java.util.Locale
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.request.AddSbkCategoriesRequest
import ru.cynetro.syrovel.data.remote.request.ConvertBonusesRequest
import ru.cynetro.syrovel.data.remote.request.PayCardCategoryRequest
import ru.cynetro.syrovel.data.remote.response.GetPackagesAndCardsResponse
import ru.cynetro.syrovel.data.remote.response.mapToCheckTransferToClientResult
import ru.cynetro.syrovel.data.remote.response.toEntity
import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.domain.entities.CheckTransferToClientResult
import ru.cynetro.syrovel.domain.entities.ConvertationRule
import ru.cynetro.syrovel.domain.entities.Discount
import ru.cynetro.syrovel.domain.entities.Messages
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.Reason
import ru.cynetro.syrovel.domain.entities.TotalBonuses
import ru.cynetro.syrovel.domain.entities.bonuses.BankCard
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCard
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategory
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryAvailable
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryGroup
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryInterval
import ru.cynetro.syrovel.domain.entities.bonuses.BonusDataCombined
import ru.cynetro.syrovel.domain.entities.bonuses.BonusLevel
import ru.cynetro.syrovel.domain.entities.bonuses.BonusLimit
import ru.cynetro.syrovel.domain.entities.bonuses.BonusPackage
import ru.cynetro.syrovel.domain.entities.bonuses.BonusPackagesAndCards
import ru.cynetro.syrovel.domain.entities.bonuses.BonusTurnover
import ru.cynetro.syrovel.domain.entities.sbk.Counters
import ru.cynetro.syrovel.domain.entities.sbk.Limit
import ru.cynetro.syrovel.domain.entities.sbk.SbkInfo
import ru.cynetro.syrovel.domain.entities.sbk.ServicePackage
import ru.cynetro.syrovel.domain.entities.sbk.StockGroup
import ru.cynetro.syrovel.domain.entities.sbk.Turnover
import ru.cynetro.syrovel.domain.repository.BonusesRepository

/**
 * Cards, their categories and the packages all come from the one cards call; the level from the
 * privilege-levels call (the level flagged current).
 */
class BonusesRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val preferences: Preferences
) : BonusesRepository {

    /**
     * zip pairs the n-th emission of each source, so a BonusDataCombined is emitted only once both
     * replies are in. An error from either source ends the combined stream.
     */
    override fun getData(): Observable<BonusDataCombined> =
        Observable.zip(getPackagesAndCards(), getLevelCurrent(), BiFunction { packagesAndCards, level ->
            BonusDataCombined(packagesAndCards, level)
        })

    override fun getLevelCurrent(): Observable<BonusLevel> {
        // first throws NoSuchElementException when no level is flagged current, and map turns that
        // into an onError.
        return apiService.getPrivilegeLevels().map { response ->
            val level = response.data.list.first { it.isCurrent }
            // The enum constant is chosen by position: levelId 1 gives the first
            // PrivilegeLevel.Type constant, levelId 3 the third. An id of 0 or one beyond the enum
            // size throws ArrayIndexOutOfBoundsException. The same id, as text, becomes the
            // level's own id.
            BonusLevel(
                level.levelId.toString(),
                PrivilegeLevel.Type.values()[level.levelId - 1],
                level.name,
                level.bonusesByPartner,
                level.bonusesBySber,
                level.blockPurchase,
                level.categories.level.map {
                    // A missing accrual becomes an empty string, and the limit argument is passed
                    // as null for level categories.
                    BonusCategory(it.id, it.category, it.name, it.file, it.accrual.orEmpty(), null, it.enabled, it.profitText)
                },
                level.counter?.toEntity(),
                level.slots.toEntity()
            )
        }
    }

    override fun getTotalBonuses(): Observable<TotalBonuses> {
        // Only the received and spent totals are kept from the reply.
        return apiService.getTotalBonuses().map { TotalBonuses(it.data.allBonusesReceived, it.data.allBonusesSpent) }
    }

    /**
     * Runs the whole packages-and-cards mapping and keeps just the card list, dropping the
     * packages.
     */
    override fun getAllCards(): Observable<List<BonusCard>> = getPackagesAndCards().map { it.cards }

    override fun getPersonalRecommendations(): Observable<List<Discount>> {
        // mediaUrl is read from preferences for each recommendation while the reply is mapped, so
        // a changed URL applies from the next reply on.
        return apiService.getPersonalRecommends().map { response ->
            response.data.recommends.map { it.toEntity(preferences.mediaUrl) }
        }
    }

    override fun getDisconnectionReasons(): Observable<List<Reason>> {
        // Reasons keep the order of the reply's data list.
        return apiService.getDisconnectionReasons().map { response -> response.data.map { it.toEntity() } }
    }

    /**
     * The card's available categories are grouped under their group code; an unknown card id gives
     * an empty list.
     */
    override fun getCategoriesAvailable(cardId: String): Observable<List<BonusCategoryAvailable>> {
        // available maps a group code to that group's categories. A card id with no match, a card
        // without categories, or a missing available map each end in an empty list. Groups are
        // flattened one after another, each entry tagged with the code of the group it came from.
        return apiService.getPackagesAndCards().map { response ->
            response.data.cards.firstOrNull { it.id == cardId }?.categories?.available.orEmpty()
                .flatMap { (groupCode, categories) ->
                    categories.map {
                        // The accrual is used twice, as the entry's own value and inside its
                        // group. Month and quarter prices stay null when the reply omits them, and
                        // a missing file becomes an empty string.
                        BonusCategoryAvailable(
                            it.category, it.name, it.file.orEmpty(), it.hint, it.accrual.toInt(),
                            it.monthPrice?.toInt(), it.quarterPrice?.toInt(), it.blockedOnLevel,
                            BonusCategoryGroup(groupCode, it.accrual.toInt())
                        )
                    }
                }
        }
    }

    /**
     * The reply body is discarded; subscribers get Unit once the call succeeds.
     */
    override fun payCardCategories(categories: List<BonusCategoryAvailable>, interval: BonusCategoryInterval): Observable<Unit> {
        // All selected categories share one interval: two categories with a 30-day interval send
        // two PayCategory entries, each carrying 30.
        return apiService.payCardCategories(
            PayCardCategoryRequest(categories.map {
                PayCardCategoryRequest.PayCategory(it.code, it.group.code, interval.durationInDays)
            })
        ).map { }
    }

    /**
     * The categories switched on on any of the user's cards.
     */
    override fun getCategoriesFromCards(): Observable<List<Category>> {
        // Enabled categories of all cards are concatenated without removing duplicates, so a
        // category enabled on two cards appears twice.
        return apiService.getPackagesAndCards().map { response ->
            response.data.cards.flatMap { it.categories.enabled?.values.orEmpty() }.map {
                // A missing month price becomes 0 and a missing parent hint an empty string; every
                // entry gets type FOR_BONUSES and true for the same flag.
                Category(
                    it.id, it.file.orEmpty(), it.name, it.hint, it.accrual.toString(), Category.Type.FOR_BONUSES,
                    it.monthPrice?.toInt() ?: 0, it.enabled, it.hintForParent.orEmpty(), true, ""
                )
            }
        }
    }

    /**
     * The API Observable is returned as it is, with no mapping.
     */
    override fun addSbkCategories(categories: List<String>): Observable<Unit> =
        apiService.connectSbkCategory(AddSbkCategoriesRequest(categories))

    override fun getSbkInfo(): Observable<SbkInfo> {
        // A null service-package list stays null instead of becoming empty, and so does a null
        // stock-group list inside a package.
        return apiService.getSbkInfo().map { response ->
            SbkInfo(response.cards, response.servicePackages?.map { servicePackage ->
                ServicePackage(
                    servicePackage.cardIds, servicePackage.description, servicePackage.image, servicePackage.name,
                    servicePackage.stockGroups?.map {
                        StockGroup(it.accPercentage, it.baseCategory, it.counterId, it.id, it.limit, it.monthPrice, it.name, it.priceQuarter)
                    }
                )
            })
        }
    }

    /**
     * The result's message is the first of the reply's messages, if any.
     */
    override fun checkTransferToClient(rule: ConvertationRule): Observable<CheckTransferToClientResult> {
        return apiService.checkTransferToClient(rule.toRequest()).map {
            // messages is checked at run time. If it is not a List, or is an empty one, the result
            // gets a null message; otherwise it gets the text of the first element.
            it.data.mapToCheckTransferToClientResult((it.messages as? List<*>)?.firstOrNull()?.toString())
        }
    }

    override fun convertBonuses(rule: ConvertationRule): Observable<Messages> {
        // The reply's messages are wrapped unchanged.
        return apiService.convertBonuses(rule.toRequest()).map { Messages(it.messages) }
    }

    override fun getPackagesAndCards(): Observable<BonusPackagesAndCards> {
        // Cards are mapped once, and the same BonusCard objects are shared by the full card list
        // and by every package that lists them.
        return apiService.getPackagesAndCards().map { response ->
            val cards = response.data.cards.map { it.toBonusCard() }
            // A package's cards follow the order of the reply's card list, not of its cardIds, and
            // an id with no matching card is skipped. Each group becomes a BonusCategory with the
            // counter id as its id, the category code, no name, file or limit, and enabled set to
            // true.
            BonusPackagesAndCards(
                response.data.servicePackages.map { servicePackage ->
                    BonusPackage(
                        servicePackage.name,
                        servicePackage.description,
                        cards.filter { it.id in servicePackage.cardIds },
                        servicePackage.groups.map { BonusCategory(it.counterId, it.categoryCode, null, null, limit = null, enabled = true) }
                    )
                },
                cards
            )
        }
    }

    /**
     * isCredit 1 means a credit card; a missing allowInConverter means not allowed.
     */
    private fun GetPackagesAndCardsResponse.Card.toBonusCard(): BonusCard {
        // limits maps a limit code to its limit and current value. When it is null, no category of
        // this card gets a BonusLimit.
        val limits = counters.limits
        // A category gets a BonusLimit only when its limitCode is set and found in limits: code A
        // with limit 1000 and value 250 gives BonusLimit(A, 1000, 250). The available count adds
        // up the sizes of every group's list, so groups of 2 and 3 give 5, and no available map
        // gives 0. Turnover is copied twice, as floats for the card and as raw values inside
        // Counters.
        return BonusCard(
            id,
            name.orEmpty(),
            description.orEmpty(),
            BankCard(paySystem.orEmpty(), expDate.orEmpty()),
            paySystemLogo.orEmpty(),
            counters.turnover?.let { BonusTurnover(it.limit.toFloat(), it.value.toFloat()) },
            categories.enabled?.values.orEmpty().map { category ->
                BonusCategory(
                    category.id, category.category, category.name, category.file, category.accrual.toString(),
                    category.limitCode?.let { code -> limits?.get(code)?.let { BonusLimit(code, it.limit.toInt(), it.value.toInt()) } },
                    category.enabled, category.hintForParent.orEmpty()
                )
            },
            hidden,
            categories.available?.values?.sumOf { it.size } ?: 0,
            isCredit == 1,
            allowInConverter ?: false,
            Counters(
                limits?.mapValues { Limit(it.value.limit, it.value.value) },
                counters.turnover?.let { Turnover(it.limit, it.value) }
            ),
            blockPurchase
        )
    }

    /**
     * The birth date goes as dd.MM.yyyy, the form the server takes birth dates in.
     */
    private fun ConvertationRule.toRequest() = ConvertBonusesRequest(
        converterCode,
        value,
        targetBankCardId,
        targetPhone,
        targetCardNumber,
        birthDate?.let { SimpleDateFormat("dd.MM.yyyy", Locale("ru")).format(it) }
    )
}
