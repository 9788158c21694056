/*
 * Robolectric shadow for Geocoder: reverse and forward lookups both return the one shared list
 * that answer() fills, whatever arguments they get. The forward lookup also records its query in
 * lastQuery. The state is static and shared by all tests, so App.start sets it before each run.
 */
package com.bradarel.organicfood;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The geocoder has no service here: this one answers with the address a test gives it. */
@Implements(Geocoder.class)
public class GeocoderShadow {
    /**
     * The same list object is returned every time, so clearing it, as MapTest does, makes every
     * lookup return an empty list.
     */
    static final List<Address> answer = new ArrayList<Address>();
    static String lastQuery;

    static void answer(String country, double latitude, double longitude) {
        Address address = new Address(Locale.ENGLISH);
        address.setCountryName(country);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        // Clearing first leaves exactly one address, so get(0) in MainActivity is always the newly
        // given country.
        answer.clear();
        answer.add(address);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return answer;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        lastQuery = locationName;
        return answer;
    }
}
