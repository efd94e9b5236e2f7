/*
 * Edge value that makes a page load its start scene.
 */
package app.onboarding2

object LeftEdge : AnimationEdge()
