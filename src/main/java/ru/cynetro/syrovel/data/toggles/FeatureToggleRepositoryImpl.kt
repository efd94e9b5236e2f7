/*
 * Builds the app's view of feature toggles from locally stored entries and refreshes those entries
 * from the server. getToggle looks up the stored entry for a feature's toggle code and turns it
 * into a Toggle, using the feature's default when nothing usable is stored. The read methods go
 * through getToggle and never touch the network. updateToggles sends the stored version to the API
 * and, on success, overwrites the stored entries and version. Reads therefore reflect whatever the
 * last successful update wrote.
 */
package ru.cynetro.syrovel.data.toggles

import io.reactivex.Single
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.toggles.dtos.TogglesResponse
import ru.cynetro.syrovel.data.toggles.dtos.toStorageEntity
import ru.cynetro.syrovel.domain.entities.featureToggles.BottomButton
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.entities.featureToggles.Placeholder
import ru.cynetro.syrovel.domain.entities.featureToggles.Toggle
import ru.cynetro.syrovel.domain.entities.featureToggles.toggleConfig
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository

class FeatureToggleRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val storage: TogglesStorage,
    private val logger: LoggerWrapper
) : FeatureToggleRepository {

    private val TAG = "FeatureToggles"

    /**
     * If no entry is stored, the toggle gets enabledByDefault and no placeholder or button.
     * Otherwise a null toggleEnabled still falls back to the default: with toggleEnabled null and
     * enabledByDefault true, isAvailable is true.
     */
    private fun getToggle(feature: Feature): Toggle {
        val config = feature.toggleConfig
        logger.d(TAG, "Get toggle for feature:$feature, code:${config.toggleCode} ")
        val toggle = storage.getToggle(config.toggleCode)
        logger.d(TAG, "Stored toggle:\n$toggle")
        return if (toggle == null)
            Toggle(feature, config.enabledByDefault, null, null)
        else {
            val button = BottomButton(
                enabled = toggle.togglePropButtonEnabled,
                text = toggle.togglePropButtonTitle,
                url = toggle.togglePropButtonUrl,
                colorHex = toggle.togglePropButtonColor
            )
            val placeholder = Placeholder(
                title = toggle.togglePropTitle,
                text = toggle.togglePropDescription,
                imageUrl = toggle.togglePropImageUrl
            )
            Toggle(
                feature = feature,
                isAvailable = toggle.toggleEnabled ?: config.enabledByDefault,
                placeholder = placeholder,
                bottomButton = button
            )
        }.also {
            logger.d(TAG, "Presentation toggle:\n$it")
        }
    }

    /**
     * The entries are written before the version, and that version is what the next updateToggles
     * call sends.
     */
    private fun saveToPrefs(response: TogglesResponse) {
        logger.d(TAG, "Save toggles:")
        logger.d(TAG, response.toString())
        storage.saveToggles(response.list.map { it.toStorageEntity() })
        storage.togglesVersion = response.configVersion
    }

    /**
     * Single.just takes an already computed value, so storage is read when this method is called,
     * not when the Single is subscribed.
     */
    override fun getToggleState(feature: Feature): Single<Toggle> {
        return Single.just(getToggle(feature))
    }

    /**
     * An empty list gives an empty map, and a feature listed twice simply overwrites its own key.
     */
    override fun getTogglesState(feature: List<Feature>): Single<Map<Feature, Toggle>> {
        val result = hashMapOf<Feature, Toggle>()
        feature.forEach {
            val toggle = getToggle(it)
            result.put(it, toggle)
        }
        return Single.just(result)
    }

    override fun getTogglesVersion(): Single<Long> {
        return Single.just(storage.togglesVersion)
    }

    /**
     * The version is read when this method is called. The map step runs only on a successful
     * response, so an API error leaves storage unchanged.
     */
    override fun updateToggles(): Single<Unit> {
        val version = storage.togglesVersion
        logger.d(TAG, "UpdateToggles() current version - $version")
        return apiService.getToggles(version)
            .map { saveToPrefs(it) }
    }
}
