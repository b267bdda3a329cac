/*
 * Contract for starting an activity for a result by request code, and for closing.
 */
package com.solmetor.cleaner;

import android.content.Intent;

public interface ActivityLauncher {
 //启动某个页面
  void launchForResult(Intent intent, int requestCode);

 void close();
}
