/*
 * Test helper that starts MainActivity under Robolectric with a fixed GPS position and a chosen
 * geocoder answer, then acts on whatever fragment is in fragment1. Every lookup by id goes through
 * shown(), so after a tap that swaps fragments the next call sees the new screen. menu, click and
 * tap end with idle(), which runs the main looper so that fragment transactions are committed
 * before the next check. longTap does not idle, and callers read the started intent with
 * nextStarted.
 */
package com.bradarel.organicfood;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user would: starts MainActivity, picks menu items, taps rows. */
final class App {

    /** Starts the app at a position in Italy, as the geocoder names it. */
    static MainActivity start() {
        return start("Italy");
    }

    /**
     * The position is always 41.9, 12.5; only the geocoder's answer changes, so start("Côte
     * d'Ivoire") makes MainActivity record that country for the same point.
     */
    static MainActivity start(String country) {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(41.9);
        location.setLongitude(12.5);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        GeocoderShadow.answer(country, 41.9, 12.5);
        // callCountries is static and can carry over from an earlier test, so each start resets it
        // to my-country mode.
        GridProdFragment.callCountries = false;
        // setup() runs create, start and resume, so the country lookup and the grid fragment are
        // in place when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment1);
    }

    static View view(Activity activity, int id) {
        return shown(activity).getView().findViewById(id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        view(activity, id).performClick();
        idle();
    }

    /** Taps the row at position of the list or grid with the given id. */
    static void tap(Activity activity, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) view(activity, listId);
        // A fresh row is built through the adapter rather than found on screen, so a row works
        // even if the list has not laid it out; the position is passed as its id.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        idle();
    }

    static void longTap(Activity activity, int gridId, int position) {
        AdapterView<?> grid = (AdapterView<?>) view(activity, gridId);
        View item = grid.getAdapter().getView(position, null, grid);
        // The listener is called directly with a freshly built cell, and no idle() follows.
        grid.getOnItemLongClickListener().onItemLongClick(grid, item, position, position);
    }

    /** The text that each row of a list shows in the view with the given id. */
    static List<String> column(Activity activity, int listId, int textId) {
        AdapterView<?> list = (AdapterView<?>) view(activity, listId);
        List<String> texts = new ArrayList<String>();
        // Every row is built, including ones a small screen would not show, so there is one text
        // per adapter item, in adapter order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so two calls in a row report two different
        // starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
