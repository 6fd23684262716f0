/*
 * Binds the splash layout's download progress bar into SplashActivitySecond.downloadProgress,
 * failing if the view is absent or of another type, and clears it on unbind; a second unbind
 * throws IllegalStateException.
 */
package io.dcloud.H52915761.core.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beiing.flikerprogressbar.FlikerProgressBar;

import io.dcloud.H52915761.R;

public class SplashActivitySecond_ViewBinding implements Unbinder {
  private SplashActivitySecond target;

  public SplashActivitySecond_ViewBinding(SplashActivitySecond target, View source) {
    this.target = target;

    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", FlikerProgressBar.class);
  }

  @Override
  public void unbind() {
    SplashActivitySecond target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadProgress = null;
  }
}
