/*
 * Search results for this list reuse HomeListAdapter as is.
 */
package com.brametra.magic_star.twophase.ui.home.adapter;

public class SearchResultKolAdapter extends HomeListAdapter {
}
