@file:JvmName("PlatformGlobal")

package ru.alneria.sdk.platform

import ru.alneria.sdk.Context

/**
 * Зарегистрировать инстанс PlatformDateFormatter для кастомизации форматирования дат.
 *
 * @param dateFormatter Объект, реализующий PlatformDateFormatter
 */
external fun `$registerPlatformDateFormatter`(context: Context, dateFormatter: PlatformDateFormatter)
