// Stand-in: minified name of okio's BufferedSource under package app.socket.
package app.socket

typealias g_2 = okio.BufferedSource
