package com.quavolia.flracing2016.lite;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
