package ru.cynetro.syrovel.domain.interactor.signin

import reactive.Observable2

import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class SignInUseCase(private val helper: RtdmHelper) : UseCase<Unit, Unit>() {

    /**
     * Params are ignored; only the RtdmHelper SignIn event is posted.
     */
    override fun createObservable(params: Unit?): Observable2<Unit> = helper.postRtdmMessage(RtdmHelper.Event.SignIn)
}
