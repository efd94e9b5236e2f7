/*
 * Screen content: top image, header, ordered HowItWorksItem rows, button text and behavior.
 */
package ru.cynetro.syrovel.domain.entities

class HowItWorksScreenData(
    val topScreenImage: String,
    val screenHeader: String,
    val descriptionListItems: List<HowItWorksItem>,
    val buttonText: String,
    val buttonAction: HWButtonBehavior
)
