/*
 * Turns a list of ProducerListItems into producer_single rows showing name, country and region,
 * plus a tv_id view holding the row id that click handlers in ProdActivity and ProducerSearch read
 * back. Row views are reused through convertView, and the fonts are loaded from assets on every
 * getView call.
 */
package com.bradarel.organicfood;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ProducerListAdapter extends BaseAdapter {
	
	Context context;
	ArrayList<ProducerListItems> producerList;
	
	
	public ProducerListAdapter( Context context, ArrayList<ProducerListItems> producerList){
		this.context = context;
		// Stores the caller's list itself, not a copy.
		this.producerList = producerList;
	}
	
	@Override
	public int getCount() {
		
		return producerList.size();
	}

	@Override
	public Object getItem(int position) {
		return producerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is just the position; the database _id travels in the tv_id view instead.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ProducerListItems rowItem = producerList.get(position);
		
		// A recycled row keeps its inflated layout, and only its texts and fonts are set again
		// below.
		if (convertView == null){
			LayoutInflater mInflater = (LayoutInflater)
					
 context.getSystemService(
  Context.LAYOUT_INFLATER_SERVICE);
			 
			convertView = mInflater.inflate(R.layout.producer_single, null);
			
		}
		
		TextView tvName = (TextView) convertView.findViewById(R.id.name);
		tvName.setText(rowItem.getName());
		
		TextView tvCountry = (TextView) convertView.findViewById(R.id.contry);
		tvCountry.setText(rowItem.getCountry());
		
		TextView tvRegion = (TextView) convertView.findViewById(R.id.region);
		tvRegion.setText(rowItem.getRegion());
		
		
		// Written on every call, so a reused view never shows the previous row's id.
		TextView tvID = (TextView) convertView.findViewById(R.id.tv_id);
		tvID.setText(rowItem.getRowid());
		
		// --- set the font
		
		
		// the second argument of createFromAsset is the font path inside assets
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Thin.ttf");
		// Name uses the condensed face; country and region use the thin one.
		Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "Roboto-Condensed.ttf");
		tvName.setTypeface(tf1);
		tvCountry.setTypeface(tf);
		tvRegion.setTypeface(tf);
		
		return convertView;
	}

}
