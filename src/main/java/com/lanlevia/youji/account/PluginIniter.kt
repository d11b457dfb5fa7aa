/*
 * Starts the account module. PluginIniter.init registers mediator service implementations, sets
 * request parameters, clears user info on token events, starts ActivityManager, then cancels an
 * alarm.
 */
package com.lanlevia.youji.account

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.annotation.Keep
import androidx.lifecycle.Observer

import com.lanlevia.youji.account.manager.UserInfoManager
import com.lanlevia.youji.account.net.HttpParamsImpl
import com.lanlevia.youji.business_common.http.BusinessNetWorkManager
import com.lanlevia.youji.business_common.http.GsonResponseBodyConverter
import com.lanlevia.youji.common.ContextProvider
import com.lanlevia.youji.mediator.account.AccountMethodService
import com.lanlevia.youji.mediator.account.AccountRouterService
import com.lanlevia.youji.mediator.util.MediatorServiceFactory

@Keep
class PluginIniter {
    companion object {
        @JvmStatic
        fun init() {
            TestPluginManager.checkPluginRefresh(false)
            // Maps each mediator interface to its implementation class, so factory lookups of the
            // interface resolve to this module's class.
            MediatorServiceFactory.getInstance().put(
                AccountMethodService::class.java, AccountMethodServiceImpl::class.java
            )
            MediatorServiceFactory.getInstance().put(
                AccountRouterService::class.java, AccountRouterServiceImpl::class.java
            )
            BusinessNetWorkManager.setHttpGetParams(HttpParamsImpl)
            // observeForever has no lifecycle owner, so the observer is never removed. Every
            // emission clears user info whatever its value, and each further init call adds
            // another observer.
            GsonResponseBodyConverter.tokenLiveData.observeForever(Observer {
                UserInfoManager.clearUserInfo()
            })
            ActivityManager.init(ContextProvider.get().applicationContext as Application)

            // Cancel any alarm previously scheduled for the home module's receiver
            try {
                val action = "com.lanlevia.youji.home.AlarmReceiver"
                // Class.forName throws if the receiver class is absent, and the empty catch then
                // skips the cancel.
                val intent = Intent(ContextProvider.get(), Class.forName(action))
                intent.action = action
                val pi = PendingIntent.getBroadcast(ContextProvider.get(), 0, intent, 0)
                val manager = ContextProvider.get().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                manager.cancel(pi)
            } catch (e: Exception) {
            }
        }
    }
}
