/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.brametra.magic_star.model;

public class ZhimaData {
}
