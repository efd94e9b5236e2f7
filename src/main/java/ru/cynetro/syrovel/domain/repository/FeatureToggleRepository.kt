package ru.cynetro.syrovel.domain.repository

import io.reactivex.Single

import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.entities.featureToggles.Toggle

/**
 * Репозиторий по работе с тогглами.
 */
interface FeatureToggleRepository {

    /** Получение данных по тогглу */
    fun getToggleState(feature: Feature): Single<Toggle>

    /** Получение данных по запрошенным тогглам */
    fun getTogglesState(features: List<Feature>): Single<Map<Feature, Toggle>>

    /** Загрузка актуальных данных по тогглам */
    fun updateToggles(): Single<Unit>

    /** Получение версии актуальных данных по тогглам */
    fun getTogglesVersion(): Single<Long>

    /**
     * TAG is reachable as FeatureToggleRepository.TAG without an instance, and const makes it a
     * compile-time constant.
     */
    companion object {
        const val TAG = "FeatureToggles"
    }
}
