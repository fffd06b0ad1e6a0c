// Stands in for the User Messaging Platform's ConsentInformation implementation (user-messaging-platform, not served
// here). Ads may not be requested unless a test sets canRequest; an info update succeeds, on the main thread.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

import de.ConsentParams;

public final class zzj implements ConsentInformation {

    /** Set only by tests: whether consent allows ads to be requested. */
    public static boolean canRequest;

    @Override
    public boolean canRequestAds() {
        return canRequest;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentParams params, OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
