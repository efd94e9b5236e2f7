/*
 * Wraps an RSA key pair kept in the Android keystore under one alias. The public half encrypts a
 * string to Base64, and the private half, which requires user authentication, backs a cipher for a
 * biometric prompt. The shared fields keyStore and cipher are filled by initialize, which loads
 * the keystore, creates a new Cipher and generates the key pair if the alias is absent.
 * initCipherMode then binds that cipher to one half of the key. encrypt and getCryptoObject run
 * initialize before every use, and failures are printed and turned into false or null rather than
 * thrown.
 */
package app.analytics3

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricPrompt
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

@TargetApi(Build.VERSION_CODES.M)
object KeystoreCipherHelper {

    private val TAG = KeystoreCipherHelper::class.java.simpleName

    private val KEY_ALIAS = "key_for_pin"
    private val PROVIDER = "AndroidKeyStore"
    private val TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"

    /**
     * Null until initKeyStore succeeds. Every initialize and deleteKey replaces it with a freshly
     * loaded instance.
     */
    private var keyStore: KeyStore? = null
    private var keyPairGenerator: KeyPairGenerator? = null
    /**
     * initialize replaces this with a new instance on each call, so a CryptoObject handed out
     * earlier keeps its own Cipher.
     */
    private var cipher: Cipher? = null

    private fun isKeyReady(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Returns true when the alias already exists. Otherwise it generates the pair, so
                // the first successful call has the side effect of creating the key. An exception
                // from containsAlias gives false.
                return if (keyStore != null) keyStore!!.containsAlias(KEY_ALIAS) || createKey() else createKey()
            } catch (e: Exception) {
                e.printStackTrace()
                return when (e) {
                    is KeyStoreException -> false
                    else -> false
                }
            }

        }
        return false
    }

    private fun initKeyStore(): Boolean {
        try {
            keyStore = KeyStore.getInstance(PROVIDER)
            // The AndroidKeyStore provider is loaded with a null parameter. Without this load,
            // containsAlias and getKey would throw KeyStoreException.
            keyStore?.load(null)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return when (e) {
                is KeyStoreException,
                is IOException,
                is NoSuchAlgorithmException,
                is CertificateException -> false
                else -> false
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun initKeyPairGenerator(): Boolean {
        try {
            keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, PROVIDER)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return when (e) {
                is NoSuchAlgorithmException,
                is NoSuchProviderException -> false
                else -> false
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun createKey(): Boolean {
        if (initKeyPairGenerator()) {
            try {
                // The key requires user authentication, so decryption works only after a prompt.
                // generateKeyPair stores the pair under KEY_ALIAS, so its return value is not
                // needed.
                keyPairGenerator?.initialize(KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                        .setDigests(KeyProperties.DIGEST_SHA256)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                        .setUserAuthenticationRequired(true)
                        .build())
                keyPairGenerator?.generateKeyPair()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return when (e) {
                    is InvalidAlgorithmParameterException -> false
                    else -> false
                }
            }

        }
        return false
    }

    @SuppressLint("GetInstance")
    private fun initCipher(): Boolean {
        try {
            // The OAEP padding and SHA-256 digest in this transformation match the padding and
            // digest the key pair is generated with.
            cipher = Cipher.getInstance(TRANSFORMATION)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return when (e) {
                is NoSuchAlgorithmException,
                is NoSuchPaddingException -> false
                else -> false
            }
        }

    }

    private fun initialize(): Boolean {
        // The order matters: the keystore must be loaded before isKeyReady checks the alias. The
        // && stops at the first failure, leaving the later fields as they were.
        return initKeyStore() && initCipher() && isKeyReady()
    }

    private fun initCipherMode(opmode: Int): Boolean {
        try {
            // Reloads the keystore before binding the cipher. Only ENCRYPT_MODE and DECRYPT_MODE
            // are accepted; any other mode returns false without touching the cipher.
            keyStore?.load(null)
            when (opmode) {
                Cipher.ENCRYPT_MODE -> initPublicKeyCipher(opmode)
                Cipher.DECRYPT_MODE -> initPrivateKeyCipher(opmode)
                else -> return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // A permanently invalidated key is deleted so that the next initialize generates a new
            // pair. Anything encrypted with the old public key can then no longer be decrypted.
            when (e) {
                is KeyPermanentlyInvalidatedException -> deleteKey()
            }
            return when (e) {
                is KeyStoreException,
                is CertificateException,
                is UnrecoverableKeyException,
                is IOException,
                is NoSuchAlgorithmException,
                is InvalidKeyException,
                is InvalidKeySpecException -> false
                is InvalidAlgorithmParameterException -> false
                else -> false
            }
        }

    }

    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, KeyStoreException::class,
            NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun initPublicKeyCipher(opmode: Int) {
        val publicKey = keyStore?.getCertificate(KEY_ALIAS)?.publicKey
        // The public key is rebuilt from its X.509 encoding through KeyFactory, giving a plain key
        // object instead of the keystore entry. If the alias has no certificate, publicKey is null
        // and the spec constructor throws, which initCipherMode turns into false.
        val keySpecX = X509EncodedKeySpec(publicKey?.encoded)
        val factory = KeyFactory.getInstance(publicKey?.algorithm)
        val publicKeySpec = factory.generatePublic(keySpecX)
        // Encryption and decryption use identical OAEP parameters, SHA-256 for the main digest and
        // SHA-1 for MGF1, so ciphertext from encrypt matches what the private-key cipher expects.
        val spec = OAEPParameterSpec("SHA-256", "MGF1",
                MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)

        cipher?.init(opmode, publicKeySpec, spec)
    }


    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, KeyStoreException::class,
            NoSuchAlgorithmException::class, UnrecoverableKeyException::class)
    private fun initPrivateKeyCipher(opmode: Int) {
        // getKey is called with no password. A missing entry, or an entry that is not a
        // PrivateKey, leaves privateKey null and ends in the InvalidKeyException below.
        val key = keyStore?.getKey(KEY_ALIAS, null)
        var privateKey: PrivateKey? = null
        if (key is PrivateKey) {
            privateKey = key
        }
        val spec = OAEPParameterSpec("SHA-256", "MGF1",
                MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
        if (privateKey != null) {
            cipher?.init(opmode, privateKey, spec)
        } else {
            throw InvalidKeyException("Key is null")
        }
    }

    /**
     * Loads the keystore again before deleting. A failed load or delete is only printed, so
     * callers get no signal. The next initialize recreates the pair through isKeyReady.
     */
    fun deleteKey() {
        if (initKeyStore()) {
            try {
                keyStore?.deleteEntry(KEY_ALIAS)
            } catch (e: Exception) {
                e.printStackTrace()
                when (e) {
                    is KeyStoreException -> {
                    }
                    else -> {
                    }
                }
            }

        }
    }

    /**
     * Builds a cipher bound to the private key in decrypt mode for a biometric prompt. The caller
     * later passes the authenticated cipher to decrypt. Returns null when loading, key creation or
     * cipher binding fails.
     */
    fun getCryptoObject(): BiometricPrompt.CryptoObject? {
        return if (initialize()) {
            if (initCipherMode(Cipher.DECRYPT_MODE)) {
                if (cipher != null) {
                    BiometricPrompt.CryptoObject(cipher!!)
                } else null
            } else null
        } else null
    }

    fun encrypt(inputString: String): String? {
        try {
            if (initialize()) {
                if (initCipherMode(Cipher.ENCRYPT_MODE)) {
                    // toByteArray uses UTF-8, matching the String constructor in decrypt. Input
                    // too long for a single RSA block makes doFinal throw, and encrypt then
                    // returns null.
                    val bytes = cipher?.doFinal(inputString.toByteArray())
                    return Base64.encodeToString(bytes, Base64.NO_WRAP)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is IllegalBlockSizeException,
                is BadPaddingException -> {
                }
            }
        }

        return null
    }

    fun decrypt(encodedString: String, cipher: Cipher): String? {
        try {
            // Expects text produced by encrypt: NO_WRAP Base64 that decodes back to RSA
            // ciphertext. The cipher should be the one from getCryptoObject after the user has
            // authenticated. Any failure, such as a padding mismatch, gives null.
            return String(cipher.doFinal(Base64.decode(encodedString, Base64.NO_WRAP)))
        } catch (e: Exception) {
            when (e) {
                is IllegalBlockSizeException,
                is BadPaddingException -> {
                }
            }
            e.printStackTrace()
        }

        return null
    }
}
