package app.norlerex

import ru.cynetro.syrovel.domain.entities.CatItem
import ru.cynetro.syrovel.domain.entities.ProgressItem
import welcome.WelcomeData

/**
 * What the privileges list and its dialogs report to MyPrivilegesViewModel.events (AddCatsClick,
 * HelpHwClick and HelpQaClick have their own files).
 */
abstract class NorleRexUiEvent

class CatItemClick(val payload: CatItem) : NorleRexUiEvent()

class NoCardsClick(val link: String) : NorleRexUiEvent()

class ProgressClick(val payload: ProgressItem) : NorleRexUiEvent()

class ExecutionDetailsClick : NorleRexUiEvent()

class WelcomeClick(val payload: WelcomeData) : NorleRexUiEvent()

class ActivationErrorEvent(val payload: WelcomeData) : NorleRexUiEvent()

class TextMessageEvent(val payload: String) : NorleRexUiEvent()
