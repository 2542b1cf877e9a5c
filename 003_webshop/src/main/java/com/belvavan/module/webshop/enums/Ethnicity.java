/*
 * Five ethnicity constants, kept as short codes with no further data.
 */
package com.belvavan.module.webshop.enums;

public enum Ethnicity {
    EA,
    SA,
    CA,
    DS,
    HS
}
