/*
 * Converts the Gson-parsed white-label configuration into domain entities. The root asModel hands
 * each nested section to the per-type asModel extensions below, which replace missing strings with
 * empty strings. Club and card stay nullable, while headliner and stories fall back to placeholder
 * objects made of empty strings.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionMedia
import ru.cynetro.syrovel.domain.entities.story.InfoStory
import ru.cynetro.syrovel.domain.entities.whiteLabel.Headliner
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelCard
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelClub
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelConfig

/**
 * The JSON "settings" object is read as inviteSettings and flattened into three plain fields of
 * WhiteLabelConfig instead of being mapped as a nested object.
 */
data class WhiteLabelConfigResponse(
    @SerializedName("club") val club: WhiteLabelClubResponse?,
    @SerializedName("headliner") val headliner: HeadlinerResponse?,
    @SerializedName("onboard") val onboard: List<GetOnboardingSectionResponse.OnboardingSectionMedia?>?,
    @SerializedName("stories") val stories: GetInfoStoriesResponse.Data?,
    @SerializedName("card") val card: WhiteLabelCardResponse?,
    @SerializedName("settings") val inviteSettings: InviteSettings?
) : ModelResponse

/**
 * Without a settings block, inviteAvailable becomes true and both rule texts become empty, so
 * invites stay enabled unless the server sends false. mapNotNull drops null onboarding entries,
 * and a null list becomes an empty one.
 */
fun WhiteLabelConfigResponse.asModel() = WhiteLabelConfig(
    club = this.club?.asModel(),
    headliner = this.headliner?.asModel() ?: Headliner("", "", "", ""),
    onboard = this.onboard?.mapNotNull { it?.asModel() } ?: listOf(),
    stories = this.stories?.asModel() ?: InfoStory("", "", "", ""),
    card = this.card?.asModel(),
    inviteAvailable = this.inviteSettings?.inviteAvailable ?: true,
    programRules = this.inviteSettings?.programRules ?: "",
    persRules = this.inviteSettings?.persRules ?: ""
)

fun GetInfoStoriesResponse.Data.asModel() = InfoStory(
    id = this.id,
    title = this.title,
    previewLink = this.previewLink,
    backgroundColor = this.backgroundColor
)

/**
 * image defaults to an empty string, but video is passed through exactly as received.
 */
fun GetOnboardingSectionResponse.OnboardingSectionMedia.asModel() = OnboardingSectionMedia(
    title = this.title,
    description = this.description,
    type = OnboardingSectionMedia.Type.parseType(this.showType),
    image = this.image ?: "",
    video = this.video
)

/**
 * activeTo is the only field here without a default: it stays null when absent and is otherwise
 * converted with toDate.
 */
fun WhiteLabelClubResponse.asModel() = WhiteLabelClub(
    logo = this.logo ?: "",
    title = this.title ?: "",
    name = this.name ?: "",
    menu = this.menu ?: "",
    color = this.color ?: "",
    activeTo = this.activeTo?.toDate(),
    activeNote = this.activeNote ?: "",
    code = this.code ?: ""
)

fun HeadlinerResponse.asModel() = Headliner(
    text = this.text ?: "",
    urlText = this.urlText ?: "",
    url = this.url ?: "",
    image = this.image ?: ""
)

fun WhiteLabelCardResponse.asModel() = WhiteLabelCard(
    code = this.code ?: "",
    logo = this.logo ?: "",
    background = this.background ?: "",
    image = this.image ?: "",
    barcode = this.barcode ?: ""
)
