package br.com.evvanor.app;

import android.app.Application;

import br.com.evvanor.act.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GoogleAnalyticsApp extends Application {
    // The following line should be changed to include the correct property id.
	
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

  public static int GENERAL_TRACKER = 0;

  public enum TrackerName {
    APP_TRACKER, // Tracker used only in this app.
    GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
    ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
  }

  public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

  /**
   * Builds each tracker on first request and caches it per TrackerName. Synchronized so threads
   * asking for the same name share one instance.
   */
  synchronized public Tracker getTracker(TrackerName appTracker) {
    if (!mTrackers.containsKey(appTracker)) {

      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
      Tracker tracker;
      if (appTracker == TrackerName.APP_TRACKER) {
        tracker = analytics.newTracker(PROPERTY_ID);
      }
      else if (appTracker == TrackerName.GLOBAL_TRACKER) {
        tracker = analytics.newTracker(R.xml.global_tracker);
      }
      else {
        tracker = analytics.newTracker(R.xml.ecommerce_tracker);
      }
      mTrackers.put(appTracker, tracker);

    }
    return mTrackers.get(appTracker);
  }
}
