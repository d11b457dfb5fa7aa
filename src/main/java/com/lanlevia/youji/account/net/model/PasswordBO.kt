/*
 * Holds a password result flag and message, which start as false and empty.
 */
package com.lanlevia.youji.account.net.model

import androidx.annotation.Keep

@Keep
class PasswordBO {
    var result = false
    var msg = ""
}
