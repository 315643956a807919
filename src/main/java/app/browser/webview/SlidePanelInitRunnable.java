/*
 * Computes the panel's slide distance and head offset from dimension resources and the recorded
 * screen metrics, as a Runnable that can be posted to run later.
 */
package app.browser.webview;

import app.qrscan.R;
import app.qrscan.utils.ScreenInfo;

class SlidePanelInitRunnable implements Runnable {
    final SlidePanelLayout slidePanelLayout;

    SlidePanelInitRunnable(SlidePanelLayout panelLayout) {
        this.slidePanelLayout = panelLayout;
    }

    @Override
    public void run() {
      // Pixel size of the slide distance resource; SlideFadeUpdateListener uses it for both the
      // container and the panel offsets.
      slidePanelLayout.slideThreshold =
              slidePanelLayout
                      .getContext()
                      .getResources()
                      .getDimensionPixelSize(R.dimen.slide_panel_distance);
      // Screen height minus the status bar and the reserved height. For example 1920 − 60 − 400 =
      // 1460 px. Both ScreenInfo values must be set before this runs.
      slidePanelLayout.headOffset =
              ScreenInfo.screenHeight
                      - ScreenInfo.sStatusBarHight
                      - slidePanelLayout
                      .getContext()
                      .getResources()
                      .getDimensionPixelSize(R.dimen.slide_panel_reserved_height);
    }
}
