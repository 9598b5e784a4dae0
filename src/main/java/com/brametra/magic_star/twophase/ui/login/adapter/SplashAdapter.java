/*
 * Backs a RecyclerView whose every row is an inflated item_login_page layout, held in a ViewHolder
 * along with its item_bg image. onCreateViewHolder delegates to createItemView, and
 * onBindViewHolder delegates to bindItem, which leaves rows unchanged.
 */
package com.brametra.magic_star.twophase.ui.login.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brametra.magic_star.R;

public class SplashAdapter extends RecyclerView.Adapter {

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast assumes the holder came from createItemView, which only ever returns this
		// ViewHolder type.
		bindItem((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemView(parent, viewType);
	}

	public ViewHolder createItemView(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_page, parent, false);
		return new ViewHolder(itemView);
	}

	public void bindItem(ViewHolder holder, int position) {
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

	    ImageView bgImage;

		public ViewHolder(View itemView) {
			super(itemView);
			bgImage = (ImageView) itemView.findViewById(R.id.item_bg);
		}
	}

	/**
	 * Because the count is Integer.MAX_VALUE, bindItem can receive any position up to
	 * Integer.MAX_VALUE - 1.
	 */
	@Override
	public int getItemCount() {
		//实现无限循环
		return Integer.MAX_VALUE;
	}
}
