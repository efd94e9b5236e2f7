package ru.cynetro.syrovel.domain.repository

import ie.r_2

import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.entities.featureToggles.Toggle

/**
 * Репозиторий по работе с тогглами.
 */
interface FeatureToggleRepository {

    /** Получение данных по тогглу */
    fun getToggleState(feature: Feature): r_2<Toggle>

    /** Получение данных по запрошенным тогглам */
    fun getTogglesState(features: List<Feature>): r_2<Map<Feature, Toggle>>

    /** Загрузка актуальных данных по тогглам */
    fun updateToggles(): r_2<Unit>

    /** Получение версии актуальных данных по тогглам */
    fun getTogglesVersion(): r_2<Long>

    /**
     * TAG is reachable as FeatureToggleRepository.TAG without an instance, and const makes it a
     * compile-time constant.
     */
    companion object {
        const val TAG = "FeatureToggles"
    }
}
