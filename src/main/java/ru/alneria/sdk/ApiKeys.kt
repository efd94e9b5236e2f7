package ru.alneria.sdk

/**
 * Ключи для доступа к API 2GIS.
 */
public data class ApiKeys(

    /**
     * Ключ для доступа к Directory Search API.
     */
    val directory: String,

    /**
     * Ключ для доступа к Map API.
     */
    val map: String
) {

    /**
     * Empty companion lets extension functions be called as ApiKeys.name().
     */
    public companion object
}
