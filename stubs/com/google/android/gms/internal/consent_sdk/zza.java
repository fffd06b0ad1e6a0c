// Stands in for the User Messaging Platform's internal entry point (user-messaging-platform, not served here):
// zza.zza(context).zzb() is UserMessagingPlatform.getConsentInformation(context).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {

    private zza() {
    }

    public static zza zza(Context context) {
        return new zza();
    }

    public zzj zzb() {
        return new zzj();
    }
}
