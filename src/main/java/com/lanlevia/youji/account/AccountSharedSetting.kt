/*
 * Declares the account key strings, each equal to its own property name, such as ID, PHONE,
 * NICKNAME and TOKEN, on a SharedSetting object.
 */
package com.lanlevia.youji.account

import androidx.annotation.Keep

import com.lanlevia.youji.common.SharedSetting

@Keep
object AccountSharedSetting : SharedSetting() {
    val ID = "ID"
    val PHONE = "PHONE"
    val NICKNAME = "NICKNAME"
    val AVATOR = "AVATOR"
    val BIRTH = "BIRTH"
    val SEX = "SEX"
    var TOKEN = "TOKEN"
    val RULE = "RULE"
    val BANNER = "BANNER"
    val CHECK_VERSION = "CHECK_VERSION"
}
