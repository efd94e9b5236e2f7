// Stand-in: minified time provider of the AppMetrica network-tasks module (g_2 takes one; no member is called).
package com.yandex.metrica.networktasks.impl

class h_2
