/*
 * Field kinds; Gson maps each lowercase JSON name, such as "smiles", to its constant.
 */
package ru.ixrenia.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class FieldType {
    @SerializedName("smiles") SMILES,
    @SerializedName("comment") COMMENT,
    @SerializedName("image") IMAGE,
    @SerializedName("text") TEXT,
    @SerializedName("email") EMAIL
}
