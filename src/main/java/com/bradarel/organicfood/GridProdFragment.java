package com.bradarel.organicfood;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * The grid of product categories. A tap lists the category's producers (ProdActivity), a long
 * tap shows them on the map (MapGridActivity); callCountries chooses my country or the world.
 */
public class GridProdFragment extends Fragment {

	/** The chosen category, in the device's language, as the prod_ columns spell it. */
	public static String mProdCat;
	/**
	 * This is static and set by MainActivity's menu before it opens a new grid. false keeps the
	 * lists and map to my country, true shows every country.
	 */
	public static boolean callCountries;

	// one image per item of R.array.categories, in the same order
	static final int[] CATEGORY_IMAGES = { R.drawable.cat_fruit, R.drawable.cat_vegetables,
			R.drawable.cat_wine, R.drawable.cat_cheese, R.drawable.cat_honey, R.drawable.cat_oil };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_grid, container, false);
		GridView gridView = (GridView) rootView.findViewById(R.id.gridview);

		String[] categories = getResources().getStringArray(R.array.categories);
		final ArrayList<ProductItem> productList = new ArrayList<ProductItem>();
		// CATEGORY_IMAGES needs at least as many entries as R.array.categories, or this throws
		// ArrayIndexOutOfBoundsException. Every translated array must keep the same order, or the
		// names and images get out of step.
		for (int i = 0; i < categories.length; i++) {
			productList.add(new ProductItem(categories[i], CATEGORY_IMAGES[i]));
		}
		gridView.setAdapter(new ProductGridAdapter(rootView.getContext(), productList));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// mProdCat must be set before the next screen is created, because that screen
				// reads it.
				mProdCat = productList.get(position).getproductName();
				getFragmentManager().beginTransaction()
						.replace(R.id.fragment1, new ProdActivity()).addToBackStack(null).commit();
			}
		});

		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				mProdCat = productList.get(position).getproductName();
				startActivity(new Intent(getActivity(), MapGridActivity.class));
				// Returning true consumes the long tap, so the click listener does not fire as
				// well.
				return true;
			}
		});

		return rootView;
	}
}
