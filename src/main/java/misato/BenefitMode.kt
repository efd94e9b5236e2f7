/*
 * Lists the two benefit kinds that choose the info sheet's title and text.
 */
package misato

enum class BenefitMode {
    BONUSES, MILES
}
