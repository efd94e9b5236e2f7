/*
 * Supplies the app's concrete Components. The core gateway and the feature component are each
 * created lazily on first access, and then reused for the life of this instance.
 */
package components

import android.content.Context
import app.camera.CoreComponents
import app.camera.IntentGateway
import feature.FeatureComponent
import feature.FeatureComponents
import storage.StorageComponent

open class AppComponents(context: Context) : Components {
    private val appContext: Context = context.applicationContext
    private val storage: StorageComponent by lazy { StorageComponent(context.applicationContext) }

    override val core: IntentGateway by lazy { CoreComponents() }
    override val feature: FeatureComponent by lazy { FeatureComponents() }
}
