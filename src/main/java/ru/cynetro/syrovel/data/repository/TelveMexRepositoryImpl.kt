package ru.cynetro.syrovel.data.repository

import ie.k_2
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.toDomain
import ru.cynetro.syrovel.domain.entities.telveMex.SberProduct
import ru.cynetro.syrovel.domain.repository.TelveMexRepository

class TelveMexRepositoryImpl(
    private val apiService: SyrovelApiService
): TelveMexRepository {

    override fun getTelveMex(): k_2<List<SberProduct>> {
        return apiService.getTelveMex()
            .g0 { it.toDomain() }
    }
}
