package app.ui.helpers

/**
 * Destination countries (ISO 3166-1 alpha-2) as the travel insurance sorts them: [euroCountries]
 * are priced in euro (the Schengen area and the rest of the EU); [groupA] are the countries whose
 * visa needs the minimal cover (Schengen); [groupB] has no further countries here.
 */
object InsuranceCountries {

    val groupA: Set<String> = setOf(
        "AT", "BE", "CH", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GR", "HR", "HU", "IS", "IT",
        "LI", "LT", "LU", "LV", "MT", "NL", "NO", "PL", "PT", "SE", "SI", "SK"
    )

    val groupB: Set<String> = emptySet()

    val euroCountries: Set<String> = groupA + setOf("BG", "CY", "IE", "RO")
}
