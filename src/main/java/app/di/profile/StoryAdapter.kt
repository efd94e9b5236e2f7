/*
 * Renders a mixed list of Story entries in a RecyclerView and publishes whichever one the user
 * taps. addStories, clear and removeGeolocationStories edit one mutable list and then request a
 * full rebind. getItemViewType maps each entry's concrete class to a view-type code,
 * onCreateViewHolder inflates the layout and holder paired with that code, and onBindViewHolder
 * passes the entry to that holder's bind. Each holder casts the story back to the subtype its view
 * type implies, fills or hides its views, and sets a click listener that pushes the story into the
 * shared storyClicks relay, which callers observe through storyClicks2.
 */
package app.di.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.OperationCurrency
import ru.cynetro.syrovel.domain.entities.story.GeolocationStory
import ru.cynetro.syrovel.domain.entities.story.HyperTheGameStory
import ru.cynetro.syrovel.domain.entities.story.LevelsStory
import ru.cynetro.syrovel.domain.entities.story.OperationsStory
import ru.cynetro.syrovel.domain.entities.story.ReverseStory
import ru.cynetro.syrovel.domain.entities.story.LanbeZaStory
import ru.cynetro.syrovel.domain.entities.story.Story
import ru.melrano.syrovel.R
import app.support.DatePattern
import app.support.formatDate
import app.support.formatWithSpaces
import app.support.getLevelProfileIcon
import app.support.loadImage
import app.support.setDrawables
import app.support.setTextColorRes

class StoryAdapter() : RecyclerView.Adapter<StoryAdapter.StoryViewHolder>() {

    /**
     * Starts with four plain Story instances. None of them matches an is check in getItemViewType,
     * so each maps to the fallback type and is drawn by ProfileStoryViewHolder. addStories keeps
     * them, and only clear removes them.
     */
    private val stories: MutableList<Story> = mutableListOf(
        Story(),
        Story(),
        Story(),
        Story()
    )
    /**
     * Shared by the click handlers of every holder. toSerialized makes concurrent accept calls
     * deliver one at a time. A PublishRelay emits only to subscribers present at the moment of the
     * click and has no terminal events, so the stream never completes or errors.
     */
    private val storyClicks: Relay<Story> = PublishRelay.create<Story>().toSerialized()

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. The value
     * 6, used for any other story, has no constant here and falls to the else branch there.
     */
    companion object {
        private const val TYPE_OPERATIONS = 0
        private const val TYPE_LEVELS = 1
        private const val TYPE_GEO = 2
        private const val TYPE_REVERSE = 3
        private const val TYPE_HYPER_THE_GAME = 4
        private const val TYPE_SBER_CLUB = 5
    }

    /**
     * Appends the new stories after the existing ones, then reorders the whole list with
     * StoryTypeComparator. Kotlin's sortWith is stable, so stories with equal storyType keep their
     * insertion order. For example, existing [A(type x)] plus new [B(type x), C(type w)], with w
     * ordered before x, gives [C, A, B]. An empty newStories still triggers a full rebind.
     */
    fun addStories(newStories: List<Story>) {
        stories += newStories
        // A list of zero or one element cannot change order, so sorting it is skipped.
        if (stories.size > 1) {
            stories.sortWith(StoryTypeComparator())
        }
        // Reports a full data change, so every visible row is rebound and no item animations run.
        notifyDataSetChanged()
    }

    /**
     * Removes everything, including the four initial entries, so getItemCount stays 0 until
     * addStories is called again.
     */
    fun clear() {
        stories.clear()
        notifyDataSetChanged()
    }

    fun removeGeolocationStories() {
        // The matches are copied into a separate list first. Removing from stories while iterating
        // over stories itself would throw ConcurrentModificationException.
        val geolocationStories: List<GeolocationStory> = stories.filterIsInstance<GeolocationStory>()
        for (geolocationStory in geolocationStories) {
            stories.remove(geolocationStory)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the same object as storyClicks, typed as Observable.
     */
    val storyClicks2: Observable<Story>
        get() = storyClicks

    /**
     * position comes from RecyclerView and lies in 0 until getItemCount. Which views get filled is
     * decided by the holder's own bind.
     */
    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        holder.bind(stories[position])
    }

    override fun getItemCount(): Int = stories.size

    /**
     * The first matching is check wins, so the order of the checks decides the type of a story
     * that is an instance of more than one listed class. Anything unmatched, including a plain
     * Story, yields 6.
     */
    override fun getItemViewType(position: Int): Int = when (stories[position]) {
        is OperationsStory -> TYPE_OPERATIONS
        is LevelsStory -> TYPE_LEVELS
        is GeolocationStory -> TYPE_GEO
        is ReverseStory -> TYPE_REVERSE
        is HyperTheGameStory -> TYPE_HYPER_THE_GAME
        is LanbeZaStory -> TYPE_SBER_CLUB
        else -> 6
    }

    /**
     * Inflates with attachToRoot false, so RecyclerView adds the view itself while the parent's
     * layout params still apply. Each view type pairs with one holder class, and that pairing is
     * what lets each holder's bind cast the story without checking.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return when (viewType) {
            TYPE_OPERATIONS -> {
                OperationsStoryViewHolder(
                    view = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_list_profile_operations_history,
                        parent,
                        false
                    )
                )
            }
            TYPE_LEVELS -> {
                LevelsStoryViewHolder(
                    view = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_list_current_level_story,
                        parent,
                        false
                    )
                )
            }
            TYPE_GEO -> {
                GeoAcceptViewHolder(
                    view = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_list_accept_geo,
                        parent,
                        false
                    )
                )
            }
            TYPE_REVERSE -> {
                ReverseStoryViewHolder(
                    view = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_list_story_reverse,
                        parent,
                        false
                    )
                )
            }
            TYPE_HYPER_THE_GAME -> {
                HyperTheGameStoryViewHolder(
                    view = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_list_hyper_the_game_story,
                        parent,
                        false
                    )
                )
            }
            TYPE_SBER_CLUB -> {
                LanbeZaStoryViewHolder(
                    view = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_list_lanbeza_story,
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Handles 6 and any other view type not listed above.
                ProfileStoryViewHolder(
                    view = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_profile_story,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Declared inner so that every holder can push clicks into the adapter's storyClicks relay.
     * bind runs on every binding, including when a recycled holder receives a different story of
     * the same view type.
     */
    abstract inner class StoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(story: Story)

    }

    inner class ReverseStoryViewHolder(
        private val view: View
    ) : StoryViewHolder(view) {
        /**
         * The cast holds because getItemViewType returns TYPE_REVERSE only for a ReverseStory. A
         * mismatched story would throw ClassCastException.
         */
        override fun bind(story: Story) = bindReverse(story = story as ReverseStory)

        private fun bindReverse(story: ReverseStory) {
            // When reverse is null, neither the header nor the price view is touched and only the
            // click listener is set.
            story.reverse?.let { reverse ->
                if (reverse.targetDate.time > 0) {
                    // The header is written only for a target date after the epoch (time > 0).
                    // Otherwise it is left as it was.
                    itemView.findViewById<TextView>(ViewIds.story_header).text =
                        itemView.resources.getString(
                            R.string.reverse_story_date,
                            reverse.targetDate.formatDate(DatePattern.DEFAULT_NO_YEAR)
                        )
                }
                // Only the two currency strings below change the price view. Any other value
                // leaves both its text and its drawable as they were.
                when (reverse.price.currency) {
                    "BON" -> {
                        itemView.findViewById<AppCompatTextView>(ViewIds.reverse_price_container).apply {
                            // Places the icon at the end (right) slot with its intrinsic bounds.
                            // For this currency the number is then shown alone, formatted with
                            // spaces.
                            setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_syrovel_black_19dp
                                ),
                                null
                            )
                        }
                        itemView.findViewById<AppCompatTextView>(ViewIds.reverse_price_container).apply {
                            text = reverse.price.value.formatWithSpaces()
                        }
                    }
                    "RUB" -> {
                        itemView.findViewById<AppCompatTextView>(ViewIds.reverse_price_container).apply {
                            // Clearing all four drawables keeps an icon from an earlier binding
                            // off a recycled view.
                            setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                null,
                                null
                            )
                        }
                        // Unlike the branch above, the number is wrapped in the reverse_story_sum
                        // string resource.
                        itemView.findViewById<AppCompatTextView>(ViewIds.reverse_price_container).apply {
                            text =
                                itemView.resources.getString(
                                    R.string.reverse_story_sum,
                                    reverse.price.value.formatWithSpaces()
                                )
                        }
                    }
                    else -> {
                    }
                }


            }
            // The listener is reassigned on every bind so that it captures the current story, not
            // one from an earlier binding of this holder.
            itemView.setOnClickListener { onClick(story = story, view = it) }
        }

        private fun onClick(story: ReverseStory, view: View) {
            storyClicks.accept(story)
        }
    }

    inner class LevelsStoryViewHolder(
        view: View
    ) : StoryViewHolder(view) {

        /**
         * Relies on getItemViewType returning TYPE_LEVELS only for a LevelsStory.
         */
        override fun bind(story: Story) = bindLevels(story = story as LevelsStory)

        private fun bindLevels(story: LevelsStory) {
            // Here it is the current level. The run block below handles a null level.
            story.currentLevel?.let {
                with(itemView) {
                    findViewById<TextView>(ViewIds.textViewTitle)
                        .text = it.name

                    findViewById<TextView>(ViewIds.textViewExpirationDate).apply {
                        // A null expirationDate passes null as the format argument, but the view
                        // is hidden right after, so that text is never shown.
                        text = context.getString(
                            R.string.coupon_up_to,
                            it.expirationDate?.let { date -> date.formatDate(DatePattern.DEFAULT_NO_YEAR) }
                        )
                        visibility =
                            if (it.expirationDate != null) View.VISIBLE else View.GONE
                    }

                    // Set visible explicitly because the null-level branch hides the title, and a
                    // recycled holder may still carry that hidden state.
                    findViewById<TextView>(ViewIds.textViewTitle).apply {
                        visibility = View.VISIBLE
                    }

                    // The icon is derived from the level's type through getLevelProfileIcon.
                    findViewById<ImageView>(ViewIds.stories_image).let { image ->
                        image.setImageResource(it.type.getLevelProfileIcon())
                    }

                }
            } ?: run {
                // With no current level, the generic level icon is shown and the title and expiry
                // date are hidden.
                itemView.findViewById<ImageView>(ViewIds.stories_image).apply {
                    setImageResource(R.drawable.ic_profile_level_thx)
                }
                itemView.findViewById<TextView>(ViewIds.textViewTitle).apply {
                    visibility = View.GONE
                }
                itemView.findViewById<TextView>(ViewIds.textViewExpirationDate).visibility = View.GONE
            }
            // Shown only when the story is not available, whether or not a level is present.
            itemView.findViewById<TextView>(ViewIds.levelsUnavailable).apply {
                visibility = if (story.isAvailable) View.GONE else View.VISIBLE
            }
            itemView.setOnClickListener { onClick(story, it) }
        }

        private fun onClick(story: LevelsStory, view: View) {
            storyClicks.accept(story)
        }
    }

    inner class OperationsStoryViewHolder(
        private val view: View
    ) : StoryViewHolder(view) {

        override fun bind(story: Story) = bindOperations(story = story as OperationsStory)

        private fun bindOperations(story: OperationsStory) {
            // With an operation, the date appears only if one exists, and the bonuses view is
            // shown. Without an operation, both are hidden.
            story.operation?.let {
                with(itemView) {
                    findViewById<TextView>(ViewIds.textViewOperationDate).let { textViewOperationDate ->
                        textViewOperationDate.text = it.date?.let { date -> date.formatDate(DatePattern.DEFAULT) }
                        textViewOperationDate.visibility =
                            if (it.date != null) View.VISIBLE else View.GONE
                    }
                    findViewById<AppCompatTextView>(ViewIds.textViewOperationBonuses).let { textViewOperationBonuses ->
                        textViewOperationBonuses.visibility = View.VISIBLE
                    }
                }
            } ?: run {
                with(itemView) {
                    findViewById<AppCompatTextView>(ViewIds.textViewOperationBonuses).let { textViewOperationBonuses ->
                        textViewOperationBonuses.visibility = View.GONE
                    }
                    findViewById<TextView>(ViewIds.textViewOperationDate).let { textViewOperationDate ->
                        textViewOperationDate.visibility = View.GONE
                    }
                }
            }

            itemView.findViewById<TextView>(ViewIds.operationsUnavailable).apply {
                visibility = if (story.isAvailable) View.GONE else View.VISIBLE
            }

            // Each value is null when the operation or that field is null. They feed the cost text
            // and the bonuses text below.
            val balanceDiff = story.operation?.balanceDiff?.let { it.formatWithSpaces() }
            val cost = story.operation?.cost?.let { it.formatWithSpaces() }

            // needToShowCost picks one of two styles: a cost row with shamrock or scooter bonuses,
            // or no cost row with coral bonuses and coral icons.
            if (story.needToShowCost) {
                with(itemView) {
                    findViewById<TextView>(ViewIds.textViewOperationCost).let {
                        // A cost that is not positive hides both the price container and the cost
                        // text, even though needToShowCost is true.
                        if (story.isCostPositive()) {
                            // MILES shows the separate miles label and uses coupon_format with a
                            // trailing space appended. Any other currency, including a null
                            // operation, hides that label and uses coupon_rub.
                            if (story.operation?.currency == OperationCurrency.MILES) {
                                findViewById<TextView>(ViewIds.textViewCurrencyMiles).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(ViewIds.textViewOperationCost).text =
                                    context.getString(R.string.coupon_format, cost) + " "
                            } else {
                                findViewById<TextView>(ViewIds.textViewCurrencyMiles).visibility =
                                    View.GONE
                                findViewById<TextView>(ViewIds.textViewOperationCost).text =
                                    context.getString(R.string.coupon_rub, cost)
                            }
                            findViewById<LinearLayout>(ViewIds.linearLayoutPrice).visibility =
                                View.VISIBLE
                            it.visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(ViewIds.linearLayoutPrice).visibility =
                                View.GONE
                            it.visibility = View.GONE
                        }
                    }
                    // Shamrock is set as the default, and only AFL overrides it below. For any
                    // other currency, including null, no drawable call is made, so the end
                    // drawable keeps whatever it showed before.
                    findViewById<AppCompatTextView>(ViewIds.textViewOperationBonuses).setTextColor(
                        ContextCompat.getColor(context, R.color.shamrock)
                    )
                    when (story.operation?.balanceDiffCurrency) {
                        OperationCurrency.BONUSES -> {
                            findViewById<AppCompatTextView>(ViewIds.textViewOperationBonuses).let {
                                it.setTextColorRes(R.color.shamrock)
                                it.setDrawables(
                                    end = R.drawable.ic_syrovel_green_10dp
                                )
                            }
                        }
                        OperationCurrency.AFL -> {
                            findViewById<AppCompatTextView>(ViewIds.textViewOperationBonuses).let {
                                it.setTextColorRes(R.color.scooter)
                                it.setDrawables(
                                    end = R.drawable.ic_miles_blue_10dp
                                )
                            }
                        }
                        else -> {
                        }
                    }
                }
            } else {
                with(itemView) {
                    findViewById<LinearLayout>(ViewIds.linearLayoutPrice).visibility = View.GONE
                    findViewById<AppCompatTextView>(ViewIds.textViewOperationBonuses).setTextColor(
                        ContextCompat.getColor(context, R.color.coral)
                    )
                    // A currency other than BONUSES or AFL gives a null icon, which is then passed
                    // as the end drawable.
                    val icon = when (story.operation?.balanceDiffCurrency) {
                        OperationCurrency.BONUSES -> {
                            R.drawable.ic_syrovel_coral_10dp
                        }
                        OperationCurrency.AFL -> {
                            R.drawable.ic_miles_coral_10dp
                        }
                        else -> null
                    }
                    findViewById<AppCompatTextView>(ViewIds.textViewOperationBonuses)
                        .setDrawables(
                            end = icon
                        )
                }
            }
            // With no operation, the text is coupon_plus with a formatted 0. A positive balance
            // difference wraps balanceDiff in coupon_plus. Otherwise the formatted balanceDiff is
            // shown alone, without the plus format.
            itemView.findViewById<AppCompatTextView>(ViewIds.textViewOperationBonuses).text =
                if (story.operation == null) itemView.context.getString(R.string.coupon_plus, 0.formatWithSpaces())
                else if (story.operation?.isBalanceDiffPositive() == true) itemView.context.getString(
                    R.string.coupon_plus,
                    balanceDiff
                ) else balanceDiff

            with(itemView) {
                setOnClickListener { onClick(story = story, view = it) }
            }
        }

        private fun onClick(story: OperationsStory, view: View) {
            storyClicks.accept(story)
        }

    }

    inner class GeoAcceptViewHolder(
        private val view: View
    ) : StoryViewHolder(view) {

        /**
         * The layout has no story-specific content. Binding only sets a listener that emits the
         * story as given, with no cast.
         */
        override fun bind(story: Story) {
            itemView.setOnClickListener { onClick(story, it) }
        }

        private fun onClick(story: Story, view: View) {
            storyClicks.accept(story)
        }
    }

    inner class ProfileStoryViewHolder(
        private val view: View
    ) : StoryViewHolder(view) {

        /**
         * Serves plain Story entries and any unmatched type. It reads only storyType.description,
         * so any subclass can be bound here.
         */
        override fun bind(story: Story) {
            itemView.findViewById<TextView>(ViewIds.description).apply {
                text = story.storyType.description
            }
            // The shimmer is hidden only when the description has text. An empty description
            // shows it.
            itemView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_story_level).visibility =
                if (story.storyType.description.isNotEmpty()) View.GONE else View.VISIBLE
            itemView.setOnClickListener { onClick(story, it) }
        }

        private fun onClick(story: Story, view: View) {
            storyClicks.accept(story)
        }
    }

    inner class HyperTheGameStoryViewHolder(
        private val view: View
    ) : StoryViewHolder(view) {
        override fun bind(story: Story) = bindGame(story = story as HyperTheGameStory)

        private fun bindGame(story: HyperTheGameStory) {
            with(itemView) {
                // The two mercury color resources are passed as the further arguments of loadImage
                // alongside the preview.
                findViewById<ImageView>(ViewIds.imageViewBackgroundGame).let { imageView ->
                    imageView.loadImage(story.game.preview, R.color.mercury, R.color.mercury)
                }
                // The title and the game name are visible only when the story is available, and
                // the unavailable label only when it is not. Both texts are set either way.
                findViewById<TextView>(ViewIds.textViewTitle).apply {
                    isVisible = story.isAvailable
                }
                findViewById<TextView>(ViewIds.textViewNameGame).apply {
                    isVisible = story.isAvailable
                }
                findViewById<TextView>(ViewIds.gameUnavailableGame).apply {
                    isVisible = !story.isAvailable
                }
                findViewById<TextView>(ViewIds.textViewTitle).text = story.game.title
                findViewById<TextView>(ViewIds.textViewNameGame).text = story.game.description
            }
            itemView.setOnClickListener { onClick(story, it) }
        }

        private fun onClick(story: HyperTheGameStory, view: View) {
            storyClicks.accept(story)
        }
    }

    inner class LanbeZaStoryViewHolder(
        private val view: View
    ) : StoryViewHolder(view) {
        override fun bind(story: Story) = bindLanbeZa(story = story as LanbeZaStory)

        private fun bindLanbeZa(story: LanbeZaStory) {
            with(itemView) {
                // The card number is the only content, and it is replaced on every bind.
                findViewById<TextView>(ViewIds.card_sber_club_number).text = story.lanbeZaCardNumber
            }

            itemView.setOnClickListener { onClick(story, it) }
        }

        private fun onClick(story: LanbeZaStory, view: View) {
            storyClicks.accept(story)
        }
    }
}
