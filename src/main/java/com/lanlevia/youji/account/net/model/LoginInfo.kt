/*
 * Holds the login result and user profile. id stays -1 and text fields stay empty until filled,
 * while birth may remain null.
 */
package com.lanlevia.youji.account.net.model

import androidx.annotation.Keep

@Keep
class LoginInfo {
    var result = false
    var msg = "未知"
    var id = -1L
    var phone = ""
    var nickname = ""
    var avatar = ""
    var birth: Long? = null
    var sex: Int = 0
    var token: String = ""
    var hasAccountBook: Boolean = true // 检查该用户是否有账本
    var hasNoteBook: Boolean = true // 检查该用户是否有备忘录
}
