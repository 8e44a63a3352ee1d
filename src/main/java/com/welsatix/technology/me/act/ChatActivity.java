/*
 * An empty screen that takes all its behavior from BaseActivity.
 */
package com.welsatix.technology.me.act;

import com.miviro.base.BaseActivity;

public class ChatActivity extends BaseActivity {

}
