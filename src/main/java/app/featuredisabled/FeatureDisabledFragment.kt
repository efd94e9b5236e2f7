/*
 * Shows a placeholder screen for a Feature that is switched off, with the toolbar title, texts,
 * image and bottom button driven by FeatureDisabledViewModel. newInstance stores the Feature in
 * the arguments bundle, and both initViews and onAttach read it back through readFeatureArgument.
 * onAttach binds each view-model state relay to its view, routes bottom-button clicks into the
 * view model, and reacts to its navigate and open-URL events. Only after those bindings does it
 * call loadFeature, which starts the toggle fetch that fills the state.
 */
package app.featuredisabled

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.loadImage
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks
import androidx.core.os.bundleOf
import kotlinx.android.synthetic.main.fragment_feature_disabled.*
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.melrano.syrovel.R

class FeatureDisabledFragment : BaseVmFragment<FeatureDisabledViewModel>() {
    private val layoutRes = R.layout.fragment_feature_disabled
    /**
     * Created on first access through provideViewModel, so getVm and onAttach share one instance.
     */
    override val viewModel: FeatureDisabledViewModel by lazy {
        provideViewModel(FeatureDisabledViewModel::class.java)
    }
    /**
     * Doubles as the analytics event name returned below.
     */
    private val screenTag = "FeatureDisabledFragment"

    override fun getAnalyticsEventName(): String = screenTag

    override fun initViews(view: View) {
        // Navigation-icon taps go to refreshConsumer(), the same consumer the view model's
        // navigateEvent is bound to in onAttach.
        toolbar.navigationClicks().bindConsumer(refreshConsumer())

        // The when is an expression with no else branch, so every Feature constant must be listed.
        // A new constant will not compile until it gets a branch. For example, CouponsScreen maps
        // to coupons_titile, and ChatBlock falls into the shared branch below.
        val titleRes = when (readFeatureArgument()) {
            Feature.TransactionsScreen -> R.string.operations_title
            Feature.LanbezaScreen -> R.string.lanbeza
            Feature.BrivoZoScreen -> R.string.brivozo
            Feature.ImpressionsScreen -> R.string.impressions_title
            Feature.TravelScreen -> R.string.travel_screen_title
            Feature.BonusCategoriesScreen -> R.string.categories_with_bonuses
            Feature.PartnersScreen -> R.string.partners_and_offers_title
            Feature.GamesScreen -> R.string.player_main_title
            Feature.CouponsScreen -> R.string.coupons_titile
            Feature.LevelsScreen -> R.string.levels
            // Sections, blocks and service or transfer items have no screen title of their own, so
            // they all use the generic feature-toggles title.
            Feature.LanbezaSection,
            Feature.StoriesSection,
            Feature.RecommendationsSection,
            Feature.AccumulateSpendSection,
            Feature.TransactionsBlock,
            Feature.CategoriesBlock,
            Feature.OrdersBlock,
            Feature.PrivilegeLevelBlock,
            Feature.PrivilegeLevelMainWidget,
            Feature.ExchangeTransferSection,
            Feature.PartnersServicesItem,
            Feature.CouponsServicesItem,
            Feature.TravelServicesItem,
            Feature.EventsServicesItem,
            Feature.BrivozoServicesItem,
            Feature.ExchangeServicesItem,
            Feature.CategoriesServicesItem,
            Feature.LanbezaServicesItem,
            Feature.GamesServicesItem,
            Feature.ConverterServicesItem,
            Feature.ChartyServicesItem ,
            Feature.TransferSectionItem,
            Feature.ConverterRubTransferItem,
            Feature.ReverceConverterTransferItem,
            Feature.ChartyTransferItem,
            Feature.RzdTransferItem,
            Feature.SbermilesTransferItem,
            Feature.AeroflotTransferItem,
            Feature.ChatBlock,-> R.string.feature_toggles_empty_title
        }

        toolbar.title = getString(titleRes)
    }

    fun getVm(): FeatureDisabledViewModel = viewModel

    override fun onAttach(vm: FeatureDisabledViewModel) {
        super.onAttach(vm)
        with(vm) {
            // The view model starts this at false, so the placeholder views stay hidden until a
            // non-null toggle has been applied.
            screenVisible.bindStateFn { value ->
                screenViews.visibility = if (value) View.VISIBLE else View.GONE
            }
            placeholderTitle.bindStateFn { text ->
                txt_title.text = text
            }
            placeholderText.bindStateFn { text ->
                txt_text.text = text
            }
            // R.drawable.ic_oh_sorry is handed to loadImage as its placeholder resource for the
            // toggle's image URL.
            placeholderImageUrl.bindStateFn { url ->
                ghostImage.loadImage(url, placeholderRes = R.drawable.ic_oh_sorry)
            }

            bottomButtonVisible.bindStateFn { visible ->
                bottomButton.visibility = if (visible) View.VISIBLE else View.GONE
            }
            bottomButtonText.bindStateFn { text ->
                bottomButton.text = text
            }
            // The color arrives already parsed to an int by the view model. This binding only
            // fires when the toggle's hex string parsed.
            bottomButtonColor.bindStateFn { color ->
                bottomButton.setBackgroundColor(color)
            }

            // The fragment only forwards taps. The view model decides between opening the button
            // URL and navigating.
            bottomButton.clicks().bindTrigger(bottomButtonClick)
            navigateEvent.bindObservable(refreshConsumer())
            openUrlEvent.bindObservableFn {
                try {
                    // With no activity able to handle the ACTION_VIEW intent,
                    // ActivityNotFoundException is caught and the tap has no effect.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                } catch (e: ActivityNotFoundException) {
                }
            }

            // This is called after every relay above is bound, so the state produced from the
            // fetched toggle has a view to reach.
            loadFeature(readFeatureArgument())
        }

        toolbar.navigationClicks().bindConsumer(refreshConsumer())
    }

    override fun getLayoutId(): Int = layoutRes

    companion object {
        private const val ARG_FEATURE = "feature_bundle_key"
        /**
         * This is the way to create the screen, since readFeatureArgument depends on the bundle
         * entry set here.
         */
        fun newInstance(feature: Feature): NavigationScreen {
            return FeatureDisabledFragment().apply {
                arguments = bundleOf(ARG_FEATURE to feature)
            }.toFeatureScreen()
        }
    }

    /**
     * If arguments or the entry are missing, the null value fails the cast to Feature and throws.
     */
    private fun readFeatureArgument(): Feature = arguments?.getSerializable(ARG_FEATURE) as Feature
}
