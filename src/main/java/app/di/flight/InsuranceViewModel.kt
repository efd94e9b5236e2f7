/*
 * Backs the insurance screen: it builds a default Insurance from the cached order, keeps the
 * current one in insuranceLiveData and recalculates its price after every change. Each order
 * emission runs setupDatesRange and buildInsurance, then applyInsurance publishes the result and
 * starts a price request that moves priceStateLiveData from Loading to Success. UI actions either
 * mutate the current Insurance in place through applyChange or replace it through updateInsurance,
 * and the date picked in the calendar comes back through navigationResultEvents. onAddToOrderClick
 * hands the insurance and its price back as an InsurancePriceResult and leaves the screen.
 */
package app.di.flight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.travel.navigation.CalendarParams
import app.travel.navigation.InfoDialogParams
import app.travel.navigation.NavigationRouter
import app.travel.navigation.WebPageParams
import app.ui.helpers.InsuranceCountries
import auth.events.ResultSource
import calendar.CalendarScreen
import calendar.DatesRangeRequest
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.time.Period
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.entities.travel.calendar.DatesRange
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance
import ru.cynetro.syrovel.domain.entities.travel.insurance.InsurancePassenger
import ru.cynetro.syrovel.domain.entities.travel.insurance.InsurancePrice
import ru.cynetro.syrovel.domain.entities.travel.insurance.InsuranceProgram
import ru.cynetro.syrovel.domain.interactor.flight.CalculateInsurancePriceUseCase
import ru.cynetro.syrovel.domain.interactor.flight.GetCachedOrderDataUseCase
import ru.melrano.syrovel.R

class InsuranceViewModel(
    private val router: NavigationRouter,
    private val getCachedOrderUseCase: GetCachedOrderDataUseCase,
    private val calculateInsurancePriceUseCase: CalculateInsurancePriceUseCase,
    private val navigationResultEvents: ResultSource,
    preferences: Preferences
) : BaseViewModel(preferences) {

    private val _insuranceLiveData = MutableLiveData<Insurance>()
    val insuranceLiveData: LiveData<Insurance> = _insuranceLiveData

    /**
     * Set only by setupDatesRange when an order arrives; openDateCalendar reads it, so opening the
     * calendar before any order has been received throws.
     */
    private lateinit var datesAvailableRange: DatesRange

    /**
     * Starts as Loading and is reset to Loading at the start of each price request, so an old
     * price is not shown while a recalculation is pending.
     */
    private val _priceStateLiveData = MutableLiveData<PriceState>(PriceState.Loading)
    val priceStateLiveData: LiveData<PriceState> = _priceStateLiveData

    private val _addToOrderTextLiveData = MutableLiveData<Int>(R.string.travel_insurance_add_to_order)
    val addToOrderTextLiveData: LiveData<Int> = _addToOrderTextLiveData

    private val _expandedLiveData = MutableLiveData<Boolean>(false)
    val expandedLiveData: LiveData<Boolean> = _expandedLiveData

    private fun publishInsurance(insurance: Insurance) {
        _insuranceLiveData.value = insurance
    }

    /**
     * onApply runs before the insurance is published, so any change it makes is what observers and
     * the price request see.
     */
    private fun applyInsurance(
        insurance: Insurance,
        onApply: ((Insurance) -> Unit)? = null,
    ) {
        onApply?.invoke(insurance)

        publishInsurance(insurance)
        calculateInsurancePrice(insurance)
    }

    private fun setupDatesRange(details: OrderDetails) {
        // The selectable period runs from the first departure date to the day before the same date
        // one year later.
        val angleStart = details.airBooking.route.legs.first().segments.first().departureDateTime.toLocalDate()
        val angleEnd = angleStart.plusYears(1).minusDays(1)
        datesAvailableRange = DatesRange(angleStart, angleEnd)
    }

    private var priceDisposable: Disposable? = null
    /**
     * Cancels the previous price request first, so a slower earlier response cannot overwrite the
     * price of a newer Insurance.
     */
    private fun calculateInsurancePrice(insurance: Insurance) {
        priceDisposable?.dispose()
        _priceStateLiveData.value = PriceState.Loading

        val disposable = calculateInsurancePriceUseCase.createObservable(insurance)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setInsurancePrice)

        // Registered with the base view model as well as kept in priceDisposable, which is used
        // only to cancel it on the next call.
        disposable.addDisposableRef()

        priceDisposable = disposable
    }

    private fun setInsurancePrice(price: InsurancePrice) {
        _priceStateLiveData.value = PriceState.Success(price.totalRur)
    }

    private fun observeOrder() {
        val disposable = getCachedOrderUseCase.createObservable().ofType(OrderDetails::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Each emitted order resets the available dates and replaces the current insurance with a
        // freshly built default, which drops earlier edits.
        disposable.bindObservable { orderDetails ->
            setupDatesRange(orderDetails)

            applyInsurance(buildInsurance(orderDetails))
        }

        // deliverResult matches result events against the INSURANCE_END_DATE target; for a match
        // the current insurance is changed and repriced, and nothing happens while no insurance
        // exists yet.
        navigationResultEvents.results().bindObservable {
            DatesRangeRequest.deliverResult(it.first, it.second, it.third, CalendarScreen.INSURANCE_END_DATE) { datesRange ->
                insuranceLiveData.value?.let { insurance ->
                    applyInsurance(insurance) {
                        // The calendar was opened with the end date as the range start, so the
                        // picked startDate becomes the new end date; a null start leaves the end
                        // unchanged but still starts a new price request.
                        datesRange.startDate?.let { date ->
                            it.dateEndTravel = date
                        }
                    }
                }
            }
        }
    }

    /**
     * Each pause restores the default button label and subscribes to the order and result streams
     * again.
     */
    override fun onPause() {
        _addToOrderTextLiveData.postValue(R.string.travel_insurance_add_to_order)
        observeOrder()
    }

    fun onAddToOrderClick() {
        // Throws if there is no insurance yet or if the price is still Loading, because the cast
        // to Success fails; the Float price is widened to Double for the result.
        navigationResultEvents.publishSimpleResult(
            InsurancePriceResult(
                requireNotNull(insuranceLiveData.value) to (priceStateLiveData.value as PriceState.Success).value.toDouble()
            )
        )

        router.goBack()
    }

    fun onBackClick() {
        router.goBack()
    }

    fun openInsuranceConditions() {
        preferences.travelBaseUrl?.let {
            // Every occurrence of "api" is removed from the base URL before the document path is
            // appended; without a base URL nothing opens.
            val url = it.replace("api", "")
            router.navigateTo(
                WebPageParams(
                    pageUrl = "$url/docs/avia/insurance_conditions.pdf"
                )
            )
        }
    }

    fun openDateCalendar() {
        val date = insuranceLiveData.value?.dateEndTravel

        // The current end date is passed as the range start with no end, and the selection is
        // bounded by datesAvailableRange.
        router.showBottomSheet(
            CalendarParams(
                datesRangeRequestTarget = CalendarScreen.INSURANCE_END_DATE,
                currentRange = DatesRange(startDate = date, endDate = null),
                title = R.string.travel_insurance_period_calendar_title,
                availableRange = datesAvailableRange
            )
        )
    }

    fun showInfoDialog(title: String, description: String) {
        router.showBottomSheet(InfoDialogParams(title, description, true))
    }

    fun openInsuranceBooklet() {
        preferences.travelBaseUrl?.let {
            val url = it.replace("api", "")
            router.navigateTo(WebPageParams(pageUrl = "$url/docs/avia/insurance_booklet.pdf"))
        }
    }

    /**
     * The travel period comes from the flight dates, the country from the final arrival city of
     * the first leg, the programme list from the order dictionary, and the members from passengers
     * younger than 81.
     */
    private fun buildInsurance(orderDetails: OrderDetails): Insurance {
        val legs = orderDetails.airBooking.route.legs
        val startDate = legs.first().segments.first().departureDateTime.toLocalDate()
        // With more than one leg the insurance ends on the last arrival date; a one-leg trip
        // departing on day D ends on day D plus 14.
        val endDate = if (legs.size > 1) legs.last().segments.last().arrivalDateTime.toLocalDate()
        else startDate.plusDays(14)

        val countryCode = orderDetails.cities?.firstOrNull {
            it.cityAbbreviation == legs.first().segments.last().arrivalCityCode
        }?.countryCode ?: ""
        val countryCodes = InsuranceCountries

        val checkedTypes = ArrayList<Pair<InsuranceProgram, Boolean>>()
        orderDetails.dictionary?.insuranceTypes?.onEach { (type, countriesCodesOfType) ->
            // Types not available for the destination country are skipped
            if (countriesCodesOfType.data?.contains(countryCode) == true)
                return@onEach

            val insuranceType = InsuranceProgram.getTypeByValue(type) ?: return@onEach
            // SUFFICIENT is highlighted only for "US" when it is in neither groupA nor groupB;
            // every other country gets MINIMAL.
            val hightlightedType =
                if (countryCode in countryCodes.groupA) InsuranceProgram.MINIMAL
                else if (countryCode == "US" || countryCode in countryCodes.groupB) {
                    if (countryCode in countryCodes.groupB) InsuranceProgram.MINIMAL
                    else InsuranceProgram.SUFFICIENT
                } else {
                    InsuranceProgram.MINIMAL
                }

            // Each kept type is paired with a flag that is true only for the highlighted
            // programme.
            checkedTypes.add(insuranceType to (insuranceType == hightlightedType))
        }

        val passengers = orderDetails.airBooking.passengers

        // Passengers are kept only if their age in whole years today is below 81, so an
        // 80-year-old is included and an 81-year-old is not; each kept passenger starts selected.
        return Insurance(
            countryCode,
            startDate,
            endDate,
            null,
            checkedTypes,
            passengers
                .filter { Period.between(it.dateOfBirth, LocalDate.now()).years < 81 }
                .map {
                    InsurancePassenger(
                        passengerId = it.passId,
                        dateOfBirth = it.dateOfBirth,
                        firstName = it.firstNameTransliteration,
                        lastName = it.lastNameTransliteration,
                        middleName = it.middleNameTransliteration
                    ) to true
                },
            false,
            false,
            false,
            false,
            false
        )
    }

    fun toggleExpanded() {
        // requireNotNull holds because the LiveData starts as false and is only ever posted a
        // Boolean.
        _expandedLiveData.postValue(requireNotNull(expandedLiveData.value).not())
    }

    fun togglePassenger(indexOf: Int, newState: Boolean) {
        applyChange { insurance ->
            insurance.members = insurance.members.toMutableList()
                .also {
                    // The list is copied before the pair at indexOf is replaced; an index outside
                    // members throws.
                    it[indexOf] = it[indexOf].first to newState
                }
        }
    }

    fun openInsuranceRules() {
        preferences.travelBaseUrl?.let {
            val url = it.replace("api", "")
            router.navigateTo(WebPageParams(pageUrl = "$url/docs/avia/insurance_rules.pdf"))
        }
    }

    fun updateInsurance(insurance: Insurance) {
        // A replacement from the editor switches the button to the change-insurance label, and
        // onPause restores the default label.
        _addToOrderTextLiveData.postValue(R.string.travel_button_change_insurance)
        applyInsurance(insurance)
    }

    /**
     * Changes the current Insurance in place and reassigns the same object so observers are
     * notified, then reprices it; does nothing before the first insurance exists.
     */
    fun applyChange(applying: (insurance: Insurance) -> Unit) {
        insuranceLiveData.value?.let { insurance ->
            _insuranceLiveData.apply {
                applying.invoke(insurance)
                value = insurance

                calculateInsurancePrice(insurance)
            }
        }
    }
}
