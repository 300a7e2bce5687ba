package mcc.news.radio.radioScanner;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
