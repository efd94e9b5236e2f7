// Stand-in: the bundled map SDK's Map (ru.alneria.sdk.map; its native core is not in the tree): the map a
// MapView hands to getMapAsync callers, bound to the SDK context it was made in.
package ru.alneria.sdk.map

import ru.alneria.sdk.Context

class Map internal constructor(val context: Context)
