/*
 * Keeps track of the selected services tab, refreshes the service list when a tab is clicked, and
 * logs a labeled event and navigates when a service is clicked. selectTab has to run first,
 * because it creates the ServicesListBuilder from the authorization, spacing and partner flags and
 * binds both click relays to it. A tab click picks the builder's spend or accumulate items and
 * passes them through GetServicesListItemToggledUseCase, which publishes its result to
 * servicesState. selectedTab is shared by the tab handler, the click analytics and onAttached.
 */
package ru.cynetro.syrovel.presentation.services

import android.content.Context
import androidx.lifecycle.LifecycleObserver as j_2
import allservices.ServicesListBuilder
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ServiceListItem
import ru.cynetro.syrovel.domain.entities.ServicesTabType
import ru.cynetro.syrovel.domain.interactor.allServices.GetServicesListItemToggledUseCase
import ru.melrano.syrovel.R

class AllServicesDialogViewModel(
    private val context: Context,
    private val getServicesListItemToggledUseCase: GetServicesListItemToggledUseCase,
    preferences: Preferences
) : BaseViewModel(preferences), j_2 {

    val tabClicks = EventRelay<ServicesTabType>()
    val serviceClicks = EventRelay<ServiceListItem>()

    val selectedTabState = StateRelay<ServicesTabType>()
    /**
     * It starts as NOTHING, so a view that attaches before any tab is chosen receives NOTHING.
     */
    private var selectedTab = ServicesTabType.NOTHING

    val servicesState = StateHolder<List<ServiceListItem>>()

    override fun onAttached() {
        super.onAttached()
        // The stored tab is sent again on each attach so that a recreated view gets its selection
        // back.
        selectedTabState.sendState(selectedTab)
    }

    fun selectTab(
        tabType: ServicesTabType,
        isNotAuthorized: Boolean,
        topSpace: Boolean,
        isPartnerApp: Boolean
    ) {
        selectedTab = tabType
        // Both handlers below capture this one builder, so its list contents and navigation follow
        // the flags passed to this call.
        ServicesListBuilder(isNotAuthorized, topSpace, isPartnerApp).let { builder ->
            bindEvent(tabClicks) {
                when(it) {
                    ServicesTabType.SPEND -> appMetricaHelper.reportSpendTabOpened()
                    ServicesTabType.ACCUMULATE -> appMetricaHelper.reportAccumulateTabOpened()
                    else -> {}
                }
                // The tab is stored first so that a later service click labels its event with the
                // tab the list came from, for example the spend_action string for SPEND.
                selectedTab = it
                updateServices(selectedTab, builder)
            }

            bindEvent(serviceClicks) {
                trackLabeledEvent(
                    "Все сервисы ${getTabTitle(selectedTab)}",
                    "Переход в раздел ${context.getString(it.titleTextRes)}",
                    emptyList()
                )
                // Routing from item type to screen is left to the builder, which gets navigateTo
                // as its callback.
                builder.navigate(it.type, ::navigateTo, isPartnerApp, appMetricaHelper)
            }
        }
    }

    private fun getTabTitle(selectedTab: ServicesTabType): String {
        return when(selectedTab) {
            ServicesTabType.SPEND -> context.getString(R.string.spend_action)
            ServicesTabType.ACCUMULATE -> context.getString(R.string.accumulate_action)
            else -> ServicesTabType.NOTHING.name
        }
    }
    private fun updateServices(tab: ServicesTabType, builder: ServicesListBuilder) {
        val items = when(tab) {
            ServicesTabType.SPEND -> builder.spendItems
            ServicesTabType.ACCUMULATE -> builder.accumulateItems
            // This when is used as an expression over an enum and has no else branch, so adding a
            // ServicesTabType value means a branch must be added here before the code compiles.
            ServicesTabType.NOTHING -> emptyList()
        }
        subscribeUseCase(
            getServicesListItemToggledUseCase.params(
                GetServicesListItemToggledUseCase.Params(items)
            ), observeResult(servicesState)
        ).addDisposableTagged("services")
    }
}
