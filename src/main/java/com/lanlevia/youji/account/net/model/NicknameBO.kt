/*
 * Holds a result flag, message and data string, defaulting to false and empty.
 */
package com.lanlevia.youji.account.net.model

import androidx.annotation.Keep

@Keep
class NicknameBO {
    var result = false
    var msg = ""
    var data = ""
}
