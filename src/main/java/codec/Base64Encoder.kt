package codec

import android.util.Base64

/**
 * Base64 of bytes, as the KYC SDK sends its signatures and encrypted fields. The static form uses
 * the NO_WRAP alphabet; an instance uses the android.util.Base64 flags it was made with
 * (0 = DEFAULT). Encoding only.
 */
class Base64Encoder(private val flags: Int) {

    fun encode(input: ByteArray): ByteArray = Base64.encode(input, flags)

    companion object {
        fun encode(input: ByteArray): ByteArray = Base64.encode(input, Base64.NO_WRAP)
    }
}
