/*
 * Holds app version data: a new-version flag, version, url, description and message, all nullable.
 */
package com.lanlevia.youji.account.net.model

import androidx.annotation.Keep

@Keep
class AppVersionBO {
    var hasNew: Boolean? = null
    var version: String? = null
    var url: String? = null
    var description: String? = null
    var msg: String? = null
}
