package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import ru.cynetro.syrovel.data.remote.response.ModelResponse

//HowItWorks
class HowItWorksResponse (
    val title: String?,
    val imageUrl: String?,
    val items: List<HowItWorksResponseItem>,
    val buttonText: String?,
    val buttonAction: HWButtonAction?
): ModelResponse
