/*
 * Five constants naming kinds of scalp and hair diagnosis.
 */
package com.belvavan.module.webshop.enums;

public enum DiagnosesType {
    SCALP_HYDRATION,
    SCALP_SEBUM,
    HAIR_DENSITY,
    DEAD_SKINS_CELLS,
    SCALP_IMPURITIES
}
