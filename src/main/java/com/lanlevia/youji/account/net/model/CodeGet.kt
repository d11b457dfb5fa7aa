/*
 * Holds a result flag and message, defaulting to false and empty.
 */
package com.lanlevia.youji.account.net.model

import androidx.annotation.Keep

@Keep
class CodeGet {
    var result = false
    var msg = ""
}
