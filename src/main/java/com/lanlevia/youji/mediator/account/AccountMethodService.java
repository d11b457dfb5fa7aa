package com.lanlevia.youji.mediator.account;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.lanlevia.youji.mediator.account.data.IAccountLoginData;

/** The account module's methods offered to other modules. */
public interface AccountMethodService {
    long getId();

    MutableLiveData<Void> getLogoutSender();

    MutableLiveData<IAccountLoginData> getLoginSender();

    boolean isLogin();

    void showLogin(Activity activity);

    void checkVersion(AppCompatActivity appCompatActivity);
}
