/*
 * Sealed marker for which edge scene a page's MotionLayout animates toward.
 */
package app.onboarding2

sealed class AnimationEdge
