// Stand-in: minified names of okhttp's http2 Header and ErrorCode under package app.net.frames.
package app.net.frames

typealias b_2 = okhttp3.internal.http2.Header
typealias a_2 = okhttp3.internal.http2.ErrorCode
