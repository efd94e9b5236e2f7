/*
 * Process-wide holder that forwards core and feature to the Components most recently passed to
 * setComponents.
 */
package components

import app.camera.IntentGateway
import feature.FeatureComponent

object GlobalComponents : Components {
    /**
     * setComponents must run before either getter is read, or lateinit access throws.
     */
    private lateinit var components: Components

    override val core: IntentGateway
        get() = components.core

    override val feature: FeatureComponent
        get() = components.feature

    fun setComponents(components: Components) {
        this.components = components
    }
}
