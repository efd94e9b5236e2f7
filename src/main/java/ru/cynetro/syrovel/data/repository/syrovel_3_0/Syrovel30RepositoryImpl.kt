package ru.cynetro.syrovel.data.repository.syrovel_3_0

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.ConfigResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.DetailsBlockType
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.RenreDexBlockItemType
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.ExecutionDetailsResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.FAQImageCodeResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.HWButtonAction
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.HowItWorksItemType
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.HowItWorksResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.InfoPromoResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.MyPrivilegesResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.OnBoardResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.PrivilegesApproveRequest
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.PrivilegesBlockItemType
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.PrivilegesBlockType
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.PrivilegesCheckResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.PrivilegesSpecialResponse
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.PromoBlockItemTypes
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.PromoBlockTypes
import ru.cynetro.syrovel.data.remote.response.syrovel_3_0.toDomain
import ru.cynetro.syrovel.domain.entities.AddCatsItem
import ru.cynetro.syrovel.domain.entities.CatItem
import ru.cynetro.syrovel.domain.entities.RenreDexCategoryItem
import ru.cynetro.syrovel.domain.entities.RenreDexDeadlineItem
import ru.cynetro.syrovel.domain.entities.RenreDexInfoItem
import ru.cynetro.syrovel.domain.entities.RenreDexItem
import ru.cynetro.syrovel.domain.entities.RenreDexProgressItem
import ru.cynetro.syrovel.domain.entities.RenreDexSubtitleItem
import ru.cynetro.syrovel.domain.entities.ExecutionDetailsScreenData
import ru.cynetro.syrovel.domain.entities.FAQImageCode
import ru.cynetro.syrovel.domain.entities.HWButtonBehavior
import ru.cynetro.syrovel.domain.entities.HelpItem
import ru.cynetro.syrovel.domain.entities.HowItWorksDescriptionItem
import ru.cynetro.syrovel.domain.entities.HowItWorksExampleItem
import ru.cynetro.syrovel.domain.entities.HowItWorksLinkItem
import ru.cynetro.syrovel.domain.entities.HowItWorksScreenData
import ru.cynetro.syrovel.domain.entities.NorleRexItem
import ru.cynetro.syrovel.domain.entities.MyPrivilgesScreenData
import ru.cynetro.syrovel.domain.entities.NoCardsItem
import ru.cynetro.syrovel.domain.entities.PrivsBlockWithNestedItems
import ru.cynetro.syrovel.domain.entities.ProcessedItem
import ru.cynetro.syrovel.domain.entities.ProgressItem
import ru.cynetro.syrovel.domain.entities.SubtitleItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.BulletDetailItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.Config
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.HeaderDetailItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.HelpDetailItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.HowItWorksDetailItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.Images
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesApproveData
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesApproveResultData
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesListChanges
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesSpecial
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesSpecialItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.SubtitleDetailItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.TaskCompleted
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.UpdateInfo
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.UpdateInfoDetail
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.UpdateInfoDetailItem
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

/**
 * Holds no state besides configCache, so every method except getConfig goes to the network on each
 * subscription.
 */
class Syrovel30RepositoryImpl(
        private val apiService: SyrovelApiService
) : Syrovel30Repository {

    /**
     * Stores the raw response rather than the mapped Config, so every cache hit runs
     * ConfigResponse.toEntity again and builds a new Config.
     */
    private var configCache: ConfigResponse? = null

    /**
     * Converts the domain approval data into the request shape: the code list becomes an array,
     * and agreementVersion is sent as versionRules.
     */
    override fun approvePrivileges(data: PrivilegesApproveData): Observable<PrivilegesApproveResultData> {
        // The result counts as successful only when status equals "success" exactly, a
        // case-sensitive match, so a null or differently cased status yields false; the
        // description is passed through unchanged.
        return apiService.approvePrivileges(
                PrivilegesApproveRequest(
                        code = data.code.toTypedArray(),
                        agreement = data.agreement,
                        versionRules = data.agreementVersion,
                )
        )
                .map { PrivilegesApproveResultData("success" == it.data.status, it.data.description) }
    }

    /**
     * Clearing the cache first makes the check below miss, so a refresh always calls
     * apiService.sps3Config(). configCache is filled only inside the map block, from the response
     * data.
     */
    override fun getConfig(refresh: Boolean): Observable<Config> {
        if (refresh) {
            configCache = null
        }

        // On a cache hit, the returned Observable emits at once from memory and never touches
        // apiService.
        configCache?.let { cache ->
            return Observable.just(cache.toEntity())
        }

        // The cache is written only when a response arrives. If the request errors, configCache
        // stays null and the next call retries the network, even without refresh.
        return apiService.sps3Config().map { response ->
            configCache = response.data
            return@map configCache!!.toEntity()
        }
    }

    /**
     * One request per call with no caching; the mapping to the detail item list happens in
     * InfoPromoResponse.toEntity.
     */
    override fun getInfoPromo(): Observable<UpdateInfoDetail> {
        return apiService.getInfoPromo().map { it.data.toEntity() }
    }

    /**
     * No caching; PrivilegesSpecialResponse.toEntity copies fields through without defaults.
     */
    override fun getSpecial(): Observable<PrivilegesSpecial> {
        return apiService.getSpecial().map { it.data.toEntity() }
    }

    /**
     * Maps onboarding data into UpdateInfo, where every listed privilege starts out selected.
     */
    override fun onboarding(): Observable<UpdateInfo> {
        return apiService.onboard().map {
            it.data.toEntity()
        }
    }

    /**
     * Maps the check result into TaskCompleted through PrivilegesCheckResponse.toEntity.
     */
    override fun privilegesCheck(): Observable<TaskCompleted> {
        return apiService.privilegesCheck().map {
            it.data.toEntity()
        }
    }

    override fun requestChangePrivilegesData(): Observable<PrivilegesListChanges> {
        return apiService.getChangePrivilegesData().map { it.data.toDomain() }
    }

    /**
     * The block-by-block mapping lives in ExecutionDetailsResponse.toEntity.
     */
    override fun requestExecutionDetails(): Observable<ExecutionDetailsScreenData> {
        return apiService.getExecutionDetails().map { it.data.toEntity() }
    }

    /**
     * The mapping lives in HowItWorksResponse.toEntity, which also chooses the button behaviour.
     */
    override fun requestHowItWorksData(): Observable<HowItWorksScreenData> {
        return apiService.getHowItWorksData().map { it.data.toEntity() }
    }

    /**
     * The mapping lives in MyPrivilegesResponse.toEntity.
     */
    override fun requestMyPrivileges(): Observable<MyPrivilgesScreenData> {
        return apiService.getMyPrivilegesData().map { it.data.toEntity() }
    }

    /**
     * Flattens the server blocks into one list in their original order. A null items list gives an
     * empty screen list, and blocks of any type not handled below add nothing.
     */
    private fun MyPrivilegesResponse.toEntity(): MyPrivilgesScreenData {
        return MyPrivilgesScreenData(
                title ?: "",
                items?.flatMap { block ->
                    when (block.blockType) {
                        // A Privileges block has no header of its own: its content items go
                        // straight into the top-level list, and item types other than the three
                        // below are dropped.
                        PrivilegesBlockType.Privileges -> {
                            block.contentItems?.mapNotNull {
                                when (it.blockType) {
                                    // A NotAccepted item keeps imageUrl as it is, possibly null,
                                    // while the text fields default to "".
                                    PrivilegesBlockItemType.NotAccepted -> AddCatsItem(
                                            it.title ?: "",
                                            it.description ?: "",
                                            it.imageUrl,
                                            it.buttonText ?: ""
                                    )
                                    // A Processed item takes the same fields as NotAccepted except
                                    // for the button text.
                                    PrivilegesBlockItemType.Processed -> ProcessedItem(
                                            it.title ?: "",
                                            it.description ?: "",
                                            it.imageUrl,
                                    )
                                    // The percentage uses received.from over received.to. For
                                    // example, from 3 and to 4 gives 3 / 4f = 0.75, then 75. A
                                    // missing from counts as 0, and a missing to divides by 1, so
                                    // from 3 with no to gives 300. The raw from and to still go
                                    // through as nulls.
                                    PrivilegesBlockItemType.Accepted -> ProgressItem(
                                            it.title ?: "",
                                            it.images ?: emptyList(),
                                            it.received?.from,
                                            it.received?.to,
                                            ((it.received?.from ?: 0) / (it.received?.to?.toFloat() ?: 1f) * 100).toInt(),
                                            it.received?.delimiter ?: "",
                                            it.received?.currency ?: "",
                                            it.buttonText ?: ""
                                    )
                                    else -> null
                                }
                            } ?: emptyList()
                        }
                        // A CurrentPrivileges block becomes one nested entry. Its list opens with
                        // a SubtitleItem built from the block title and description, followed by
                        // the category items.
                        PrivilegesBlockType.CurrentPrivileges -> listOf(
                                PrivsBlockWithNestedItems(
                                        mutableListOf<NorleRexItem>(SubtitleItem(block.title ?: "", block.description))
                                                .apply {
                                                    addAll(
                                                            block.contentItems?.mapNotNull {
                                                                // Only CurrentPrivilegesItem entries become CatItem;
                                                                // any other item type in this block is dropped.
                                                                when (it.blockType) {
                                                                    // Each detail of the item becomes a SubtitleItem,
                                                                    // and a null details list gives a CatItem with no
                                                                    // subtitles.
                                                                    PrivilegesBlockItemType.CurrentPrivilegesItem -> CatItem(
                                                                            it.title ?: "",
                                                                            it.imageUrl ?: "",
                                                                            it.details
                                                                                    ?.map { detail ->
                                                                                        SubtitleItem(
                                                                                                detail.title ?: "",
                                                                                                detail.description
                                                                                        )
                                                                                    } ?: emptyList()
                                                                    )
                                                                    else -> null
                                                                }
                                                            } ?: emptyList()
                                                    )
                                                }
                                )
                        )
                        // An FAQ block is built the same way as CurrentPrivileges: one nested
                        // entry headed by the block's SubtitleItem, followed by HelpItem rows.
                        PrivilegesBlockType.FAQ -> listOf(
                                PrivsBlockWithNestedItems(
                                        mutableListOf<NorleRexItem>(SubtitleItem(block.title ?: "", block.description))
                                                .apply {
                                                    addAll(
                                                            block.contentItems?.mapNotNull {
                                                                when (it.blockType) {
                                                                    PrivilegesBlockItemType.FAQItem -> {
                                                                        // The code decides two things: the image kind, and
                                                                        // whether the item gets a link. Only the question
                                                                        // code gets the fixed link. The info code gets an
                                                                        // icon and no link. Any other code, including null,
                                                                        // gets neither.
                                                                        it.code.let { code ->
                                                                            HelpItem(
                                                                                    it.title ?: "",
                                                                                    when (code) {
                                                                                        FAQImageCodeResponse.info -> FAQImageCode.info
                                                                                        FAQImageCodeResponse.question -> FAQImageCode.question
                                                                                        else -> null
                                                                                    },
                                                                                    if (code == FAQImageCodeResponse.question) "https://loyalty.example/faq" else null
                                                                            )
                                                                        }
                                                                    }
                                                                    else -> null
                                                                }
                                                            } ?: emptyList()
                                                    )
                                                }
                                )
                        )
                        // An EmptyCard block becomes one top-level NoCardsItem. buttonLink is
                        // passed as it is, while the other text fields default to "".
                        PrivilegesBlockType.EmptyCard -> listOf(
                                NoCardsItem(
                                        block.title ?: "",
                                        block.description ?: "",
                                        block.buttonText ?: "",
                                        block.buttonLink
                                )
                        )
                        else -> emptyList()
                    }
                } ?: emptyList()
        )
    }

    /**
     * Flattens the detail blocks in order. isCanEdit defaults to false, and a null items list
     * gives an empty item list.
     */
    private fun ExecutionDetailsResponse.toEntity(): ExecutionDetailsScreenData {
        return ExecutionDetailsScreenData(
                title ?: "",
                isCanEdit ?: false,
                buttonText ?: "",
                items?.flatMap {
                    when (it.blockType) {
                        // Both accepted variants render the same way: a subtitle from the block,
                        // then one category row for each AcceptedPrivilegesItem. Content of any
                        // other type is filtered out.
                        DetailsBlockType.AcceptedPrivileges, DetailsBlockType.AcceptedPrivilegesCompleted -> {
                            mutableListOf<RenreDexItem>(RenreDexSubtitleItem(it.title ?: "", it.description)).apply {
                                addAll(it.contentItems
                                        ?.filter { contentItem -> contentItem.blockType == RenreDexBlockItemType.AcceptedPrivilegesItem }
                                        ?.map { contentItem -> RenreDexCategoryItem(contentItem.title ?: "", contentItem.imageUrl ?: "") }
                                        ?: emptyList())
                            }
                        }
                        // An EditInfo block adds no header, only one info row for each
                        // EditInfoItem.
                        DetailsBlockType.EditInfo -> {
                            it.contentItems
                                    ?.filter { contentItem -> contentItem.blockType == RenreDexBlockItemType.EditInfoItem }
                                    ?.map { contentItem ->
                                        RenreDexInfoItem(contentItem.title ?: "")
                                    } ?: emptyList()
                        }
                        // An Info block mixes three row kinds and keeps the server's order among
                        // them; content items of any other type are dropped.
                        DetailsBlockType.Info -> {
                            it.contentItems
                                    ?.mapNotNull { contentItem ->
                                        when (contentItem.blockType) {
                                            RenreDexBlockItemType.HowInfoItem -> RenreDexSubtitleItem(
                                                    contentItem.title ?: "",
                                                    contentItem.description
                                            )
                                            // Unlike ProgressItem above, from and to get defaults
                                            // of 0 and 1 before they are stored. The percentage
                                            // divides in float: from 1 and to 4 gives 0.25, then
                                            // 25.
                                            RenreDexBlockItemType.ProgressInfoItem -> RenreDexProgressItem(
                                                    contentItem.title ?: "",
                                                    contentItem.received?.from ?: 0,
                                                    contentItem.received?.to ?: 1,
                                                    ((contentItem.received?.from ?: 0).toFloat() / (contentItem.received?.to ?: 1) * 100).toInt(),
                                                    contentItem.received?.delimiter ?: "",
                                                    contentItem.received?.currency ?: ""
                                            )
                                            // The description is passed through as it is, possibly
                                            // null, as the deadline row's second field.
                                            RenreDexBlockItemType.TimeInfoItem -> RenreDexDeadlineItem(
                                                    contentItem.title ?: "",
                                                    contentItem.description
                                            )
                                            else -> null
                                        }
                                    } ?: emptyList()
                        }
                        // A NotReached block adds one subtitle row for each InfoNotReachedItem and
                        // no block header.
                        DetailsBlockType.NotReached -> {
                            it.contentItems
                                    ?.filter { contentItem -> contentItem.blockType == RenreDexBlockItemType.InfoNotReachedItem }
                                    ?.map { contentItem ->
                                        RenreDexSubtitleItem(contentItem.title ?: "", contentItem.description)
                                    } ?: emptyList()
                        }
                        else -> emptyList()
                    }
                } ?: emptyList()
        )
    }

    /**
     * items is used without a null check, so the response must always carry a list. imageUrl,
     * title and buttonText default to "".
     */
    fun HowItWorksResponse.toEntity(): HowItWorksScreenData {
        return HowItWorksScreenData(
                imageUrl ?: "",
                title ?: "",
                items
                        .filter { it.type in HowItWorksItemType.values() }
                        .mapIndexed { index, it ->
                            when (it.type) {
                                // The last flag is false only for the last horizontal item in
                                // items.
                                HowItWorksItemType.HorizontalListItem -> HowItWorksDescriptionItem(
                                        it.content.imageUrl ?: "",
                                        it.content.title ?: "",
                                        it.content.description ?: "",
                                        it !== items.last { item -> item.type == HowItWorksItemType.HorizontalListItem }
                                )
                                // A grey card item becomes an example row with title and
                                // description defaulting to "".
                                HowItWorksItemType.TextInGreyCardItem -> HowItWorksExampleItem(
                                        it.content.title ?: "",
                                        it.content.description ?: ""
                                )
                                // A link item passes title and link through without defaults, so
                                // either may be null.
                                HowItWorksItemType.LinkTextItem -> HowItWorksLinkItem(
                                        it.content.title,
                                        it.content.link
                                )
                            }
                        },
                buttonText ?: "",
                when (buttonAction) {
                    // Any action other than PrivilegesChanges, including null, falls back to
                    // PrivilegesMain.
                    HWButtonAction.PrivilegesChanges -> HWButtonBehavior.PrivilegesChanges
                    else -> HWButtonBehavior.PrivilegesMain
                }
        )
    }

    /**
     * The onboarding list is built as fixed selection state. Each privilege is selected and
     * editable, has cost -1, and uses the same URL for both its default and hover images. A
     * missing id becomes -1.
     */
    private fun OnBoardResponse.toEntity(): UpdateInfo {
        return UpdateInfo(
                imageUrl ?: "",
                title ?: "",
                description ?: "",
                buttonText ?: "",
                items?.map { response ->
                    PrivilegesItem(
                            id = response.id ?: -1,
                            title = response.content?.title ?: "",
                            readonly = false,
                            selected = true,
                            imageObj = Images(
                                    default = response.content?.imageUrl ?: "",
                                    hover = response.content?.imageUrl ?: ""
                            ),
                            cost = -1
                    )
                } ?: emptyList()
        )

    }

    /**
     * The four flags go in by position, in the order the Config constructor takes them; any
     * missing flag counts as false.
     */
    private fun ConfigResponse.toEntity(): Config {
        return Config(
                privilegeCheck ?: false,
                instruction ?: false,
                special ?: false,
                onboard ?: false
        )
    }

    /**
     * Top-level fields are passed through without defaults. Each item becomes a short
     * PrivilegesItem built from the content's title and image, with "" for either when it is
     * missing.
     */
    private fun PrivilegesCheckResponse.toEntity(): TaskCompleted {
        return TaskCompleted(
                title,
                description,
                imageUrl,
                buttonText,
                items.map { PrivilegesItem.fromShort(it.content.title ?: "", it.content.imageUrl ?: "") }
        )
    }

    /**
     * Every field, including each item's id, title, description and image, is copied with no
     * defaults, so nullability is left to PrivilegesSpecial.
     */
    private fun PrivilegesSpecialResponse.toEntity(): PrivilegesSpecial {
        return PrivilegesSpecial(
                title,
                imageUrl,
                items.map { PrivilegesSpecialItem(it.id, it.content.title, it.content.description, it.content.imageUrl) },
                buttonText
        )
    }

    /**
     * Builds the detail list in three steps: keep known block types, expand each block into rows,
     * then insert one spacer row before the first help row. A null items list yields an empty
     * list.
     */
    private fun InfoPromoResponse.toEntity(): UpdateInfoDetail {
        val blocks = (items ?: emptyList())
                .filter { it.type in PromoBlockTypes.values() }
                .flatMap { item ->
                    when (item.type) {
                        // The subtitle row is added only when the title is non-empty. It is
                        // followed by one bullet row for each BulletItem; content of other types
                        // is ignored.
                        PromoBlockTypes.BulletBlocks -> {
                            mutableListOf<UpdateInfoDetailItem>().apply {
                                if (!item.title.isNullOrEmpty())
                                    add(SubtitleDetailItem(item.title))
                                addAll(
                                        item.contentItems
                                                ?.filter { it.type == PromoBlockItemTypes.BulletItem }
                                                ?.map { BulletDetailItem(it.title) }
                                                ?: emptyList()
                                )
                            }
                        }
                        // A collapsible block becomes a help row only when its content has a
                        // non-empty link. A missing content or link drops the block entirely,
                        // while title and image may still be null in the row.
                        PromoBlockTypes.CollapsableTextItem -> {
                            val content = item.content
                            if (content?.link.isNullOrEmpty()) emptyList()
                            else listOf(HelpDetailItem(
                                    content?.title,
                                    content?.imageUrl,
                                    content?.link
                            ))
                        }
                        // Built like BulletBlocks, but it uses a header row and keeps only
                        // HorizontalItem content, each with title, description and image.
                        PromoBlockTypes.HorizontalBlocks -> {
                            mutableListOf<UpdateInfoDetailItem>().apply {
                                if (!item.title.isNullOrEmpty())
                                    add(HeaderDetailItem(item.title))
                                addAll(
                                        item.contentItems
                                                ?.filter { it.type == PromoBlockItemTypes.HorizontalItem }
                                                ?.map {
                                                    HowItWorksDetailItem(
                                                            it.title,
                                                            it.description,
                                                            it.imageUrl
                                                    )
                                                }
                                                ?: emptyList()
                                )
                            }
                        }
                        else -> emptyList()
                    }
                }
                .let { list ->
                    // An extra empty item goes right before the first help item, unless that one is first
                    val helpItemIndex = list.indexOfFirst { it is HelpDetailItem }
                    // If the help row sits at index 2 of [subtitle, bullet, help], the result is
                    // [subtitle, bullet, spacer, help]. At index 0 or when there is no help row
                    // (index -1), the list comes back unchanged, and later help rows never get a
                    // spacer.
                    if (helpItemIndex > 0)
                        list.toMutableList().apply {
                            add(helpItemIndex, UpdateInfoDetailItem(null))
                        }
                    else list
                }
        // The header fields are copied as they are; only the computed blocks list is transformed.
        return UpdateInfoDetail(
                imageUrl,
                title,
                description,
                buttonText,
                blocks
        )
    }

}
