/*
 * Contract exposing the core intent gateway and the feature component.
 */
package components

import app.camera.IntentGateway
import feature.FeatureComponent

interface Components {
    val core: IntentGateway
    val feature: FeatureComponent
}
