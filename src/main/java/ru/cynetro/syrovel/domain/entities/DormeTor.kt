package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class DormeTor(
    val airports: List<AirPrice.Airport>,
    val legs: List<Leg>
) : Serializable {

    data class Leg(
        val segments: List<Segment>
    ) : Serializable {

        data class Segment(
            val origin: String, //	Строка	Код аэропорта отправления
            val destination: String, //	Строка	Код аэропорта назначения
            val fareRules: String, //	Строка	Правила тарифа
            val fareRulesPenalties: String?//	Строка	Правила штрафов
        ) : Serializable
    }


    companion object {
        /**
         * Shared instance with no airports and no legs. Any DormeTor built with two empty lists
         * equals it, because data classes compare by value.
         */
        val EMPTY = DormeTor(airports = emptyList(), legs = emptyList())
    }
}
