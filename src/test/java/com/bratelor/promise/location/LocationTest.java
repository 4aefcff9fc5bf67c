/*
 * Drives the app from launch with location permission granted, through Robolectric's shadow
 * location manager. It waits until the main screen registers a GPS listener, then checks that the
 * product page hides its distance before any fix. It then feeds one fix, waits for every listener
 * to be removed, and reopens the product to read the formatted distance. The page is reopened
 * rather than kept, so the distance comes from a page started after the fix.
 */
package com.bratelor.promise.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.ProductActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Job 23: the main screen's location client (the AMap jar) takes the device's GPS fix, and the
 * product page shows how far its service address is from there; with no fix yet, no distance.
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class LocationTest extends AppTest {

    @Test
    public void theDevicesFixGivesTheDistanceToTheServiceAddress() {
        // The user allows the location, as the app asks at its start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = startApp();
        ShadowLocationManager gps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        // A non-empty GPS listener list proves the client has started; a fix simulated before that
        // would reach no listener and be lost.
        waitFor(() -> !gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        ProductActivity product = openRepairService(main);
        assertEquals("科技园南路8号", ((TextView) product.findViewById(R.id.detail_address_tv)).getText().toString());
        // No fix has arrived yet, so the distance view must stay hidden rather than show zero or
        // some earlier value.
        assertEquals(View.GONE, product.findViewById(R.id.distance).getVisibility());
        back(product, main);

        // A GPS fix 1.1 km north of the address (the jar turns the GPS coordinates into the map's).
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5527);
        fix.setLongitude(113.9449);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // The fix carries the current wall time and the current elapsed-realtime, so it reads as
        // fresh to anything that compares its age.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(fix);
        // One fix is enough: the app stops the client.
        waitFor(() -> gps.getLocationUpdateListeners().isEmpty());
        // A new product page is opened so it computes its distance after the fix; the earlier one
        // was left through back().
        product = openRepairService(main);
        assertEquals("1.1km", ((TextView) product.findViewById(R.id.distance)).getText().toString());
    }

    /** The repair service, eighth in the home feed, served at one address in Shenzhen. */
    private ProductActivity openRepairService(MainActivity main) {
        return openFromHomeFeed(main, 7, "手机维修上门服务");
    }
}
