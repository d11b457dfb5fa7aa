/*
 * Answers IAccountLoginData queries by reading a replaceable AccountLoginData, whose flags default
 * to true.
 */
package com.lanlevia.youji.account.data

import com.lanlevia.youji.mediator.account.data.IAccountLoginData

class AccountLoginDataImpl : IAccountLoginData {

    var data: AccountLoginData = AccountLoginData()
    override fun isBook(): Boolean {
        return data.isBook
    }

    override fun isNoteBook(): Boolean {
        return data.isNoteBook
    }
}
