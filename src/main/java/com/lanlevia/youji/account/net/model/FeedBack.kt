/*
 * Holds feedback content, title, callback and type, each null until set.
 */
package com.lanlevia.youji.account.net.model

import androidx.annotation.Keep

@Keep
class FeedBack {
    var content: String? = null
    var title: String? = null
    var callback: String? = null
    var type: String? = null
}
