/*
 * Reads the input in 8 KB chunks through a SHA-256 digest and returns 64 lower-case hex
 * characters. The stream is closed afterwards, even when a read throws.
 */
package com.lanlevia.youji.account

import java.io.File
import java.io.InputStream
import java.security.MessageDigest

/**
 * Hex SHA-256 of a stream or a file.
 */
object DigestUtils {

    fun getSha256Hash(input: InputStream): String {
        val digest = MessageDigest.getInstance("SHA-256")
        input.use {
            val buffer = ByteArray(8192)
            var read = it.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = it.read(buffer)
            }
        }
        // For a Byte, %02x prints an unsigned value padded to two digits: 10 prints as "0a" and -1
        // as "ff".
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Opens a stream that the other overload closes.
     */
    fun getSha256Hash(file: File): String = getSha256Hash(file.inputStream())
}
