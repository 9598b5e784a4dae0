/*
 * An empty class that declares the type and has no fields or methods.
 */
package com.brametra.magic_star.model;

public class KolFamePrjInfo {
}
