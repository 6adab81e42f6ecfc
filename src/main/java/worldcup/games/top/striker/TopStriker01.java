package worldcup.games.top.striker;

import android.app.Activity;
import android.os.Bundle;

public class TopStriker01 extends Activity{

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
}
