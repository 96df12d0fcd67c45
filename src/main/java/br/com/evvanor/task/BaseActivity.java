package br.com.evvanor.task;

import android.app.Activity;

/**
 * Base of the screens that need no support fragments, such as the menu.
 */
public class BaseActivity extends Activity {

}
