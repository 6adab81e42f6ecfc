package worldcup.games.top.striker;

import android.app.Activity;
import android.os.Bundle;

public class TopStriker02 extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
}
