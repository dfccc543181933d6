/*
 * Holds twelve Switch widgets of one layout in final fields that the constructor sets once.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.Switch;

public final class SwitchesBinding {
  public final Switch notifications;
  public final Switch vibration;
  public final Switch sound;
  public final Switch darkMode;
  public final Switch autoPlay;
  public final Switch subtitles;
  public final Switch wifiOnly;
  public final Switch analytics;
  public final Switch personalized;
  public final Switch backup;
  public final Switch location;
  public final Switch biometric;

  /**
   * The twelve Switch arguments fill the twelve fields in declaration order, from rootView into
   * notifications through location into biometric, and the trailing LinearLayout is not kept.
   */
  public SwitchesBinding(Switch rootView, Switch notifications, Switch vibration, Switch sound, Switch darkMode, Switch autoPlay, Switch subtitles, Switch wifiOnly, Switch analytics, Switch personalized, Switch backup, Switch location, LinearLayout biometric) {
    this.notifications = rootView;
    this.vibration = notifications;
    this.sound = vibration;
    this.darkMode = sound;
    this.autoPlay = darkMode;
    this.subtitles = autoPlay;
    this.wifiOnly = subtitles;
    this.analytics = wifiOnly;
    this.personalized = analytics;
    this.backup = personalized;
    this.location = backup;
    this.biometric = location;
  }
}
