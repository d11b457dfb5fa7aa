/*
 * Holds two login flags, both true until a caller changes them.
 */
package com.lanlevia.youji.account.data

class AccountLoginData {
    var isBook = true
    var isNoteBook = true
}
