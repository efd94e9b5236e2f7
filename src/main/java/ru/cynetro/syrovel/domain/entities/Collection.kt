/*
 * Empty class with no properties or members, so it carries no data.
 */
package ru.cynetro.syrovel.domain.entities

class Collection
