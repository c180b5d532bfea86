// Stand-in for the entry screen of the app runtime that the real build embeds; that runtime is not rebuilt here.
package com.velnedor.customer;

import android.app.Activity;

public class EntryActivity extends Activity {
}
