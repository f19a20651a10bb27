package com.velderex.adapp.model;

/**
 * The app version answer of AppService; only its type is used.
 */
public class VersionInfo {
}
