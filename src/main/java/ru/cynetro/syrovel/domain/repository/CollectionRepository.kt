package ru.cynetro.syrovel.domain.repository

import ie.k_2

import ru.cynetro.syrovel.domain.entities.Collection

interface CollectionRepository {
    /**
     * Returns all collections at once, with no paging parameters.
     */
    fun getCollections(): k_2<List<Collection>>
}
