/*
 * Pairs each authorization flow with a sequential index and its matching result code from
 * ResultCodes.
 */
package app.zaltafen

import app.config2.ResultCodes

/**
 * Тип авторизации
 */
enum class AuthFlowType(val index: Int, val code: Int) {
    /**
     * The index runs from 0 to 3 in declaration order, so it equals each entry's ordinal.
     */
    LOGIN(0, ResultCodes.LOGIN),
    LOGIN_SHORT(1, ResultCodes.LOGIN_SHORT),
    CONTINUE(2, ResultCodes.CONTINUE),
    FILL(3, ResultCodes.FILL)
}
