/*
 * Empty final class with no fields, constructors or methods.
 */
package com.brivono.tokensecurity;

public final class Placeholder {
}
