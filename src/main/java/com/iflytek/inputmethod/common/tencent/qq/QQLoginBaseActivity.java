/*
 * Base activity that starts a QQ login as soon as it is created and routes the result back through
 * one listener. onCreate builds the client and a QqLoginCallback bound to this activity, then
 * starts the login. onActivityResult forwards results for the login request to that same listener.
 * onDestroy flags the activity as destroyed and drops the client and listener. Subclasses supply
 * handleLoginCallback.
 */
package com.iflytek.inputmethod.common.tencent.qq;

import android.content.Intent;
import android.os.Bundle;

import app.QqLoginCallback;
import app.ShareResultListener;
import app.TencentClient;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.FlytekActivity;

/**
 * 通过QQ登录的Activity需要继承的基类。
 */
 public abstract class QQLoginBaseActivity extends FlytekActivity{
      private static final String TAG = "QQLoginBaseActivity";

      private static final String OLD_APP_ID = "YOUR_QQ_APP_ID";

      public TencentClient mTencent;

      public boolean mDestroyed;

      private ShareResultListener mLoginListener;

      /**
       * 生成callback,并调用QQ 登录
      */
      @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          mTencent = TencentClient.createInstance(OLD_APP_ID, getApplicationContext());
          // If the client cannot be created, no login starts and the activity stays open.
          if (null != mTencent) {
              try {
                  mLoginListener = new QqLoginCallback(this);
                  mTencent.login(this, "all", mLoginListener);
              } catch (Exception e) {
                  if(Logging.isDebugLogging()){
                      Logging.i(TAG, "login exception:" + e.toString());
                  }
                  // A failed login start closes the activity instead of leaving it idle.
                  finish();
              }
          }
          // This log runs whether or not the login started.
          if (Logging.isDebugLogging())
          {
              Logging.i(TAG, "oncreate, qq login");
          }
      }

      /**
       * 处理login SDK 的返回结果
       */
      @Override
      protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          // Other request codes skip the login handler and go only to the superclass.
          if (requestCode == TencentClient.REQUEST_LOGIN) {
              TencentClient.handleActivityResult(requestCode, resultCode, data, mLoginListener);
          }
          super.onActivityResult(requestCode, resultCode, data);
      }

      @Override
      protected void onDestroy() {
          super.onDestroy();
          // Public flag that other code can check before touching the activity after teardown.
          mDestroyed = true;
          mTencent = null;
          mLoginListener = null;
      }

      /**
       * 登录回调，暴露给子类实现相应的逻辑
       * @param openid
       * @param accessToken
      */
      public abstract void handleLoginCallback(String openid, String accessToken);
  }
