/*
 * Contract for anything that can name the feature toggle it belongs to.
 */
package app.feature

import ru.cynetro.syrovel.domain.entities.featureToggles.Feature

interface FeatureProvider {
    fun getFeature(): Feature
}
