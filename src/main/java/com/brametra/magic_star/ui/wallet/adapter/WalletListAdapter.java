/*
 * Fills card rows from BankModel records, choosing the background, icon and visible fields by card
 * type. Types 10 and 20 show the backup text as an account, with zfbIcon or wxIcon. Every other
 * type is treated as a bank card: the background is picked by a substring of the bank name, and
 * the card shows only its last four digits. Each branch sets both accountTv and cardIdLl, so
 * recycled rows never mix layouts.
 */
package com.brametra.magic_star.ui.wallet.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.BankModel;

import java.util.List;

public class WalletListAdapter extends BaseQuickAdapter {

    /**
     * The three icons are loaded once when the adapter is created and then shared by every row it
     * binds.
     */
    private Drawable zfbIcon = MyApplication.getAppContext().getResources().getDrawable(R.drawable.icon_rund_zfb);
    private Drawable wxIcon = MyApplication.getAppContext().getResources().getDrawable(R.drawable.icon_rund_wx);
    private Drawable unionpayIcon = MyApplication.getAppContext().getResources().getDrawable(R.drawable.unionpay);

    public WalletListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertBankCard(helper,(BankModel)item);
    }

    protected void convertBankCard(BaseViewHolder helper,BankModel card){
        helper.setText(R.id.bankTv,card.getBank_name());
        // Any type other than 10 or 20, including unknown values, falls through to the bank-card
        // layout in the default branch.
        switch (card.getType()){
            case 10:
                helper.setBackgroundRes(R.id.bgLl,R.drawable.bank_bg_g);
                helper.getView(R.id.accountTv).setVisibility(View.VISIBLE);
                helper.getView(R.id.cardIdLl).setVisibility(View.GONE);
                helper.setText(R.id.accountTv,card.getBackup());
                ((TextView)helper.getView(R.id.bankTv)).setCompoundDrawablesWithIntrinsicBounds(zfbIcon,null,null,null);
                break;
            case 20:
                helper.setBackgroundRes(R.id.bgLl,R.drawable.bank_bg_b);
                helper.getView(R.id.accountTv).setVisibility(View.VISIBLE);
                helper.getView(R.id.cardIdLl).setVisibility(View.GONE);
                helper.setText(R.id.accountTv,card.getBackup());
                ((TextView)helper.getView(R.id.bankTv)).setCompoundDrawablesWithIntrinsicBounds(wxIcon,null,null,null);
                break;
            default:
                // The checks run in order and the first substring match wins; a name that matches
                // none of them gets bank_bg_g, the same background as the second branch.
                if(card.getBank_name().contains("工商")){
                    helper.setBackgroundRes(R.id.bgLl,R.drawable.bank_bg_r);
                }else if(card.getBank_name().contains("建设")){
                    helper.setBackgroundRes(R.id.bgLl,R.drawable.bank_bg_g);
                }else if(card.getBank_name().contains("农业")){
                    helper.setBackgroundRes(R.id.bgLl,R.drawable.bank_bg_b);
                }else{
                    helper.setBackgroundRes(R.id.bgLl,R.drawable.bank_bg_g);
                }
                ((TextView)helper.getView(R.id.bankTv)).setCompoundDrawablesWithIntrinsicBounds(unionpayIcon,null,null,null);
                helper.getView(R.id.accountTv).setVisibility(View.GONE);
                helper.getView(R.id.cardIdLl).setVisibility(View.VISIBLE);
                // A null, empty or shorter-than-four card id shows "****" instead of failing in
                // substring; for "12345678", the else branch shows "5678".
                if(TextUtils.isEmpty(card.getCard_id())||card.getCard_id().length()<4){
                    helper.setText(R.id.bankCardTv,"****");
                }else{
                    helper.setText(R.id.bankCardTv,card.getCard_id().substring(card.getCard_id().length()-4,card.getCard_id().length()));
                }
                break;
        }


    }


}
