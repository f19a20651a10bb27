package com.velderex.adapp.model;

/**
 * The screen capture setting answer of PrivacyService; only its type is used.
 */
public class ScreenCaptureResult {
}
