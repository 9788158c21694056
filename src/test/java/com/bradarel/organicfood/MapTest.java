/*
 * Tests MapGridActivity, which the grid opens on a long tap. The checks cover its markers and
 * camera zoom in both modes, the info window that opens MapGridFindActivity for a producer, and
 * the locate button when the geocoder finds nothing. The map comes from the fragment's getMap(),
 * and its markers, camera and listeners are read directly as fields. NoMapService shows what the
 * screen does when getMap() gives null.
 */
package com.bradarel.organicfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    static GoogleMap mapOf(MapGridActivity activity) {
        // Returns whatever the fragment's getMap gives, which is null under NoMapService.
        return ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.mapgrid)).getMap();
    }

    @Test
    public void longTapShowsTheCategoryOnTheMapAndAMarkerOpensItsProducer() {
        MainActivity main = App.start();
        App.longTap(main, R.id.gridview, 4);
        Intent intent = App.nextStarted(main);
        assertEquals(MapGridActivity.class.getName(), intent.getComponent().getClassName());

        MapGridActivity mapActivity = Robolectric.buildActivity(MapGridActivity.class, intent).setup().get();
        GoogleMap map = mapOf(mapActivity);
        // Three markers: index 0 is the device position at 41.9, and the rest are the two Italian
        // Honey producers in region order.
        assertEquals(3, map.markers.size());
        assertEquals(41.9, map.markers.get(0).options.position.latitude, 0);
        Marker agrumi = map.markers.get(1);
        // A producer marker's title holds the row's _id and its snippet the name; the info window
        // click passes the marker itself.
        assertEquals("3", agrumi.getTitle());
        assertEquals("Agrumi Bio", agrumi.options.snippet);
        assertEquals(37.5, agrumi.options.position.latitude, 0);
        assertEquals(120f, agrumi.options.icon.hue, 0);
        assertEquals("Fattoria Il Poggio", map.markers.get(2).options.snippet);
        // Zoom is 8 in my-country mode and 1 worldwide.
        assertEquals(8f, map.camera.position.zoom, 0);

        // The listener is called directly, as a tap on the info window would call it.
        map.infoWindowClickListener.onInfoWindowClick(agrumi);
        Intent find = shadowOf(mapActivity).getNextStartedActivity();
        assertEquals(MapGridFindActivity.class.getName(), find.getComponent().getClassName());
        MapGridFindActivity findActivity = Robolectric.buildActivity(MapGridFindActivity.class, find).setup().get();
        assertEquals("Agrumi Bio", App.text(findActivity, R.id.tv_producerName));
        assertEquals("Sicilia", App.text(findActivity, R.id.tv_region));

        App.click(findActivity, R.id.ib_preferred);
        // Two taps restore the seeded starred state, so the icon ends unselected.
        App.click(findActivity, R.id.ib_preferred);
        assertEquals(R.drawable.ic_detail_preferred, DetailTest.icon(findActivity));

        // With an empty answer the address cannot be found, so the screen starts nothing and shows
        // a toast.
        GeocoderShadow.answer.clear();
        App.click(findActivity, R.id.ib_locate);
        assertNull(shadowOf(findActivity).getNextStartedActivity());
        assertEquals("Location not found", ShadowToast.getTextOfLatestToast());
    }

    /** Google Play services' getMap() gives null while the map service is unavailable. */
    @Implements(MapFragment.class)
    public static class NoMapService {
        @Implementation
        protected GoogleMap getMap() {
            return null;
        }
    }

    @Test
    @Config(shadows = NoMapService.class, instrumentedPackages = "com.google.android.gms.maps")
    public void withoutTheMapServiceTheMapScreenSaysSo() {
        MainActivity main = App.start();
        App.longTap(main, R.id.gridview, 4);
        Robolectric.buildActivity(MapGridActivity.class, App.nextStarted(main)).setup();
        // The activity still starts; the toast is the only sign that no map was created.
        assertEquals("Sorry! unable to create maps", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void worldwideTheMapShowsEveryCountryZoomedOut() {
        MainActivity main = App.start();
        App.menu(main, R.id.action_world);
        App.longTap(main, R.id.gridview, 4);
        GoogleMap map = mapOf(Robolectric.buildActivity(MapGridActivity.class, App.nextStarted(main)).setup().get());
        // Four markers: the position plus three producers from two countries, with the German
        // producer at index 1, following the worldwide country order.
        assertEquals(4, map.markers.size());
        assertEquals("Biohof Sonnenfeld", map.markers.get(1).options.snippet);
        assertEquals(1f, map.camera.position.zoom, 0);
        // In worldwide mode the my-location layer is turned on as well.
        assertTrue(map.myLocationEnabled);
    }
}
