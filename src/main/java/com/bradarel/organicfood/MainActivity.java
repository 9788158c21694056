/*
 * On start it records the device language, takes the first last-known position an enabled provider
 * gives, turns it into an English country name with Geocoder and puts the category grid in
 * fragment1. Those results sit in static fields that other screens read later, such as mLocale for
 * choosing a product column. The options menu replaces fragment1 with the chosen screen and adds
 * each switch to the back stack, while Up pops it; the blog opens as its own activity.
 */
package com.bradarel.organicfood;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The launcher: finds the device's language, position and country, shows the category grid and
 * opens every other screen from its options menu.
 */
public class MainActivity extends Activity {

	/**
	 * The language code of the default locale, for example "en" or "it"; FullProductSearch builds
	 * its column name from it.
	 */
	public static String mLocale;
	/** Country of the last known position, in English as the data spells it. */
	public static String mNazione;
	/**
	 * These keep their previous values, 0.0 on a first load, when no provider has a last known
	 * position.
	 */
	public static double latitude;
	public static double longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mLocale = Locale.getDefault().getLanguage();

		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		// Providers are tried in the order getProviders returns them; once one gives a position,
		// the later ones are not queried.
		for (String provider : locationManager.getProviders(true)) {
			if (location == null) {
				location = locationManager.getLastKnownLocation(provider);
			}
		}
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			try {
				// Locale.ENGLISH gives the country name in English whatever the device language;
				// only the first match is requested.
				List<Address> addresses = new Geocoder(this, Locale.ENGLISH).getFromLocation(latitude, longitude, 1);
				if (addresses != null && addresses.size() > 0) {
					mNazione = addresses.get(0).getCountryName();
				}
			} catch (IOException e) {
				// On a failed lookup mNazione keeps its old value, which may still be null.
				e.printStackTrace();
			}
		}

		// No back stack entry here, so Back from the grid leaves the activity.
		getFragmentManager().beginTransaction().replace(R.id.fragment1, new GridProdFragment()).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Fragment fragment;
		switch (item.getItemId()) {
		case android.R.id.home:
			// the detail screens turn Up on and leave it to the activity
			getFragmentManager().popBackStack();
			return true;
		case R.id.action_country:
			// Both entries rebuild the same grid; only the static callCountries flag differs, and
			// it is set before the new fragment is created.
			GridProdFragment.callCountries = false;
			fragment = new GridProdFragment();
			break;
		case R.id.action_world:
			GridProdFragment.callCountries = true;
			fragment = new GridProdFragment();
			break;
		case R.id.action_search:
			fragment = new AdvSearchFragment();
			break;
		case R.id.action_favorites:
			fragment = new FavoriteFragment();
			break;
		case R.id.action_certifiers:
			fragment = new CertifierActivity();
			break;
		case R.id.action_events:
			fragment = new EventActivity();
			break;
		case R.id.action_stats:
			fragment = new StatActivity();
			break;
		case R.id.action_blog:
			// Starts a separate activity, so nothing is added to the fragment back stack.
			startActivity(new Intent(this, BlogActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
		// Every fragment case ends here, so each menu choice stacks on the current screen and Up
		// or Back returns to it.
		getFragmentManager().beginTransaction().replace(R.id.fragment1, fragment).addToBackStack(null).commit();
		return true;
	}
}
