/*
 * Collects the text of an incoming SMS and rebroadcasts it inside the app, ignoring any intent
 * that is not the SMS-received action.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {

    // hands the received SMS body, unchanged, to RegisterOTP's local broadcast "otp"
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        // A long SMS arrives as several parts. Appending their bodies in array order rebuilds the
        // full text, and null parts are skipped.
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        // LocalBroadcastManager delivers only within this process, so the text reaches in-app
        // receivers registered for "otp" and no other app.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("otp").putExtra("message", body.toString()));
    }
}
