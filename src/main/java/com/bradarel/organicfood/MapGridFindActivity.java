package com.bradarel.organicfood;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened from a marker's info window on MapGridActivity: shows the producer whose _id is in
 * MapGridActivity.nome_produttore.
 */
public class MapGridFindActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The framework restores the detail fragment after a recreation, and adding it again would
		// stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.fragment1, new DetailActivityMapSearch()).commit();
		}
	}
}
