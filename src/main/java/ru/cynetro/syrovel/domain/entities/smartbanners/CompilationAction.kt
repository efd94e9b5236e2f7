/*
 * Compilation-type banner action carrying one non-null string id.
 */
package ru.cynetro.syrovel.domain.entities.smartbanners

class CompilationAction(val id: String) : SmartBannerAction(SmartBannerActionType.COMPILATION)
