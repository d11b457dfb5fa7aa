/*
 * Supplies the HTTP layer's token from stored account settings, or the literal "TOKEN" when none
 * is stored.
 */
package com.lanlevia.youji.account.net

import com.lanlevia.youji.account.AccountSharedSetting
import com.lanlevia.youji.business_common.http.HttpParams

object HttpParamsImpl : HttpParams {

    override fun getToken(): String {
        return AccountSharedSetting.getString(AccountSharedSetting.TOKEN, "TOKEN")
    }
}
