package com.bradarel.organicfood;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows the blog in a WebView with a banner ad. Links to the blog host stay inside the view and
 * all other links leave the app.
 */
public class BlogActivity extends Activity {

    public WebView myWebView;


       @Override
       protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.fragment_blog);
           myWebView = (WebView) findViewById(R.id.wwwblogview);
           WebSettings webSettings = myWebView.getSettings();
           webSettings.setJavaScriptEnabled(true);

           myWebView.loadUrl("http://foodnews.example/?m=1");
           myWebView.setWebViewClient(new MyWebViewClient());
            ActionBar actionBar = getActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            //secondario banner Ads
            AdView adView = (AdView) this.findViewById(R.id.adView5);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
       }
       @Override
       public boolean onKeyDown(int keyCode, KeyEvent event) {
           // Back first walks the WebView history. Only when there is no earlier page does the
           // activity get the key.
           if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack()) {
               myWebView.goBack();
               return true;
           }
           // If it wasn't the Back key or there's no web page history, bubble up to the default
           // system behavior (probably exit the activity)
           return super.onKeyDown(keyCode, event);
       }

       private class MyWebViewClient extends WebViewClient {
           @Override
           public boolean shouldOverrideUrlLoading(WebView view, String url) {
	           String host = Uri.parse(url).getHost();
               if ("foodnews.example".equals(host)) {
                   // This is my web site, so do not override; let my WebView load the page
                   return false;
               }
               // Otherwise, the link is not for a page on my site, so launch another Activity that handles URLs
               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
               startActivity(intent);
               return true;
           }
       }
   }
