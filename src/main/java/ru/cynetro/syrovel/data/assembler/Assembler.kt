/*
 * Empty marker interface that tags converter classes with the domain type they produce.
 */
package ru.cynetro.syrovel.data.assembler

internal interface Assembler<out Out>
