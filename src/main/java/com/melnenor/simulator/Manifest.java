/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package com.melnenor.simulator;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.sticman.archerygames.permission.C2D_MESSAGE";
  }
}
