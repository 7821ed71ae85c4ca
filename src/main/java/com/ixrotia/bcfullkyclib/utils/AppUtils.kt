/*
 * Gathers helpers around one shared progress dialog. encryptText AES-encrypts a string and writes
 * the ciphertext as text lines through BinaryTextEncoder. hashPassword returns a hex SHA-256
 * digest, and computeHmacSha512 signs a string and encodes the MAC. showProgress closes any
 * earlier dialog that is still showing before it opens a new one in progressDialog, and
 * dismissProgress closes it. openPlayStore opens an app's store page.
 */
package com.ixrotia.bcfullkyclib.utils

import encoding.BinaryTextEncoder
import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Random
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import codec.Base64Encoder

object AppUtils {


    /**
     * Holds the last dialog created by showProgress; dismissProgress acts only on this one.
     */
    var progressDialog: ProgressDialog? = null

    val random = Random()

    // Callers reach the object as AppUtils.instance or AppUtils.getInstance().
    val instance: AppUtils
        @JvmName("instance") get() = this

    fun getInstance(): AppUtils = this

    fun encryptText(text: String, key: String): String {

        // The key is the first 16 bytes of key's UTF-8 encoding: a 20-byte key drops its last 4
        // bytes, and a 10-byte key leaves bytes 10 to 15 as zero.
        val keyBytes = ByteArray(16)
        val hostNameByte = key.toByteArray()
        System.arraycopy(
            hostNameByte, 0, keyBytes, 0,
            if (hostNameByte.size <= 16) hostNameByte.size else 16
        )

        val keySpec = SecretKeySpec(keyBytes, "AES")
        val aes = text.toByteArray()

        var cipher: Cipher?
        try {
            // If getInstance or doFinal fails, the failure is printed and encryptedBytes stays
            // empty, so the loop below ends on its first pass.
            cipher = Cipher.getInstance("AES")
        } catch (e: NoSuchAlgorithmException) {
            cipher = null
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            cipher = null
            e.printStackTrace()
        }

        try {
            cipher?.init(Cipher.ENCRYPT_MODE, keySpec)
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }

        var encryptedBytes = ByteArray(0)
        try {
            if (cipher != null) {
                encryptedBytes = cipher.doFinal(aes)
            }
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        }

        val binaryTextEncoder = BinaryTextEncoder()
        val inStream = ByteArrayInputStream(encryptedBytes)
        val tempOutStrem = ByteArrayOutputStream()
        try {
            var line_counter: Int = 0
            // Input is taken in chunks of up to 57 bytes.
            val buf = ByteArray(57)
            binaryTextEncoder.printStream = PrintStream(tempOutStrem)

            loop@ while (true) {
                line_counter = 57
                var bytes_read = 0

                for (i in 0..56) {
                    val read = inStream.read()
                    if (read == -1) {
                        break
                    }
                    buf[i] = read.toByte()
                    bytes_read++
                }

                if (bytes_read == 0) {
                    break
                }

                // Each chunk goes to encodeLine three bytes at a time, and the last group takes
                // the 1 or 2 leftover bytes: 20 bytes give six groups of 3 and one of 2.
                var j = 0
                while (j < bytes_read) {
                    if (j + 3 <= bytes_read) {
                        binaryTextEncoder.encodeLine(tempOutStrem, buf, j, 3)
                    } else {
                        binaryTextEncoder.encodeLine(tempOutStrem, buf, j, bytes_read - j)
                    }

                    j += 3
                }

                // Only a full 57-byte chunk ends with a newline. With 60 bytes, the first pass
                // writes 19 groups and a newline, the second writes one group and no newline, and
                // the third reads nothing and stops.
                if (bytes_read >= line_counter) {
                    binaryTextEncoder.printStream.println()
                }
            }

            // The bytes are read back as ISO-8859-1, so each output byte maps to one char.
            return tempOutStrem.toString("8859_1")
        } catch (e: Exception) {
            // Any encoding failure is raised as an Error, which a caller's catch of Exception will
            // not catch.
            throw Error("CharacterEncoder.encode internal error")
        }
    }

    fun hashPassword(password: String): String {
        var md: MessageDigest? = null
        try {
            md = MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }


        if (md != null) {
            md.reset()
            val buffer = password.toByteArray()
            val digest = md.digest(buffer)

            // Each byte becomes two lowercase hex digits. Masking with 0xff turns a negative byte
            // such as -1 into 255, written ff, so the 32-byte digest yields 64 chars.
            val hexString = StringBuilder(2 * digest.size)
            for (element in digest) {
                val hex = "%02x".format(element.toInt() and 0xff)
                hexString.append(hex)
            }
            return hexString.toString()

        } else {
            return ""
        }
    }


    fun dismissProgress() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing){
                progressDialog!!.dismiss()
            }
        }catch (e: Exception){
            Log.e("AppUtils", e.message ?: e.toString())
        }
    }

    fun showProgress(activity: Activity?) {
        try {
            // Any earlier dialog still showing is closed before the field is replaced, because
            // only the newest dialog stays reachable afterward.
            dismissProgress()
            progressDialog = ProgressDialog(activity)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setTitle("Loading...")
            if (progressDialog != null && progressDialog!!.isShowing == false){
                progressDialog!!.show()
            }

        }catch (e: Exception){
            // Failures are logged and swallowed, so callers get no exception.
            Log.e("AppUtils", e.message ?: e.toString())
        }
    }

    fun openPlayStore(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }catch (e: ActivityNotFoundException) {
            // Falls back to the web page when no app handles the market scheme.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    class NsdlAppRuntimeException(message: String): RuntimeException(message)

    fun computeHmacSha512(
        secretkey: String,
        checksum : String
    ): String? {
        try {
            val hmac = Mac.getInstance("HmacSHA512")
            // Key and message are UTF-8 bytes. The 64-byte HMAC-SHA512 result goes through
            // Base64Encoder.encode, and any exception returns null instead.
            val secretKey : SecretKeySpec = SecretKeySpec(secretkey.toByteArray(), "HmacSHA512")
            hmac.init(secretKey)

            val x = hmac.doFinal(checksum.toByteArray())
            return String(Base64Encoder.encode(x))
        } catch (e: Exception) {
            return null
        }
    }

}
