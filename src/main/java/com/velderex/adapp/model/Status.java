package com.velderex.adapp.model;

/**
 * The state of a request as the screens see it. LOADINGS is a second error-like state that some
 * task methods forward as an error.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING,
    LOADINGS
}
