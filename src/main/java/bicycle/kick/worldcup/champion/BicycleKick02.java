/*
 * An empty activity whose onCreate only calls the superclass, with no layout.
 */
package bicycle.kick.worldcup.champion;

import android.app.Activity;
import android.os.Bundle;

public class BicycleKick02 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

}
