// Stand-in: FirebaseMessaging.getToken() of firebase-messaging 20.3+ (the build has 20.1.5, which lacks
// it). Hands on to FirebaseInstanceId's instance token, the 20.1 way to get the same FCM token.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId

val FirebaseMessaging.token: Task<String>
    get() = FirebaseInstanceId.getInstance().instanceId.continueWith<String> { it.result!!.token }
