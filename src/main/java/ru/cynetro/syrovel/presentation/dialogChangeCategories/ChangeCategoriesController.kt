/*
 * Turns a list of categories and partner groups into an Epoxy list: categories with no matching
 * group come first, then each group as a header followed by its categories. consumeData loads the
 * categories, groups and slot limits for the page type. A tap on a category toggles it in a copy
 * of the pending change list and emits that copy through consumeCategoriesChange. The controller
 * adopts a change list only when the consumer from consumeChangedCategories receives it, and then
 * reports the count and cost. The lateinit consumers must be set before consumeData or the first
 * model build, because both read them.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories

import com.airbnb.epoxy.EpoxyController as n_2
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.domain.entities.ChangeCategoriesControllerData
import ru.cynetro.syrovel.domain.entities.PartnerGroup

class ChangeCategoriesController : n_2() {
    private val categories: MutableList<Category> = ArrayList()

    val itemCount: Int
        get() = categories.size

    private val groups: MutableList<PartnerGroup> = ArrayList()

    var changedCategories: List<Category> = emptyList()

    private var maximumSelected = false
    private var blockPurchase = false

    private var maxSelectedCategories = 0
    private var alreadyConnected = 0

    lateinit var consumeCategoriesChange: Consumer<List<Category>>

    lateinit var selectedCategoriesCount: Consumer<Int>
    lateinit var selectedCategoriesChanged: Consumer<Boolean>
    lateinit var selectedCategoriesCost: Consumer<Int>

    lateinit var groupInfoClicks: Consumer<String>
    lateinit var categoryInfoClicks: Consumer<String>

    override fun buildModels() {
        // LinkedHashMap keeps groups in the order their first category appears in categories.
        val groupedCategories = LinkedHashMap<PartnerGroup, MutableList<Category>>()
        val nonGroupedCategories = ArrayList<Category>()

        categories.forEach { category ->
            val group = groups.find { it.id == category.subCategoryId }
            if (group != null) {
                val groupList = groupedCategories.getOrPut(group, { ArrayList() })
                groupList.add(category)
            } else {
                nonGroupedCategories.add(category)
            }
        }

        buildCategories(nonGroupedCategories)

        groupedCategories.forEach { (group, categories) ->
            val groupHeaderModel = CategoriesGroupHeaderModel().apply {
                id(group.id)
                group(group)
                groupInfoClicks(this@ChangeCategoriesController.groupInfoClicks)
            }
            add(groupHeaderModel)
            // A group shows only its selected categories, or all of them when none is selected
            val toShow= categories.filter { it.isSelected }.ifEmpty { categories }
            buildCategories(toShow)
        }
    }

    private fun buildCategories(categories: List<Category>) {
        categories.forEach {
            val model = SelectableCategoryModel().apply {
                id(it.id)
                category(it)
                // Marks a category whose selection is pending in changedCategories.
                changed(changedCategories.contains(it))
                onCategorySelected(::consumeCategorySelections)
                categoryInfoClicks(this@ChangeCategoriesController.categoryInfoClicks)
                blockPurchase(this@ChangeCategoriesController.blockPurchase)
                maxSelected(maximumSelected)
            }
            add(model)
        }
    }

    private fun consumeCategorySelections(category: Category) {
        val newChanges = changedCategories.toMutableList()
        // Toggling works by removal: a category already in the list is dropped, so tapping it
        // twice cancels the change, and otherwise it is added.
        if(!newChanges.remove(category)){
            newChanges.add(category)
        }
        // When more than maxSelectedCategories of the changed categories have isSelected set, the
        // toggle is dropped and nothing is emitted or rebuilt.
        if (newChanges.filter { it.isSelected }.size > maxSelectedCategories) {
            return
        }
        // changedCategories is not updated here; it changes only when the list comes back through
        // consumeChangedCategories.
        consumeCategoriesChange.accept(newChanges)
        selectedCategoriesChanged.accept(newChanges.isNotEmpty())
        requestModelBuild()
    }

    private fun getSelectedCategories(): List<Category> = categories.filter {
        isSelected(it)
    }

    // A pending change inverts the category's current selection state
    private fun isSelected(category: Category) : Boolean = category.isSelected xor (changedCategories.contains(category))

    /**
     * True only for a category not yet selected that has a pending change, so it counts new
     * selections and leaves out deselections.
     */
    private fun isSelectedByUser(category: Category, changedCategories: List<Category>): Boolean = category.isSelected.not() && changedCategories.contains(category)

    fun consumeChangedCategories(): Consumer<List<Category>> = Consumer {
        changedCategories = it
        selectedCategoriesCount.accept(getSelectedCategories().size)
        // Cost sums costForBonuses of new selections only: adding categories costing 100 and 50
        // while removing a third gives 150.
        selectedCategoriesCost.accept(categories.fold(0) { acc, category ->
            acc + if (isSelectedByUser(category, changedCategories)) category.costForBonuses else 0
        })
        // With 3 slots and 3 effective selections this is true; with 0 slots and nothing selected
        // it stays false because of the isNotEmpty check.
        maximumSelected = getSelectedCategories().isNotEmpty() && maxSelectedCategories == getSelectedCategories().size
        requestModelBuild()
    }

    fun consumeData(data: ChangeCategoriesControllerData) {
        categories.clear()
        categories.addAll(data.categories)
        // changedCategories is not cleared, so this count applies any pending changes to the new
        // categories.
        selectedCategoriesCount.accept(getSelectedCategories().size)
        groups.clear()
        groups.addAll(data.partnersGroups)
        // A page type missing from slotsForCategory gives 0 slots.
        maxSelectedCategories = data.slotsForCategory[data.type] ?: 0
        alreadyConnected = data.alreadyConnectedSlots[data.type] ?: 0
        maximumSelected = getSelectedCategories().isNotEmpty() && maxSelectedCategories == getSelectedCategories().size
        // Purchase is blocked when every slot is already taken
        blockPurchase = data.blockPurchase || maxSelectedCategories == alreadyConnected
        requestModelBuild()
    }
}
