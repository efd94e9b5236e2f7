package navigation

import app.navigation.NavigationScreen
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature

/** A fragment screen that carries the feature its fragment belongs to (see FeatureProvider). */
abstract class FeatureScreen(val feature: Feature) : NavigationScreen()
