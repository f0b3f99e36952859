// Stand-in for the platform game SDK's screen (sign-in and billing, not rebuilt here): an empty
// activity that the SDK's requests are addressed to.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
