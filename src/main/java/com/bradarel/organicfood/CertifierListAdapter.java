/*
 * Feeds a list of CertifierItem to a ListView, with count and items read straight from the list
 * passed in, which is kept by reference. Each row shows name, country, email, phone and web
 * address. Rows are inflated from certifier_single_item only when the ListView offers no view to
 * reuse.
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

public class CertifierListAdapter extends BaseAdapter {

    Context context;
    ArrayList<CertifierItem> certList;
  

    public CertifierListAdapter(Context context, ArrayList<CertifierItem> certList) {
        this.context = context;
        this.certList = certList;
    }

    @Override
    public int getCount() {
    	return certList.size();
    }

    @Override
    public Object getItem(int position) {
    
    	return certList.get(position);
    }

    @Override
    public long getItemId(int position) {
   
        // The position serves as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View conView, ViewGroup parent) {

        CertifierItem certifierListItems = certList.get(position);

        // A reused conView still shows an earlier row, so every TextView below must be set on each
        // call.
        if(conView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout_ attributes on the root of certifier_single_item are
            // not applied.
            conView = infalInflater.inflate(R.layout.certifier_single_item,
                    null);
        }
        
        
        TextView tvcertname = (TextView) conView.findViewById(R.id.tv_certname);
        tvcertname.setText(certifierListItems.getNamecert());
       
        TextView tvcertcountry = (TextView) conView.findViewById(R.id.tv_certcountry);  
        tvcertcountry.setText(certifierListItems.getCountrycert());
       
        TextView tvcertemail = (TextView) conView.findViewById(R.id.tv_certemail); 
        tvcertemail.setText(certifierListItems.getEmailcert());
       
        TextView tvcertphone = (TextView) conView.findViewById(R.id.tv_certphone);  
        tvcertphone.setText(certifierListItems.getPhoncecert());
        
        // CertifierActivity's click handler reads this text back as the URL to open.
        TextView tvcertwww = (TextView) conView.findViewById(R.id.tv_certwww);  
        tvcertwww.setText(certifierListItems.getWwwcert());
        
        Typeface myTypefaceLight = Typeface.createFromAsset(context.getAssets(),"Roboto-Thin.ttf");
        Typeface myTypefaceCond = Typeface.createFromAsset(context.getAssets(),"Roboto-Condensed.ttf");

        return conView;
    }
}
