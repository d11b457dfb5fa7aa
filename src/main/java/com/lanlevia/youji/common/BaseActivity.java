package com.lanlevia.youji.common;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/** The app's base activity: a progress dialog that can be shown or hidden from any thread. */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public void asyncShowProgress() {
        asyncShowProgress("加载中");
    }

    public void asyncShowProgress(String msg) {
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(msg);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        });
    }

    public void asyncHideProgress() {
        hideProgress();
    }

    /** Callable from any thread: the dialog is dismissed on the main thread. */
    public void hideProgress() {
        runOnUiThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
