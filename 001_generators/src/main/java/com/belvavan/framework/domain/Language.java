package com.belvavan.framework.domain;

/**
 * The language a form is built in; named only as a parameter type of DynamicsXmlBuilder.
 */
public class Language {
}
