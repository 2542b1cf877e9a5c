/*
 * Six skin color group constants, SG1 to SG6, carrying no data.
 */
package com.belvavan.module.webshop.enums;

public enum SkinColorGroup {
    SG1,
    SG2,
    SG3,
    SG4,
    SG5,
    SG6
}
