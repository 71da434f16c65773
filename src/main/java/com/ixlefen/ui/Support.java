package com.ixlefen.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mobi.emojicolorkeyboard.R;

/**
 * Support screen whose rate button opens this app's store page.
 */
public class Support extends Activity{
	
	Button rateButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.support);
		
		rateButton = (Button)findViewById(R.id.rate);
			
		rateButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.mobi.emojicolorkeyboard"));
				startActivity(i);	
			}
		});
		
	
		
	}

}
