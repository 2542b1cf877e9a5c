package com.belvavan.module.dynamics;

/**
 * A dynamic form; named only as a parameter type of DynamicsXmlBuilder.
 */
public class DynamicsForm {
}
