/*
 * Turns sellers into one map point per address and sorts points and addresses by straight-line
 * distance from a reference point. It also finds a median centre and nudges points that share
 * coordinates. distanceBetween wraps Location.distanceBetween and backs every sort and
 * nearestAddress.
 */
package app.support

import android.location.Location
import app.map.GeoPoint2
import ru.cynetro.syrovel.domain.entities.City
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.SellerPoint
import kotlin.random.Random

/**
 * A seller with null addresses adds nothing; one with three addresses adds three points sharing
 * its SellerDetail.
 */
fun List<SellerDetail>.toSellerPoints(): List<SellerPoint> {
    val sellerPoints = ArrayList<SellerPoint>()
    forEach { sellerDetail ->
        sellerDetail.addresses?.forEach { address ->
            sellerPoints.add(SellerPoint(sellerDetail, address))
        }
    }
    return sellerPoints
}

/**
 * Sort {@link Collection} depending on distance from point
 */
fun List<SellerPoint>.sortPointsByDistance(pointSpx: GeoPoint2): List<SellerPoint> {
    // Writes each point's distance as meters truncated to Long (152.9 becomes 152), so the sorted
    // list holds the same, now updated, objects.
    val pointsSortedByDistance = map { sellerPoint ->
        val pointDistance = distanceBetween(pointSpx, GeoPoint2(sellerPoint.lat(), sellerPoint.lng())).toLong()
        sellerPoint.also { sp ->
            sp.distance = pointDistance
        }
    }.sortedBy { it.distance }
    return pointsSortedByDistance
}

/**
 * Sort [Collection] depending on distance from point
 */
fun List<Product.Address>.sortAddressesByDistance(pointSpx: GeoPoint2): List<Product.Address> =
    sortedBy {
        distanceBetween(pointSpx, GeoPoint2(it.lat, it.lon))
    }

/**
 * Median latitude and longitude of the points, or null for an empty list.
 */
fun List<SellerPoint>.medianPoint(): GeoPoint2? {
    if (isEmpty()) return null
    val longitudes = ArrayList<Double>()
    val latitudes = ArrayList<Double>()
    for (point in this) {
        latitudes.add(point.lat())
        longitudes.add(point.lng())
    }
    val longitude = longitudes.median() ?: return null
    val latitude = latitudes.median() ?: return null
    return GeoPoint2(latitude, longitude)
}

/**
 * A sorted copy is used. One value is returned as is, two give their mean, and more give the
 * element at index size/2, for example [9, 1, 5] gives 5.
 */
fun List<Double>.median(): Double? {
    val sorted = sorted()
    return when {
        isEmpty() -> null
        sorted.size == 1 -> sorted[0]
        sorted.size == 2 -> (sorted[0] + sorted[1]) / 2
        else -> sorted[sorted.size / 2]
    }
}

/**
 * Returns [item] with slightly randomized coordinates when another point of [list]
 * has the same coordinates, otherwise [item] itself.
 */
fun shiftDuplicatePoint(list: List<SellerPoint>, item: SellerPoint): SellerPoint {
    // Each match rebuilds the result from item's original coordinates, so only the last match's
    // offset survives. nextInt(-5, 5) yields -5..4, and dividing by 30000 keeps each shift within
    // about 0.00017 degrees.
    var result = item
    for (other in list) {
        if (other.address.lat == item.address.lat &&
            other.address.lon == item.address.lon &&
            other != item
        ) {
            result = SellerPoint(
                item.seller,
                SellerDetail.Address(
                    item.address.id,
                    item.address.code,
                    item.address.name,
                    item.address.description,
                    item.address.fullDescription,
                    item.address.metro,
                    item.address.acceptsSpsBonus,
                    item.address.lat + Random.nextInt(-5, 5) / 30000.0,
                    item.address.lon + Random.nextInt(-5, 5) / 30000.0,
                    item.address.address,
                    item.address.icon
                )
            )
        }
    }
    return result
}

fun distanceBetween(p1: GeoPoint2, p2: GeoPoint2): Double {
    val results = FloatArray(1)
    // The distance in meters is written into results[0].
    Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, results)
    return results[0].toDouble()
}

fun List<SellerPoint>.shiftDuplicatePoints(): List<SellerPoint> {
    val shiftedPoints = ArrayList<SellerPoint>()
    // Each point is checked against the original list, so shifted copies never affect later
    // checks; a point without a twin is kept as the same object.
    for (point in this) {
        shiftedPoints.add(shiftDuplicatePoint(this, point))
    }
    return shiftedPoints
}

/**
 * Null for an empty list; on equal distances the earlier address wins, because sortedBy is stable.
 */
fun List<SellerDetail.Address>.nearestAddress(latitude: Double, longitude: Double): SellerDetail.Address? =
    sortedBy {
        distanceBetween(GeoPoint2(latitude, longitude), GeoPoint2(it.lat, it.lon))
    }.firstOrNull()

fun City.CityPosition.toGeoPoint(): GeoPoint2 = GeoPoint2(lat, lon)
