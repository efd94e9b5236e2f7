package ru.cynetro.syrovel.domain.entities
