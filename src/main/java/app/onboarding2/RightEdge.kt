package app.onboarding2

/**
 * The page is the right one of a scroll pair.
 */
object RightEdge : AnimationEdge()
