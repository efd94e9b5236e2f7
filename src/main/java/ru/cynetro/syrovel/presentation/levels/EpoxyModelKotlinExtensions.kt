/*
 * Kotlin entry points for adding this package's models inside a controller's buildModels. Each one
 * creates a fresh model, runs the caller's block on it through the builder interface, then adds it
 * to the receiver controller.
 */
package ru.cynetro.syrovel.presentation.levels

import com.airbnb.epoxy.EpoxyController

// Kotlin model builders for this package, in the form Epoxy's processor emits them.

inline fun EpoxyController.vipTask(modelInitializer: VipTaskModelBuilder.() -> Unit) {
    // The block runs inside apply before add, so every setter lands while the model is still
    // unattached and onMutation does not fail. The hash recorded on add then covers those values.
    add(VipTaskModel_().apply { modelInitializer() })
}

inline fun EpoxyController.privilegeLevel(modelInitializer: PrivilegeLevelModelBuilder.() -> Unit) {
    add(PrivilegeLevelModel_().apply { modelInitializer() })
}

inline fun EpoxyController.levelSlider(modelInitializer: LevelSliderModelBuilder.() -> Unit) {
    add(LevelSliderModel_().apply { modelInitializer() })
}

inline fun EpoxyController.bonusCategoriesHeader(modelInitializer: BonusCategoriesHeaderModelBuilder.() -> Unit) {
    add(BonusCategoriesHeaderModel_().apply { modelInitializer() })
}

inline fun EpoxyController.category(modelInitializer: CategoryModelBuilder.() -> Unit) {
    add(CategoryModel_().apply { modelInitializer() })
}

inline fun EpoxyController.changeCategoriesButton(modelInitializer: ChangeCategoriesButtonModelBuilder.() -> Unit) {
    add(ChangeCategoriesButtonModel_().apply { modelInitializer() })
}
