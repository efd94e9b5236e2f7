/*
 * Ignores params and returns the Observable from RtdmHelper.postRtdmMessage for Event.SignIn; no
 * repository is involved.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class SignInUseCase(private val helper: RtdmHelper) : UseCase<Unit, Unit>() {

    override fun createObservable(params: Unit?): Observable<Unit> = helper.postRtdmMessage(RtdmHelper.Event.SignIn)
}
