package ru.ixrenia.sdk.api.network.adapters

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.ixrenia.sdk.ui.CampaignResult

/**
 * Answers are posted as one flat object of field values (CampaignResult.getJson).
 */
internal class CampaignResultAdapter : JsonSerializer<CampaignResult> {

    override fun serialize(src: CampaignResult, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        src.getJson()
}
