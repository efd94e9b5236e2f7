package app.mvvm

import android.util.Base64
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Keeps the access key under the user's PIN: encode seals the key with a key derived from the PIN
 * (AES-GCM, salt and IV stored beside it), encrypt opens it again for the login by access key. A
 * wrong PIN fails the GCM check and throws GeneralSecurityException.
 */
object AccessKeyCipher {

    private const val SALT_SIZE = 16
    private const val IV_SIZE = 12
    private const val TAG_BITS = 128
    private const val ITERATIONS = 10_000

    fun encode(pin: String, accessKey: String): String {
        val random = SecureRandom()
        val salt = ByteArray(SALT_SIZE).also { random.nextBytes(it) }
        val iv = ByteArray(IV_SIZE).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, deriveKey(pin, salt), GCMParameterSpec(TAG_BITS, iv))
        val sealed = cipher.doFinal(accessKey.toByteArray(Charsets.UTF_8))
        val out = ByteBuffer.allocate(salt.size + iv.size + sealed.size).put(salt).put(iv).put(sealed).array()
        return Base64.encodeToString(out, Base64.NO_WRAP)
    }

    /** The access key sealed by encode, opened with the PIN. */
    @Throws(GeneralSecurityException::class)
    fun encrypt(pin: String, encoded: String): String {
        val bytes = try {
            Base64.decode(encoded, Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException(e)
        }
        if (bytes.size <= SALT_SIZE + IV_SIZE) throw GeneralSecurityException("no stored access key")
        val salt = bytes.copyOfRange(0, SALT_SIZE)
        val iv = bytes.copyOfRange(SALT_SIZE, SALT_SIZE + IV_SIZE)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, deriveKey(pin, salt), GCMParameterSpec(TAG_BITS, iv))
        return String(cipher.doFinal(bytes, SALT_SIZE + IV_SIZE, bytes.size - SALT_SIZE - IV_SIZE), Charsets.UTF_8)
    }

    private fun deriveKey(pin: String, salt: ByteArray): SecretKeySpec {
        val spec = PBEKeySpec(pin.toCharArray(), salt, ITERATIONS, 256)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        return SecretKeySpec(key, "AES")
    }
}
