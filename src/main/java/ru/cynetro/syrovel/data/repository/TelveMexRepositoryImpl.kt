package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.toDomain
import ru.cynetro.syrovel.domain.entities.telveMex.SberProduct
import ru.cynetro.syrovel.domain.repository.TelveMexRepository

class TelveMexRepositoryImpl(
    private val apiService: SyrovelApiService
): TelveMexRepository {

    override fun getTelveMex(): Observable<List<SberProduct>> {
        return apiService.getTelveMex()
            .map { it.toDomain() }
    }
}
