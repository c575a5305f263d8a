/*
 * Registers a user from a username and captcha and, on success, watches SMS for ten minutes for an
 * activation link to pass to the manager's asynchronous telephone activation. run reports the
 * registration result first, then creates the observer, starts or restarts a countdown on the main
 * looper, and registers the observer. The observer unregisters itself once it extracts a link, and
 * the countdown's finish unregisters it otherwise.
 */
package com.brarofen.account.runnable;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class OneKeyRegisterRunnable extends AccountOperation implements Runnable {

    private final String username;
    private final String source;
    private final String captcha;

    SMSContentObserver smsContentObserver;

    public OneKeyRegisterRunnable(String username, String source, String captcha, String operationType,
            IAccountProcessListener accountProcess, WDJAccountManager wdjAccountManager) {
        super(operationType, accountProcess, wdjAccountManager);
        this.username = username;
        this.captcha = captcha;
        this.source = source;
    }

    // 用户注册时，等待激活链接的时长
    private static final int DEFAULT_TIMER = 10 * 60 * 1000;

    // 倒计时的时间间隔
    private static final int DEFAULT_INTERVAL = 1000;

    /**
     * Null until the main-thread post creates it, and again after onFinish; while it is non-null,
     * a later successful run on the same instance restarts it.
     */
    CountDownTimer countDownTimer;

    @Override
    public void run() {

        if (needRun()) {

            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }

            AccountResponse response = wdjAccountManager.oneKeyRegister(this.username, this.captcha, this.source);

            onResponse(response);

            // Failures were already reported above, so they return here without watching SMS.
            if (response == null || response.getError() != AccountError.SUCCESS.getError()) {
                return;
            }

            if (smsContentObserver == null) {
                smsContentObserver = new SMSContentObserver(new Handler(Looper.getMainLooper()));
            }

            // Cancel then start restarts the full 600000 ms window instead of extending it.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.start();
            } else {
                // CountDownTimer delivers its callbacks through a Handler, so it is built and
                // started inside a post to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        countDownTimer = new CountDownTimer(DEFAULT_TIMER, DEFAULT_INTERVAL) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                // Stops SMS watching when the window expires; clearing the field
                                // lets a later successful run build a new timer.
                                getContext().getContentResolver().unregisterContentObserver(smsContentObserver);
                                countDownTimer = null;
                            }
                        };
                        countDownTimer.start();
                    }
                });
            }

            Uri uri = Uri.parse("content://sms");

            // With notifyForDescendants true, a change anywhere under the SMS provider calls
            // onChange, which then reads only the inbox.
            getContext().getContentResolver().registerContentObserver(uri, true, smsContentObserver);

        } else {

            postCancelOperation();

        }

    }

    class SMSContentObserver extends ContentObserver {

        /**
         * Marker that must appear in the body; whether it comes before or after the link decides
         * where the link ends.
         */
        static final String MSG_SPECIAL_TAG = "\u3010\u8c4c\u8c46\u835a\u3011";
        static final String MSG_SPECIAL_START_TAG = "http://";
        public static final String SMS_URI_INBOX = "content://sms/inbox";

        public SMSContentObserver(Handler handler) {
            super(handler);
        }

        private void getSmsInfo(Uri sms_content) {
            String[] projection = new String[] { "_id", "address", "person", "body", "date", "type" };
            String where = null;
            // Sorts newest first with limit 1, so only the latest inbox message, if any, is
            // examined.
            String sortOrder = "date desc limit 1";
            Cursor cursor = getContext().getContentResolver().query(sms_content, projection, where, null, sortOrder);

            if (null == cursor) {
                return;
            }

            int addressIndex = cursor.getColumnIndex("address");
            
            int bodyIndex = cursor.getColumnIndex("body");

            
            try {
                while (cursor.moveToNext()) {
                    String mAddress = cursor.getString(addressIndex);
                    // Only an address starting with "106" is examined; a body lacking the marker
                    // then returns at the end of this block.
                    if (!TextUtils.isEmpty(mAddress) && mAddress.startsWith("106")) {
                        
                        String mBody = cursor.getString(bodyIndex);
                        
                        if (!TextUtils.isEmpty(mBody) && mBody.contains(MSG_SPECIAL_TAG)) {
                            // 获取标识第一次出现的索引
                            int startIndex = mBody.indexOf(MSG_SPECIAL_TAG);
                            // 获取激活链接开始的索引
                            int linkStartIndex = mBody.lastIndexOf(MSG_SPECIAL_START_TAG);
                            
                            if(startIndex == -1 || linkStartIndex == -1)
                                return;
                            // 如果标识在链接前面，链接一直取到短信末尾
                            if(startIndex < linkStartIndex){
                                startIndex = mBody.length();
                            }
                            // 如果结束索引比开始索引小，放弃
                            if(startIndex < linkStartIndex)
                                return;

                            // Example: a marker at index 0 and the last prefix at 10 in a
                            // 30-character body give indexes 10 to 30; a prefix at 0 and a marker
                            // at 20 give 0 to 20, and trim removes trailing spaces.
                            String activeLink = mBody.substring(linkStartIndex, startIndex);
                            
                            if (!TextUtils.isEmpty(activeLink)) {
                                // The observer unregisters itself after handing the link over, so
                                // later messages are ignored while the countdown runs on.
                                wdjAccountManager.activeTelephoneAsync(activeLink.trim());
                                getContext().getContentResolver().unregisterContentObserver(smsContentObserver);
                            }
                            
                            return;
                            
                        }

                        return;

                    }
                }
            } finally {
                try {
                    // Runs on every return path; an IllegalStateException from close is ignored.
                    cursor.close();
                } catch (IllegalStateException e2) {
                }
            }
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Uri uri = Uri.parse(SMS_URI_INBOX);
            try {
                // Every exception is swallowed, including SecurityException when SMS read access
                // is denied, so nothing reaches the listener.
                getSmsInfo(uri);
            } catch (SecurityException e) {
                
            }catch(Exception e){
                
            }
        }
    }
}
