/*
 * Holds the signed-in user's profile as observable values that mirror what AccountSharedSetting
 * has stored. On first access the object loads each field from storage, or a default if none is
 * stored, and posts it to its live data. Each setter writes the new value to storage first and
 * then posts the same value, so storage and observers agree. clearUserInfo deletes the stored
 * account keys, signals logout, then reloads the defaults. postValue is asynchronous, so observers
 * see updates on a later main-thread pass, not during the call.
 */
package com.lanlevia.youji.account.manager

import androidx.lifecycle.MutableLiveData
import com.lanlevia.youji.account.AccountSharedSetting
import com.lanlevia.youji.common.CacheMutableLiveData
import com.lanlevia.youji.mediator.account.data.IAccountLoginData

object UserInfoManager {

    /**
     * Avatar, nickname, birthday, sex and id always hold either a stored value or the default
     * chosen in init.
     */
    val liveDataAvatar = CacheMutableLiveData<String>()
    val liveDataNickname = CacheMutableLiveData<String>()
    val liveDataBirthday = CacheMutableLiveData<Long>()
    val liveDataSex = CacheMutableLiveData<Int>()
    val liveDataId = CacheMutableLiveData<Long>()
    /**
     * Fires with a null payload each time clearUserInfo actually removes account data.
     */
    val liveDataLogout = MutableLiveData<Void>()
    val liveDataLogin = MutableLiveData<IAccountLoginData>()

    /**
     * Runs once, on the first access to the object, so the stored profile is posted before any
     * caller can observe it.
     */
    init {
        init()
    }

    private fun init() {
        // A missing avatar becomes an empty string rather than null.
        liveDataAvatar.postValue(AccountSharedSetting.getString(AccountSharedSetting.AVATOR) ?: "")
        liveDataNickname.postValue(AccountSharedSetting.getString(AccountSharedSetting.NICKNAME, "点击登录"))
        liveDataBirthday.postValue(AccountSharedSetting.getLong(AccountSharedSetting.BIRTH, 0))
        liveDataSex.postValue(AccountSharedSetting.getInt(AccountSharedSetting.SEX, 0))
        // -1 marks that no user id is stored.
        liveDataId.postValue(AccountSharedSetting.getLong(AccountSharedSetting.ID, -1))
    }


    fun clearUserInfo() {
        // The guard makes repeated calls harmless: after the first clear neither key exists, so no
        // second logout is posted.
        if (AccountSharedSetting.containsKey(AccountSharedSetting.ID) || AccountSharedSetting.containsKey(AccountSharedSetting.TOKEN)) {
            AccountSharedSetting.removeKey(AccountSharedSetting.ID)
            AccountSharedSetting.removeKey(AccountSharedSetting.NICKNAME)
            AccountSharedSetting.removeKey(AccountSharedSetting.AVATOR)
            AccountSharedSetting.removeKey(AccountSharedSetting.BIRTH)
            AccountSharedSetting.removeKey(AccountSharedSetting.SEX)
            AccountSharedSetting.removeKey(AccountSharedSetting.TOKEN)
            AccountSharedSetting.containsKey(AccountSharedSetting.ID)
            liveDataLogout.postValue(null)
            // Keys are gone by now, so this posts the defaults, for example id -1 and birthday 0.
            init()
        }
    }

    /**
     * Storage is written before the post, so a read of AccountSharedSetting right after this call
     * already returns v.
     */
    fun setSex(v: Int) {
        AccountSharedSetting.putInt(AccountSharedSetting.SEX, v)
        liveDataSex.postValue(v)
    }

    fun setBirthDay(v: Long) {
        AccountSharedSetting.putLong(AccountSharedSetting.BIRTH, v)
        liveDataBirthday.postValue(v)
    }

    fun setNickname(v: String) {
        AccountSharedSetting.putString(AccountSharedSetting.NICKNAME, v)
        liveDataNickname.postValue(v)
    }

    fun setAvatar(v: String) {
        AccountSharedSetting.putString(AccountSharedSetting.AVATOR, v)
        liveDataAvatar.postValue(v)
    }

    fun setId(v: Long) {
        AccountSharedSetting.putLong(AccountSharedSetting.ID, v)
        liveDataId.postValue(v)
    }

}
