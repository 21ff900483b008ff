/*
 * Produces AES encrypted text. The key string is hashed into an AES key, a new random IV is drawn
 * for each call, and the IV and cipher text are joined and Base64 encoded into data.
 */
package app.social.util

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * An encrypted text: data is Base64 (no wrap) of a random 16-byte IV followed by the
 * AES/CBC/PKCS5Padding cipher text, the AES key being the SHA-256 of the key string.
 */
class EncryptionHelper(val data: String) {

    companion object {
        fun encrypt(key: String, text: String): EncryptionHelper {
            // SHA-256 always yields 32 bytes, so any key string, of any length, gives a 256-bit
            // AES key.
            val secretKey = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)), "AES")
            val iv = ByteArray(16)
            // A fresh IV per call makes the same text encrypt to different data each time. The
            // reader takes the first 16 decoded bytes as the IV.
            SecureRandom().nextBytes(iv)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
            val encrypted = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
            // NO_WRAP keeps the Base64 text on one line without line breaks.
            return EncryptionHelper(Base64.encodeToString(iv + encrypted, Base64.NO_WRAP))
        }
    }
}
