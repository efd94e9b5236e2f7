/*
 * Pairs a screen header with the NorleRexItem entries shown under it.
 */
package ru.cynetro.syrovel.domain.entities

class MyPrivilgesScreenData(val screenHeader : String, val privsItems : List<NorleRexItem>)
