/*
 * Holds the package's custom permission names as string constants inside a nested permission
 * class.
 */
package com.velderex.adapp;

public final class Manifest {
  public static final class permission {
    
    public static final String C2D_MESSAGE="com.velderex.adapp.permission.C2D_MESSAGE";
    
    public static final String MESSAGE="com.velderex.adapp.push.permission.MESSAGE";
    
    public static final String MIPUSH_RECEIVE="com.velderex.adapp.permission.MIPUSH_RECEIVE";
  }
}
