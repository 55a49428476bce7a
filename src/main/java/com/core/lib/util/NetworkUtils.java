/*
 * Reports whether any network known to the system connectivity service is currently connected.
 */
package com.core.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.core.lib.base.BaseApplication;

public class NetworkUtils {
    private static final String TAG = NetworkUtils.class.getSimpleName();

    public static boolean isNetworkConnected() {
        boolean isConected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a null network list both count as offline.
        if (NullCheck.isNull(connectivityManager)) {
            // Invalid ConnectivityManager. Assume that the device is not
            // online
            return isConected;
        }

        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        if (NullCheck.isNull(networkInfos)) {
            return isConected;
        }

        // The first connected network ends the scan. An empty array leaves the result false.
        for (NetworkInfo networkInfo : networkInfos) {
            if (networkInfo.isConnected()) {
                isConected = true;
                break;
            }
        }
        return isConected;
    }
}
