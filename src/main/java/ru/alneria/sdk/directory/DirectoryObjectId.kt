/*
 * Wraps a Long object identifier; data-class equality compares the value.
 */
package ru.alneria.sdk.directory

/**
 * Идентификатор объекта.
 */
public data class DirectoryObjectId(
    /**
     * Идентификатор.
     */
    val value: Long
) {

    public companion object
}
