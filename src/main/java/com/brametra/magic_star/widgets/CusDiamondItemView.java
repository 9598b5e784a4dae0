/*
 * Shows one of four alternative item blocks from the inflated layout at a time, chosen from an
 * item's index and a previous index, and hands callers the views of whichever block is visible.
 * selectItem computes a state either through handleWrap or a modulo formula, applyState maps that
 * state to one showItem method, and each showItem hides the other three blocks, repoints the cur*
 * fields at the visible block's views and picks its line image. The constructor already shows
 * item3, so the cur* getters and setText work right after construction. They point at a different
 * block after each selectItem, so callers should fetch them again after selecting.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametra.magic_star.R;

/**
 * 钻石列表
 */
public class CusDiamondItemView extends RelativeLayout {

    /**
     * The view returned by inflate; because the layout is attached to this view, it is this view
     * itself, so rootView.findViewById and findViewById search the same tree.
     */
    private View rootView;

    private View item4Layout;
    private TextView name4Tv;
    private TextView slave4Tv;
    private ImageView head4Img;
    private ImageView line4Img;

    private View item1Layout;
    private TextView name1Tv;
    private TextView slave1Tv;
    private ImageView head1Img;
    private ImageView line1Img;

    private View item2Layout;
    private TextView name2Tv;
    private TextView slave2Tv;
    private ImageView head2Img;
    private ImageView line2Img;

    private View item3Layout;
    private TextView name3Tv;
    private TextView slave3Tv;
    private ImageView head3Img;
    private ImageView line3Img;
 
    private TextView titleView;

    /**
     * Aliases to the views of the block now visible, reassigned by every showItem call; setText
     * and the getters read them.
     */
    private TextView curNameTv;
    private TextView curSlaveTv;
    private ImageView curHeadImg;
    private ImageView curLineImg;

    // 1 -> item4, 2 -> item1, 3 -> item2, otherwise item3
    private int state = -1;
    /**
     * Last index passed to selectItem; each showItem compares it with selectedIndex to choose the
     * highlighted "a" line drawable.
     */
    private int index = 0;
    
    /**
     * Nothing in this class changes this value from 0, so only index 0 gets the highlighted
     * drawables.
     */
    private int selectedIndex = 0;

    public CusDiamondItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this);

        titleView = (TextView) rootView.findViewById(R.id.titleTv);

        item4Layout = rootView.findViewById(R.id.item4Rl);
        name4Tv = (TextView) findViewById(R.id.nameTv);
        slave4Tv = (TextView) findViewById(R.id.slaveTv);
        head4Img = (ImageView) findViewById(R.id.item4HeadImg);
        line4Img = (ImageView) findViewById(R.id.item4Line);

        item1Layout = rootView.findViewById(R.id.item1Rl);
        name1Tv = (TextView) findViewById(R.id.name1Tv);
        slave1Tv = (TextView) findViewById(R.id.slave1Tv);
        head1Img = (ImageView) findViewById(R.id.item1HeadImg);
        line1Img = (ImageView) findViewById(R.id.item1Line);

        item2Layout = rootView.findViewById(R.id.item2Rl);
        name2Tv = (TextView) findViewById(R.id.name2Tv);
        slave2Tv = (TextView) findViewById(R.id.slave2Tv);
        head2Img = (ImageView) findViewById(R.id.item2HeadImg);
        line2Img = (ImageView) findViewById(R.id.item2Line);

        item3Layout = rootView.findViewById(R.id.item3Rl);
        name3Tv = (TextView) findViewById(R.id.name3Tv);
        slave3Tv = (TextView) findViewById(R.id.slave3Tv);
        line3Img = (ImageView) findViewById(R.id.item3Line);
        head3Img = (ImageView) findViewById(R.id.item3HeadImg);

        // State -1 hits the default branch, so item3 is shown first, and since index and
        // selectedIndex are both 0 its line gets icon_dmd_3a.
        applyState(state);
    }

    public void selectItem(int index, int lastIndex){
        this.index = index;    
        
        // For a non-negative lastIndex the formula below can only be zero or negative when index
        // is below 4, because lastIndex % 4 is at most 3; handleWrap covers those cases.
        if(index < 4){
	        if(handleWrap(lastIndex)){
	        	return;
	        }
        }
        	
        // Example: index 5, lastIndex 10 gives (5 + 1 - 2) % 4 = 0, which falls to the default
        // branch and shows item3; index 2, lastIndex 2 gives 1 and shows item4.
        applyState((index + 1 - lastIndex%4) % 4);
    }
    
    /**
     * Stores the state and shows the matching block: 1 is item4, 2 is item1, 3 is item2, and 0,
     * negatives or anything else is item3.
     */
    private void applyState(int state){
        this.state = state;
        switch (state){
            case 1:
                showItem4();
                break;
            case 2:
                showItem1();
                break;
            case 3:
                showItem2();
                break;
            default:
                showItem3();
                break;
        }
    }


    // special cases for the first items depending on lastIndex % 4
    private boolean handleWrap(int lastIndex) {
    	// Each handled pair is one where index + 1 - lastIndex % 4 is zero or negative, and the
    	// block shown is what that value plus 4 would select: index 0 with lastIndex 3 gives -2 +
    	// 4 = 2, so item1. These branches call showItem directly, so the state field keeps its
    	// earlier value.
    	int state = lastIndex%4;
    	if(state == 1 && index == 0){
    		showItem3();
    		return true;
    	}
    	else if(state == 2){
    		switch (index + 1) {
	        	case 1:
	        		showItem2();
	        		return true;
	        	case 2:
	        		showItem3();
	        		return true;
    		}
    	}
    	else if(state == 3){
    		switch (index + 1) {
	        	case 1:
	        		showItem1();
	        		return true;
	        	case 2:
	        		showItem2();
	        		return true;
	        	case 3:
	        		showItem3();
	        		return true;
    		}
    		
    	}
    	// Any other pair, such as index 2 with lastIndex 2, lets selectItem apply the formula
    	// instead.
    	return false;
    }
     

    /**
     * Writes into whichever block's name view is current, so the text lands in the block chosen by
     * the latest selectItem.
     */
    public void setText(String amount){
    	curNameTv.setText(amount);
    }
    public TextView getCurItemNameTv(){
    	
    	return curNameTv ;
    }
    public TextView getCurItemSlaveTv(){
    	return curSlaveTv ;
    }

    public ImageView getCurHeadImg(){
    	
    	return curHeadImg;
    }
    
    public TextView getTitleView(){
    	
    	return titleView;
    }
 
    /**
     * Every showItem follows this pattern: hide the other three blocks, point the cur* fields at
     * this block's views, then choose the highlighted or plain line drawable.
     */
    private void showItem4(){
        item4Layout.setVisibility(View.VISIBLE);
        item1Layout.setVisibility(View.GONE);
        item2Layout.setVisibility(View.GONE);
        item3Layout.setVisibility(View.GONE); 
        
        curNameTv = name4Tv;
        curSlaveTv = slave4Tv;
        curLineImg = line4Img;
        curHeadImg = head4Img;
         
    	// Uses the index saved by selectItem, so that field must be set before any showItem runs.
    	if(index == selectedIndex){
    		curLineImg.setImageResource(R.drawable.icon_dmd_4a);
    	}
    	else{
    		curLineImg.setImageResource(R.drawable.icon_dmd_4); 
    	}
    }

    private void showItem1(){
        item4Layout.setVisibility(View.GONE);
        item1Layout.setVisibility(View.VISIBLE);
        item2Layout.setVisibility(View.GONE);
        item3Layout.setVisibility(View.GONE); 
        
        curNameTv = name1Tv;
        curSlaveTv = slave1Tv;
        curLineImg = line1Img;
        curHeadImg = head1Img;

    	if(index == selectedIndex){
    		curLineImg.setImageResource(R.drawable.icon_dmd_1a);
    	}
    	else{ 
    		curLineImg.setImageResource(R.drawable.icon_dmd_1);
    	}
    }

    private void showItem2(){
        item4Layout.setVisibility(View.GONE);
        item1Layout.setVisibility(View.GONE);
        item2Layout.setVisibility(View.VISIBLE); 
        item3Layout.setVisibility(View.GONE);
        
        curNameTv = name2Tv;
        curSlaveTv = slave2Tv;
        curLineImg = line2Img;
        curHeadImg = head2Img;

    	if(index == selectedIndex){
    		curLineImg.setImageResource(R.drawable.icon_dmd_2a);
    	}
    	else{
    		curLineImg.setImageResource(R.drawable.icon_dmd_2);
    	}
    }

    private void showItem3(){
        item4Layout.setVisibility(View.GONE);
        item1Layout.setVisibility(View.GONE);
        item2Layout.setVisibility(View.GONE); 
        item3Layout.setVisibility(View.VISIBLE); 
        
        curNameTv = name3Tv;
        curSlaveTv = slave3Tv;
        curLineImg = line3Img;
        curHeadImg = head3Img;

    	if(index == selectedIndex){
    		curLineImg.setImageResource(R.drawable.icon_dmd_3a);
    	}
    	else{
    		curLineImg.setImageResource(R.drawable.icon_dmd_3);
    	}  
    }
    
    
    /**
     * The constructor inflates whatever this returns, so that layout must contain every id looked
     * up there.
     */
    public int getLayoutId() {
        return R.layout.item_diamond_list;
    }
}
