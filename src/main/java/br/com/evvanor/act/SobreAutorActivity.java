/*
 * Shows the activity_sobre_autor layout as a screen with no logic of its own.
 */
package br.com.evvanor.act;

import android.app.Activity;
import android.os.Bundle;

public class SobreAutorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sobre_autor);
		

	}

}
