package com.belvavan.module.webshop.dto;

/**
 * Named only in the service interfaces' signatures; the calling program gives it its members.
 */
public class IamHairdresserDto {
}
