// Stand-in for the AMap location SDK's AMapLocationClient: locates with the platform's
// LocationManager (the newest last-known fix of the GPS and network providers, or the GPS fix when
// GPS is asked to come first) and Geocoder for the address. Results go to the listener on the main thread,
// once or every interval until stopped. A failure carries a non-zero error code: 12 without the
// location permission, 4 when no provider has a fix.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_FIX = 4;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locateOnce();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000, option.interval));
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void onDestroy() {
        started = false;
        handler.removeCallbacks(locate);
        listener = null;
    }

    private AMapLocation locateOnce() {
        long begin = System.currentTimeMillis();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        AMapLocation result;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = manager == null ? null : manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
                if (best != null && option.gpsFirst) {
                    break;
                }
            }
            if (best == null) {
                result = new AMapLocation("lbs");
                result.setError(ERROR_NO_FIX, "no location fix", "no provider has a location");
            } else {
                result = new AMapLocation(best.getProvider());
                result.set(best);
                if (option.needAddress) {
                    fillAddress(result);
                }
            }
        } catch (SecurityException e) {
            result = new AMapLocation("lbs");
            result.setError(ERROR_NO_PERMISSION, "no location permission", e.getMessage());
        }
        // The satellite count is always 0 in this stub, whereas AMap's quality report carries the
        // number of GPS satellites in use.
        result.setQualityReport(new AMapLocationQualityReport(wifiEnabled(), 0, networkType(),
                System.currentTimeMillis() - begin));
        return result;
    }

    private void fillAddress(AMapLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                location.setAddress(address.getLocality(), address.getAddressLine(0));
            }
        } catch (Exception e) {
            location.setAddress(null, null);
        }
    }

    private boolean wifiEnabled() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return wifi != null && wifi.isWifiEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    private String networkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }
}
