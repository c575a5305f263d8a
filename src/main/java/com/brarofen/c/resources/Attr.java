/*
 * Declares an empty constant holder with only a public no-argument constructor.
 */
package com.brarofen.c.resources;

public final class Attr {

	public Attr() {
	}
}
