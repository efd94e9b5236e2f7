package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

/**
 * Body of a call whose answer the app only waits for; no field of it is read.
 */
class PatchProfileESResponse : ModelResponse
