package com.velderex.adapp.model.surname;

/**
 * The region of a delivery address; only its type is used.
 */
public class Address {
}
