/*
 * Shows a non-draggable bottom sheet where the user switches between two category lists with a
 * radio group and picks an item. newInstance packs the bonus total and the categories into
 * arguments, and onCreate unpacks them. onViewCreated wires the close button and a layout
 * listener, then binds the texts, the balance line and the list. SheetLayoutListener waits for the
 * content's first measured layout, then sizes and expands the sheet through the BottomSheetHelper
 * extensions. Radio changes update selectedType and swap the adapter's list, and item clicks go
 * out through onSelected with the type in force at that moment.
 */
package brivozo.categories

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import prime.PrimeCategoriesAdapter as BrivoZoCategoriesAdapter
import app.support.formatWithSpaces
import app.support.getColorCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.melrano.syrovel.R
import bottomsheet.BaseBottomSheetFragment

class CategoriesBottomSheet : BaseBottomSheetFragment() {

    /**
     * Called on each item click with the current list type and the item's title and description;
     * while null, clicks do nothing.
     */
    var onSelected: ((type: BrivoZoLevelCategories.Type, title: String, description: String) -> Unit)? = null

    private lateinit var categories: BrivoZoLevelCategories
    /**
     * Starts as BASE to match the base list shown by bindContent, and is changed only by
     * onCategoryChecked.
     */
    private var selectedType = BrivoZoLevelCategories.Type.BASE
    lateinit var categoriesAdapter: BrivoZoCategoriesAdapter

    private var sheetHeight: Int = 0

    /**
     * Set by onPause so that onResume re-expands only after a pause, not on the first resume,
     * where SheetLayoutListener does the expanding.
     */
    private var wasPaused = false
    private var totalBonuses: Double = 0.0

    companion object Factory {
        /**
         * The only shown way to fill the arguments that onCreate reads; a fragment built without
         * them fails the non-null cast in onCreate.
         */
        fun newInstance(totalBonuses: Double, categoriesObj: BrivoZoLevelCategories): CategoriesBottomSheet {
            val fragment = CategoriesBottomSheet()
            fragment.arguments = bundleOf(
                    "ARGUMENT_PROMO_TOTAL_BONUSES_DATA" to totalBonuses,
                    "ARGUMENT_CATEGORIES_DATA" to categoriesObj
            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        totalBonuses = arguments?.getDouble("ARGUMENT_PROMO_TOTAL_BONUSES_DATA") ?: 0.0
        // The cast is to a non-null type, so missing arguments or a missing entry throw here
        // rather than later.
        categories = arguments?.getSerializable("ARGUMENT_CATEGORIES_DATA") as BrivoZoLevelCategories
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_brivozo_catigories, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With these overrides, touches outside do not dismiss the sheet and it cannot be dragged, so
     * buttonClose is the shown way to close it.
     */
    override fun isFullScreen() = false

    override fun isCancelableOnTouchOutside() = false

    override fun getCornerRadius() = resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun isDraggable() = false

    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            expandSheet()
            wasPaused = false
        }
    }

    /**
     * setupListeners only registers the layout listener, which fires on a later layout pass after
     * bindContent has filled the views, so the measured height includes the content.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        bindContent()
    }

    private fun showCategories(categories: List<BrivoZoLevelCategories.BrivoZoLevelCategory>) {
        categoriesAdapter.setCategories(selectedType, categories)
    }

    private fun expandSheet() {
        getBottomSheetBehavior().skipCollapsed = true
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun showBonusBalance(text: String, bonus: Double) {
        // A zero or negative balance is drawn in salmon, anything above zero in shamrock; the same
        // colour tints the icon and the number.
        val color = resources.getColorCompat(if (bonus <= 0.0) R.color.salmon else R.color.shamrock)
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_syrovel_black_19dp)?.apply {
            setTint(color)
        }
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesCount).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
        // Fractions are cut off by toLong, so 1500.9 shows as 1500 and -0.5 as 0.
        val bonusText = bonus.toLong().formatWithSpaces()
        val formatted = "$text $bonusText"
        val spannable = SpannableString(formatted).apply {
            // Colours only the number: with text "Bal" and a 5-character bonusText, formatted is 9
            // characters long and the span covers 4 until 9.
            setSpan(ForegroundColorSpan(color), formatted.length - bonusText.length, formatted.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesCount).text = spannable
    }

    private fun setupListeners() {
        val container = requireView().findViewById<CoordinatorLayout>(ViewIds.layoutContentCategories)
        val listener = SheetLayoutListener(container,  this)
        container.viewTreeObserver.addOnGlobalLayoutListener(listener)

        requireView().findViewById<AppCompatImageButton>(ViewIds.buttonClose).setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun bindContent() {
        requireView().findViewById<CoordinatorLayout>(ViewIds.layoutContentCategories).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewTitle).text = categories.messages.title
        requireView().findViewById<TextView>(ViewIds.textViewDescription).text = categories.messages.text
        requireView().findViewById<RadioButton>(ViewIds.radioButtonToChoice).text = categories.messages.textCode.toChoice
        requireView().findViewById<RadioButton>(ViewIds.radioButtonForBonuses).text = categories.messages.textCode.forBonuses
        requireView().findViewById<RadioGroup>(ViewIds.radioGroupCategories).setOnCheckedChangeListener(::onCategoryChecked)
        showBonusBalance(categories.messages.textCode.youBalance, totalBonuses)

        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewCategories).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter field outlives the view, so a recreated view reuses the same adapter instead
        // of building a new one.
        categoriesAdapter = if (::categoriesAdapter.isInitialized) categoriesAdapter else BrivoZoCategoriesAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewCategories).adapter = categoriesAdapter
        showCategories(categories.base)
        // The lambda reads selectedType at click time, not when it is set here, so it follows
        // later radio changes.
        categoriesAdapter.onItemClickListener = { title, description ->
            onSelected?.invoke(selectedType, title, description)
        }
    }

    private fun onCategoryChecked(g: RadioGroup, id: Int) {
        // Ids other than the two radio buttons leave the type and the list unchanged.
        if (id == requireView().findViewById<RadioButton>(ViewIds.radioButtonToChoice).id) {
            selectedType = BrivoZoLevelCategories.Type.BASE
            // The balance line is hidden for the base list and shown only for the bonus list.
            requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesCount).visibility = View.GONE
            showCategories(categories.base)
        } else if (id == requireView().findViewById<RadioButton>(ViewIds.radioButtonForBonuses).id) {
            selectedType = BrivoZoLevelCategories.Type.FOR_BONUSES
            requireView().findViewById<AppCompatTextView>(ViewIds.textViewBonusesCount).visibility = View.VISIBLE
            showCategories(categories.bonuses)
        }
    }

    // Once the content is measured, sizes the sheet to it and expands it.
    class SheetLayoutListener(private val view: View, private val bottomSheet: CategoriesBottomSheet) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Layout passes before the view has a size are skipped and the listener stays
            // registered until one gives non-zero dimensions.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                // Removing the listener first means later layout passes cannot resize the sheet
                // again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                bottomSheet.getSheetContainer().minimumHeight = view.height
                // Setting the minimum height and peek height to the content height makes the
                // collapsed and expanded sheet the same size.
                bottomSheet.getBottomSheetBehavior().peekHeight = view.height
                bottomSheet.sheetHeight = view.height
                bottomSheet.getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
