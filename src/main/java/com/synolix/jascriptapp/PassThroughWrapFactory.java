package com.synolix.jascriptapp;

import org.mozilla.javascript.WrapFactory;

/**
 * The wrap factory of the interpreting contexts: Java objects reach scripts wrapped as Rhino's
 * default factory wraps them.
 */
public class PassThroughWrapFactory extends WrapFactory {
}
