/*
 * Adapts a list of ProductItem to grid cells, each showing the item's image and name in a font
 * loaded from assets. The list is kept as passed, not copied.
 */
package com.bradarel.organicfood;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ProductGridAdapter extends BaseAdapter {

	Context context;
	ArrayList<ProductItem> productList;

	public ProductGridAdapter(Context context, ArrayList<ProductItem> productList) {
		this.context = context;
		this.productList = productList;
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public Object getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductItem item = productList.get(position);

		// A recycled cell is reused, and only its image, text and font are set again below; a new
		// cell is inflated with no parent.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.grid_item, null);
		}

		ImageView ivProduct = (ImageView) convertView.findViewById(R.id.iv_product);
		ivProduct.setImageResource(item.getproductImage());

		TextView tvProduct = (TextView) convertView.findViewById(R.id.tv_product);
		tvProduct.setText(item.getproductName());
		// The typeface is created from the asset on every getView call, once for each cell drawn.
		tvProduct.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Condensed.ttf"));

		return convertView;
	}
}
