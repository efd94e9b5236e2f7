/*
 * Two orientation values, HORIZONTAL and VERTICAL.
 */
package impressions2

enum class Orientation {
    HORIZONTAL,
    VERTICAL
}
