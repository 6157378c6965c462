/*
 * Shows the app's info screen, with its title and layout, and opens a web page in a browser when
 * the contact image in that layout is tapped.
 */
package lanbetra.tranquilize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Info extends Activity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	setTitle(R.string.title_name);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);

        ImageView homeContact = (ImageView) this.findViewById(R.id.homecontact);
        
        homeContact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The view intent goes to whatever activity handles web URLs; if none is
				// installed, startActivity throws.
				startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("http://homepage.example")));
			}
		});
    }
}
