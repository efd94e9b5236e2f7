package partnerdetails

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the dialer with the given number filled in; the user places the call. */
fun Context.callPhoneNumber(phone: String) = startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
