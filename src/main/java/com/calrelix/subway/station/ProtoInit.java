/*
 * Holds the init hook that each message class's static initializer calls.
 */
package com.calrelix.subway.station;

public final class ProtoInit {
  public static void init() {
  }
}
