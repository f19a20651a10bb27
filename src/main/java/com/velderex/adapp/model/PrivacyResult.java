package com.velderex.adapp.model;

/**
 * The privacy settings answer of PrivacyService; only its type is used.
 */
public class PrivacyResult {
}
