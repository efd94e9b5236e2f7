/*
 * Geometry helpers for seller points: meter distances, sorting by distance, the nearest address, a
 * median-based center, and nudging points that share exact coordinates so they do not overlap.
 */
package app.injection.partners

import android.location.Location
import app.map.GeoPoint2
import kotlin.random.Random
import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerDetail
import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerPoint

fun distanceBetween(p1: GeoPoint2, p2: GeoPoint2): Double {
    // Location.distanceBetween writes the distance in meters into the first array slot.
    val results = FloatArray(1)
    Location.distanceBetween(p1.lat, p1.lng, p2.lat, p2.lng, results)
    return results[0].toDouble()
}

fun List<SellerPoint>.sortByDistance(pointSpx: GeoPoint2): List<SellerPoint> {
    // Writes the truncated meter distance onto each original point as a side effect, then returns
    // those same points sorted nearest first.
    return map { pointSeller ->
        pointSeller.distance = distanceBetween(
                pointSpx,
                GeoPoint2(pointSeller.lat(), pointSeller.lng())
        ).toLong()
        pointSeller
    }.sortedBy(SellerPoint::distance)
}

fun List<SellerDetail.Address>.nearestAddress(lat: Double, lon: Double): SellerDetail.Address? {
    // Distances are recomputed on every comparison, and an empty list gives null.
    return sortedWith(Comparator { addr1, addr2 ->
        val distance1 = distanceBetween(
                GeoPoint2(lat, lon),
                GeoPoint2(addr1.lat, addr1.lon)
        )
        val distance2 = distanceBetween(
                GeoPoint2(lat, lon),
                GeoPoint2(addr2.lat, addr2.lon)
        )
        compareValues(distance1, distance2)
    }).firstOrNull()
}

fun List<SellerDetail>.toSellerPoints(): List<SellerPoint> {
    val points = ArrayList<SellerPoint>()
    // Yields one point per address; sellers with null addresses contribute none.
    forEach { seller ->
        seller.addresses?.forEach { address ->
            points.add(SellerPoint(seller, address))
        }
    }
    return points
}

fun List<Double>.median(): Double? {
    return when {
        isEmpty() -> null

        size == 1 -> get(0)

        size == 2 -> {
            val sorted = sorted()
            (sorted[0] + sorted[1]) / 2
        }

        else -> {
            // For three or more values, takes index size/2 of the sorted list: [1, 2, 3, 4] gives
            // 3, and [1, 5, 9] gives 5.
            val sorted = sorted()
            sorted[size / 2]
        }
    }
}

/**
 * Takes the latitude and longitude medians separately, so the center need not match any real
 * point.
 */
fun List<SellerPoint>.centroid(): GeoPoint2? {
    if (isEmpty()) return null

    val lngs = mutableListOf<Double>()
    val lats = mutableListOf<Double>()
    forEach { point ->
        lngs.add(point.lng())
        lats.add(point.lat())
    }

    val lngCenter = lngs.median() ?: return null
    val latCenter = lats.median() ?: return null

    return GeoPoint2(lat = latCenter, lng = lngCenter)
}

fun List<SellerPoint>.jitterAllDuplicates(): List<SellerPoint> {
    // Each point is checked against the original list, so both members of a duplicate pair are
    // moved.
    return map { point ->
        jitterDuplicate(this, point)
    }
}

fun jitterDuplicate(
        list: List<SellerPoint>,
        item: SellerPoint
): SellerPoint {
    var result = item
    // When several other points match, each match draws a new offset from the original address,
    // and the last one wins.
    list.forEach { otherPoint ->
        if (otherPoint.address.lat == item.address.lat &&
            otherPoint.address.lon == item.address.lon &&
            otherPoint != item) {
            val address = item.address
            // Offsets range from -5/30000 to 4/30000 of a degree on each axis, because nextInt
            // excludes its upper bound.
            val newAddress = SellerDetail.Address(
                id = address.id,
                code = address.code,
                name = address.name,
                description = address.description,
                fullDescription = address.fullDescription,
                metro = address.metro,
                acceptsSpsBonus = address.acceptsSpsBonus,
                lat = address.lat + Random.nextInt(-5, 5) / 30000.0,
                lon = address.lon + Random.nextInt(-5, 5) / 30000.0,
                address = address.address,
                icon = address.icon
            )
            result = SellerPoint(
                item.seller,
                newAddress
            )
        }
    }
    return result
}
