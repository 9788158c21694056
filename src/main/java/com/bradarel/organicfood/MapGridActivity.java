package com.bradarel.organicfood;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Shows the producers of the selected category as markers on a map.
 */
public class MapGridActivity extends Activity{

	// set here because you need it for the intent !!
	public static String nome_produttore;

	/**
	 * Opened again on every onCreate and closed at its end through its sqlDatabase field, so no
	 * query can run on it after onCreate returns.
	 */
	SqlHandler sqlHandler;
	Fragment fragment;
	public CameraPosition cameraPosition;
	
	// -- google maps
	GoogleMap googleMap;
	private AdView adView;
	MapFragment nMap;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_map);
		adView = (AdView) this.findViewById(R.id.adView2);
		AdRequest adRequest = new AdRequest.Builder().build(); //viene fatta una adRequest
		adView.loadAd(adRequest); //AdRequest viene usato come parametro "loadAd"
		
		getActionBar().setDisplayHomeAsUpEnabled(true);	// imposta il tasto indietro in actionbar
		
		/**
		 * mylong, mylat: posizione corrente
		 */
		
		double mylat = MainActivity.latitude;
		double mylong = MainActivity.longitude;
		
		// -- prepare an interstitial pop up advert
		 
		interstitial = new InterstitialAd(MapGridActivity.this);
		// The interstitial is only loaded here; it is shown at most once, from onDestroy through
		// displayInterstitial.
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest1 = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest1);
		
		// -- add map here
		
		try {
			// Loading map
			initilizeMap();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// without a map there is nothing to show; initilizeMap has told the user so
		if (googleMap == null) {
			return;
		}

		// --- per fissare un marker alla posizione di partenza
		
		MarkerOptions options = new MarkerOptions().position(new LatLng(mylat, mylong));
		googleMap.addMarker(options);
		
		// ---- controlla se si tratta di un marker per il posizionamento mondiale
		
		
		if (GridProdFragment.callCountries){
			// World view: zoom 1 shows the whole globe because the world query below is not
			// filtered by country; the base case uses zoom 8 to stay around the user's position.
			cameraPosition = new CameraPosition.Builder()
				.target(new LatLng(mylat, mylong)).zoom(1).build();
		} else {
			cameraPosition = new CameraPosition.Builder()	// si crea la posizione sulla mappa
					.target(new LatLng(mylat, mylong)).zoom(8).build();
		}
		
		googleMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(cameraPosition));
		// Shows the platform's own current-location dot next to the fixed start marker added
		// above.
		googleMap.setMyLocationEnabled(true);			// il pallino blu
		
		// ********************* Google INFOWINDOW LISTENER! , mi porta alla
		// MapGridFindActivity con l'intent
		googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

			// The marker title holds the producer's _id, not its name, and it is handed over
			// through the static nome_produttore instead of an intent extra, so the field must be
			// set before startActivity.
			@Override
			public void onInfoWindowClick(
					Marker marker) {
				// il titolo del marker e' l'_id del produttore
				nome_produttore = marker.getTitle();
				
				//--- start the intent
				
				Intent myIntent = new Intent(
						MapGridActivity.this,MapGridFindActivity.class);
				
				startActivity(myIntent);
				Log.i("Marker", marker.getTitle());


			}
		});

		// -- download the data from DB

		sqlHandler = new SqlHandler(this);
		ArrayList<ProducerListItems> producerList = new ArrayList<ProducerListItems>();
		producerList.clear();

		// Stays a blank string only if callCountries is neither true nor false, which cannot
		// happen with a boolean; every branch below replaces it.
		String query = " ";
		
		// --- caso base, nazione, categoria, idioma in base alla scelta dell'utente
		
		if ( GridProdFragment.callCountries == false){
			
		// In the base case every locale filters by mProdCat and by MainActivity.mNazione.
		if(MainActivity.mLocale.equals("it")){
			// mProdCat and mNazione are bound as parameters, so a single quote in either value
			// stays part of the value.
			query = "select * from datatest002 where prod_it like '%' || ? || '%'"
					+ "  and country like '%' || ? || '%' order by region";
			
			
			Log.i("Stringquery",query);

		} else if(MainActivity.mLocale.equals("de")){

			query = "select * from datatest002 where prod_de like '%' || ? || '%'"
					+ "  and country like '%' || ? || '%' order by region";

			Log.i("Stringquery",query);
			
		} else if(MainActivity.mLocale.equals("fr")){

		
		query = "select * from datatest002 where prod_fr like '%' || ? || '%'"
				+ "  and country like '%' || ? || '%' order by region";

		Log.i("Stringquery",query);
		
		
} else if (MainActivity.mLocale.equals("es")){
	query = "select * from datatest002 where prod_es like '%' || ? || '%'"
			+ "  and country like '%' || ? || '%' order by region";

	Log.i("Stringquery",query);
	
} else if( MainActivity.mLocale.equals("it") == false &&
		MainActivity.mLocale.equals("de") == false &&
		MainActivity.mLocale.equals("fr") == false &&
		MainActivity.mLocale.equals("es") == false
		){
	// Any locale other than it, de, fr or es falls back to the English product column prod_en.
	query = "select * from datatest002 where prod_en like '%' || ? || '%'"
			+ "  and country like '%' || ? || '%' order by region";

	Log.i("Stringquery",query);
	
}
			
			
			
		
				
	}	// fine caso base

		
		// --- caso world
		
	if (GridProdFragment.callCountries == true){
				// World case: the same locale-to-column choice, but with no country filter, sorted
				// by country and then region.
				if (MainActivity.mLocale.equals("it")) {
				
					query = "select * from datatest002 where prod_it like '%' || ? || '%' order by country, region";

					Log.i("Stringquery",query);

				} else if (MainActivity.mLocale.equals("de")) {

					query = "select * from datatest002 where prod_de like '%' || ? || '%' order by country, region";

					Log.i("Stringquery",query);
					
				} else if(MainActivity.mLocale.equals("fr")){

				
				query = "select * from datatest002 where prod_fr like '%' || ? || '%' order by country, region";

				Log.i("Stringquery",query);
				
				
		} else if (MainActivity.mLocale.equals("es")){
			query = "select * from datatest002 where prod_es like '%' || ? || '%' order by country, region";

			Log.i("Stringquery",query);
			
		} else if( MainActivity.mLocale.equals("it") == false &&
				MainActivity.mLocale.equals("de") == false &&
				MainActivity.mLocale.equals("fr") == false &&
				MainActivity.mLocale.equals("es") == false
				){
			query = "select * from datatest002 where prod_en like '%' || ? || '%' order by country, region";

			Log.i("Stringquery",query);
			
		}
				
				

		}
		
		// --- cerca nel DB (classe SqlHandler, sIAMO sempre nell'oncreate)
		
		// the world case has no country parameter
		Cursor c1 = sqlHandler.selectQuery(query, GridProdFragment.callCountries
				? new String[] { GridProdFragment.mProdCat }
				: new String[] { GridProdFragment.mProdCat, String.valueOf(MainActivity.mNazione) });
		// getCount() != 0 already implies moveToFirst() succeeds; an empty result adds no producer
		// markers and leaves only the start marker.
		if (c1 != null && c1.getCount() != 0) {
			if (c1.moveToFirst()) {
				do {
					ProducerListItems producerListItems = new ProducerListItems();
					producerListItems.setName(c1.getString(c1
							.getColumnIndex("name")));
					producerListItems.setBiolat(c1.getDouble(c1
							.getColumnIndex("biolat")));
					producerListItems.setBiolong(c1.getDouble(c1
							.getColumnIndex("biolong")));
					producerList.add(producerListItems);

					// Green markers, unlike the default-colored start marker; the title carries
					// _id for the info window click and the snippet carries the name.
					googleMap.addMarker(new MarkerOptions()
							.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
							.snippet(c1.getString(c1.getColumnIndex("name")))
							.position(
									new LatLng(c1.getDouble(c1
											.getColumnIndex("biolat")), c1
											.getDouble(c1
													.getColumnIndex("biolong"))))
							.title(c1.getString(c1.getColumnIndex("_id"))));

				} while (c1.moveToNext());
			}
		}
		// --- chiudiamo il DB
		c1.close();
		// Closing the database here means any later use of sqlHandler must reopen it by creating a
		// new SqlHandler.
		sqlHandler.sqlDatabase.close();

		// --- controllo il marker
		
		Log.i("Marker", String.valueOf(producerList.size()));

	}	// END ON_CREATE

public void displayInterstitial(){
	// Shows the ad only if loading has finished; otherwise nothing is displayed and no retry is
	// made.
	if (interstitial.isLoaded()){
		interstitial.show();
	}
	
}

// ***************************

	// ******************Metodo per inizializzare la Mappa
	private void initilizeMap() {
		if (googleMap == null) {
			// getMap() may return null while the map service is unavailable; callers must handle a
			// null googleMap.
			googleMap = ((MapFragment) getFragmentManager()
					.findFragmentById(R.id.mapgrid)).getMap();

			// check if map is created successfully or not
			if (googleMap == null) {
				Toast.makeText(getApplicationContext(),
						"Sorry! unable to create maps", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Tries again to get the map if onCreate could not, while leaving an existing map
		// untouched.
		initilizeMap();

		if (adView != null){
			adView.resume();

		}
	}
	
	@Override
	public void onPause(){
		super.onPause();
		
		if (adView != null){
			adView.pause();

		}
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (adView != null) {
			adView.destroy();
		}
		// Called after the ad view is destroyed, so the interstitial appears while this screen is
		// closing.
		displayInterstitial();
	}
	



}
