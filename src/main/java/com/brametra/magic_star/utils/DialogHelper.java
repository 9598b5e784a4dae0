/*
 * Builds and shows the app's modal dialogs: purchase success, contact details, agreement prompt,
 * red packet result, payment confirmation, ranking, coin supply, reward notice and no-card notice.
 * Every show method follows the same steps: it inflates a layout from the stored Context, fills
 * the views, creates an AlertDialog with that layout, shows it, and then writes the window size
 * into the window attributes. getInstance stores the given Context in a static field that every
 * later show call uses, so call it with the current screen's Context first. Choices go back to the
 * caller through DialogActionListener.onAction, with small integer ids that each method defines
 * for itself. Copy buttons route through copyToClipboard.
 */
package com.brametra.magic_star.utils;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.Fame;
import com.brametra.magic_star.twophase.model.FameCoin;
import com.brametra.magic_star.twophase.model.FameRank;
import com.brametra.magic_star.twophase.model.RankBottomModel;
import com.brametra.magic_star.twophase.model.RankThisModel;
import com.brametra.magic_star.twophase.model.RankTopModel;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import es.dmoral.toasty.Toasty;

public class DialogHelper {

    /**
     * The single DialogHelper object. It holds no state of its own, because all of its methods
     * read the static Context.
     */
    private static DialogHelper instance2;
    /**
     * The Context used to inflate, theme, size and toast. It is replaced on every getInstance
     * call, so the most recent caller's Context wins.
     */
    private static Context instance;


    // 获取单例实例
    public static DialogHelper getInstance(Context context) {
        // The Context is stored before the null check, so it updates even when the helper already
        // exists.
        instance = context;
        // Created lazily on the first call and reused by every later call.
        if (instance2 == null) {
            instance2 = new DialogHelper();
        }
        return instance2;
    }


    //购买成功弹窗
    @SuppressLint("SetTextI18n")
    public void showBuySuccessDialog(String text,String service) {
        // The parent is null, so the layout's root layout params are not applied until the dialog
        // hosts the view.
        View view = LayoutInflater.from(instance).inflate(R.layout.buy_success_dialog_layout, null);
        LinearLayout imageClose = view.findViewById(R.id.surplus_closeImg);
        TextView tvCopy = view.findViewById(R.id.tv_copy);
        TextView tvContext = view.findViewById(R.id.tvContent);

        // Shows service and text inside one sentence, but the copy button copies only text, not
        // the full sentence.
        tvContext.setText("点击复制海湾口令,发送给-"+service+"-即可换取服务"+text);

        // 构建对话框并设置视图
        final AlertDialog dialog = new AlertDialog.Builder(instance, R.style.MyAlertDialogStyle).create();
        dialog.setView(view);

        // 显示对话框
        dialog.show();
        // 设置对话框宽度为屏幕宽度的75%
        dialog.getWindow().getAttributes().width = (int) (instance.getResources().getDisplayMetrics().widthPixels * 0.75);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.radian_dialog_bg);
        // The back key and outside taps do not close this dialog, so the close view is the only
        // way out. Copying leaves the dialog open.
        dialog.setCancelable(false);

        // 监听取消按钮
        imageClose.setOnClickListener(v -> dialog.dismiss());

        // 监听复制按钮
        tvCopy.setOnClickListener(v -> copyToClipboard(text));
    }

    //联系客服弹窗
    public void showContactDialog() {
        // Lists three contact channels whose values come from string resources, each with its own
        // copy button.
        View view = LayoutInflater.from(instance).inflate(R.layout.contact_customer_service_dialog_layout, null);
        LinearLayout imageClose = view.findViewById(R.id.closeImg);
        TextView tvQQ = view.findViewById(R.id.tvQQ);
        TextView tvWx = view.findViewById(R.id.tvWx);
        TextView tvMail = view.findViewById(R.id.tvMail);
        // The values are read through the application Context, while inflation and sizing use the
        // stored Context.
        tvQQ.setText("QQ:\t" + MyApplication.getAppContext().getResources().getString(R.string.qq));
        tvWx.setText("微信:\t" + MyApplication.getAppContext().getResources().getString(R.string.we_chat));
        tvMail.setText("邮箱:\t" + MyApplication.getAppContext().getResources().getString(R.string.mail));
        TextView tvCopyQQ = view.findViewById(R.id.tv_copy_qq);
        TextView tvCopyWX = view.findViewById(R.id.tv_copy_wx);
        TextView tvCopyMail = view.findViewById(R.id.tv_copy_mail);

        // 构建对话框并设置视图
        final AlertDialog dialog = new AlertDialog.Builder(instance, R.style.MyAlertDialogStyle).create();
        dialog.setView(view);

        // 显示对话框
        dialog.show();
        // 设置对话框宽度为屏幕宽度的80%
        dialog.getWindow().getAttributes().width = (int) (instance.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.radian_dialog_bg);
        // Unlike the purchase dialog, this one can also be closed with the back key or an outside
        // tap.
        dialog.setCancelable(true);

        // Each copy button copies only the bare resource value, without the "QQ:" or similar label
        // shown on screen.
        tvCopyQQ.setOnClickListener(v -> copyToClipboard(MyApplication.getAppContext().getResources().getString(R.string.qq)));
        tvCopyWX.setOnClickListener(v -> copyToClipboard(MyApplication.getAppContext().getResources().getString(R.string.we_chat)));
        tvCopyMail.setOnClickListener(v -> copyToClipboard(MyApplication.getAppContext().getResources().getString(R.string.mail)));


        imageClose.setOnClickListener(v -> dialog.dismiss());
    }


    /**
     * Shows the agreement prompt. The listener receives 1 when the user agrees and 2 when the
     * agreement text is tapped; declining or cancelling sends nothing.
     */
    @SuppressLint("SetTextI18n")
    public void showAgreementDialog(DialogActionListener listener) {
        View view = LayoutInflater.from(instance).inflate(R.layout.agreement_dialog_layout, null);
        TextView tvAmNo = view.findViewById(R.id.tv_am_no);
        TextView tvAmYes = view.findViewById(R.id.tv_am_yes);
        TextView tvAgreement = view.findViewById(R.id.tvUserAgreement);
        // Html.fromHtml turns the font tag into a coloured span, so only the agreement title shows
        // in green. The rest stays the TextView's own colour.
        tvAgreement.setText(Html.fromHtml("\t" +
                "EXAMPLE TECH公司（以下简称“魔星 App”）在此特别提醒您，" +
                "在注册成为魔星 App用户时或登录过程中，请您审慎阅读以下协议，" +
                "确保您充分理解协议中的各条款内容后再点击同意或不同意（特别是以粗体并下划线标识的条款）" +
                "：<font color= \"#07b950\">《魔星 App用户协议》</font>,如果您同意上述协议的约定，请您点击同意并开始使用魔星平台的产品和服务。" +
                "如您对以上协议内容有任何疑问，可以随时与客服联系。"
        ));
        // 构建对话框并设置视图
        final AlertDialog dialog = new AlertDialog.Builder(instance, R.style.MyAlertDialogStyle).create();
        dialog.setView(view);

        // 显示对话框
        dialog.show();
        // 设置对话框宽度为屏幕宽度的85%
        dialog.getWindow().getAttributes().width = (int) (instance.getResources().getDisplayMetrics().widthPixels * 0.85);
        // 设置对话框背景
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.radian_dialog_bg);
        // Cancelling with the back key or an outside tap behaves like the decline button: the
        // dialog closes and no callback fires.
        dialog.setCancelable(true);

        // 监听同意按钮
        tvAmYes.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so whatever the listener opens is
            // not covered by this dialog.
            dialog.dismiss();
            // A null listener is allowed; the button then only closes the dialog.
            if (listener != null) {
                listener.onAction(1);
            }
        });

        // 监听取消按钮
        tvAmNo.setOnClickListener(v -> {
            dialog.dismiss();
        });

        //《用户协议》
        tvAgreement.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onAction(2);
            }
        });
    }


    /**
     * @param good 大于0表示有红包，为获得的魔星币数量；否则没有红包
     */
    public void showRedDialog(int good, DialogActionListener listener) {
        // Full-screen red packet result. A good value above 0 shows the coin reward; zero or a
        // negative value shows the empty variant.
        View view = LayoutInflater.from(instance).inflate(R.layout.red_dialog_layout, null);
        ImageView imageTitle = view.findViewById(R.id.imageTitle);
        ImageView imageBs = view.findViewById(R.id.imageBs);
        TextView imageBsNum = view.findViewById(R.id.imageBsNum);
        ImageView imageBtn = view.findViewById(R.id.imageBtn);

        // 根据 good 切换红包效果
        if (good > 0) {
            imageTitle.setVisibility(View.VISIBLE); // 显示标题图片
            imageBs.setImageResource(R.mipmap.red_yes_bs); // 设置倍数图片
            imageBtn.setImageResource(R.mipmap.red_get); // 设置按钮图片
            imageBsNum.setTextColor(instance.getResources().getColor(R.color.color_f40712)); // 设置文字颜色
            imageBsNum.setText("+" + good + "魔星币");
        } else {
            imageTitle.setVisibility(View.GONE); // 隐藏标题图片
            imageBs.setImageResource(R.mipmap.red_no_bs); // 设置倍数图片
            imageBtn.setImageResource(R.mipmap.red_out); // 设置按钮图片
            imageBsNum.setTextColor(instance.getResources().getColor(R.color.white)); // 设置文字颜色
            imageBsNum.setText("还差一点点");
        }

        // 构建对话框并设置视图
        final AlertDialog dialog = new AlertDialog.Builder(instance, R.style.Dialog_FS).create();
        dialog.setView(view);

        // 显示对话框
        dialog.show();
        // 设置对话框宽度和高度
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = instance.getResources().getDisplayMetrics();
        // Both the width and the height are set to the full display size in pixels, rather than a
        // fraction of the width.
        layoutParams.width = metrics.widthPixels;  // 宽度为屏幕宽度
        layoutParams.height = metrics.heightPixels;  // 高度为屏幕高度
        // 设置对话框是否可以取消
        dialog.setCancelable(true);

        // 监听按钮
        imageBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                // The same good value chosen above decides the id: 1 when a reward was shown, 0
                // otherwise.
                if (good > 0) {
                    listener.onAction(1); // 有红包时返回1
                } else {
                    listener.onAction(0); // 没有红包时返回0
                }
            }
        });

    }


    //确认支付弹窗
    public void showConfirmPayDialog(int type, String number, double price, DialogActionListener listener) {
        // Two modes picked by type. 0 means the balance is too low and the button offers a
        // recharge; any other value means the button confirms payment.
        View view = LayoutInflater.from(instance).inflate(R.layout.confirm_pay_dialog_layout, null);
        TextView tvNum = view.findViewById(R.id.tv_mxp_num);
        TextView btnRecharge = view.findViewById(R.id.btnConfirmPayOrRecharge);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        LinearLayout imageClose = view.findViewById(R.id.closeImg);


        // number is shown as passed, followed by the unit character.
        tvNum.setText(number + "张");
        if (type == 0) {
            tvNum.setTextColor(instance.getResources().getColor(R.color.color_3C69C1));
            btnRecharge.setBackgroundResource(R.drawable.rect_oval3_blue_bg);
            btnRecharge.setText("去充值");
            tvPrice.setTextColor(instance.getResources().getColor(R.color.color_3C69C1));
            // price is a double concatenated as is, so 12 is shown as "12.0".
            tvPrice.setText("魔星币不足" + price + "枚");
        } else {
            tvNum.setTextColor(instance.getResources().getColor(R.color.color_F55C33));
            btnRecharge.setBackgroundResource(R.drawable.rect_oval3_fall_bg);
            btnRecharge.setText("确认支付");
            tvPrice.setTextColor(instance.getResources().getColor(R.color.color_F55C33));
            tvPrice.setText("支付魔星币" + price + "枚");
        }

        // 构建对话框并设置视图
        final AlertDialog dialog = new AlertDialog.Builder(instance, R.style.Dialog_FS).create();
        dialog.setView(view);

        // 显示对话框
        dialog.show();
        // 设置对话框宽度为屏幕宽度的90%
        dialog.getWindow().getAttributes().width = (int) (instance.getResources().getDisplayMetrics().widthPixels * 0.9);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.radian_dialog_bg);
        // Closing by back key, outside tap or the close view sends no callback; only the main
        // button reports.
        dialog.setCancelable(true);

        // 监听取消按钮
        imageClose.setOnClickListener(v -> dialog.dismiss());

        // 监听充值或支付按钮
        btnRecharge.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                // The id mirrors the mode: 0 asks the caller to open recharge, and 1 asks it to
                // carry out the payment.
                if (type == 0) {
                    listener.onAction(0);
                } else {
                    listener.onAction(1);
                }
            }
        });
    }


    //名人排行榜
    public void showRankDialog(FameRank fameRank) {
        // A null rank object shows nothing at all.
        if (fameRank == null) return;
        // Each of the three rows (top, current user, bottom) is filled only when its model is
        // non-null.
        RankTopModel top = fameRank.getTop();
        RankThisModel current = fameRank.getCurrent();
        RankBottomModel bottom = fameRank.getBottom();
        View view = LayoutInflater.from(instance).inflate(R.layout.celebrity_ranking_dialog_layout, null);
        LinearLayout imageClose = view.findViewById(R.id.ran_closeImg);
        LinearLayout topLine = view.findViewById(R.id.ranking_top_line);
        TextView topNum = view.findViewById(R.id.ranking_top_num);
        TextView topName = view.findViewById(R.id.ranking_top_name);
        TextView topPrice = view.findViewById(R.id.ranking_top_price);
        LinearLayout thisLine = view.findViewById(R.id.ranking_this_line);
        TextView thisNum = view.findViewById(R.id.ranking_this_num);
        TextView thisName = view.findViewById(R.id.ranking_this_name);
        TextView thisPrice = view.findViewById(R.id.ranking_this_price);
        LinearLayout bottomLine = view.findViewById(R.id.ranking_bottom_line);
        TextView bottomNum = view.findViewById(R.id.ranking_bottom_num);
        TextView bottomName = view.findViewById(R.id.ranking_bottom_name);
        TextView bottomPrice = view.findViewById(R.id.ranking_bottom_price);

        // 构建对话框并设置视图
        final AlertDialog dialog = new AlertDialog.Builder(instance, R.style.MyAlertDialogStyle).create();
        dialog.setView(view);

        // 显示对话框
        dialog.show();
        // 设置对话框宽度为屏幕宽度的80%
        dialog.getWindow().getAttributes().width = (int) (instance.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.radian_dialog_bg);
        dialog.setCancelable(false);

        // A null top model leaves the row at whatever visibility the layout declares. A present
        // model with an empty user name hides the row.
        if (top != null) {
            if (TextUtils.isEmpty(top.getUser_name())) {
                topLine.setVisibility(View.GONE);
            } else {
                topLine.setVisibility(View.VISIBLE);
                topNum.setText(top.getRank());
                topName.setText(top.getUser_name());
                // self_promotion arrives as text; it is parsed to a double and then formatted for
                // display.
                topPrice.setText(CountFormatter.formatCount(NumberUtils.parseDouble(top.getSelf_promotion())));
            }
        }

        // The current user's row has no empty-name check: it is shown whenever the model exists.
        if (current != null) {
            thisLine.setVisibility(View.VISIBLE);
            thisNum.setText(current.getRank());
            thisName.setText(current.getUser_name());
            thisPrice.setText(CountFormatter.formatCount(NumberUtils.parseDouble(current.getSelf_promotion())));
            // The current user's row is highlighted with the theme colour on all three cells.
            thisNum.setTextColor(instance.getResources().getColor(R.color.app_theme_color));
            thisName.setTextColor(instance.getResources().getColor(R.color.app_theme_color));
            thisPrice.setTextColor(instance.getResources().getColor(R.color.app_theme_color));
            // setTextSize(float) uses sp units, so the row is drawn at 15sp.
            thisNum.setTextSize(15f);
            thisName.setTextSize(15f);
            thisPrice.setTextSize(15f);
        }


        // The bottom row follows the same rule as the top row: it is hidden on an empty user name
        // and untouched when the model is null.
        if (bottom != null) {
            if (TextUtils.isEmpty(bottom.getUser_name())) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
                bottomNum.setText(bottom.getRank());
                bottomName.setText(bottom.getUser_name());
                bottomPrice.setText(CountFormatter.formatCount(NumberUtils.parseDouble(bottom.getSelf_promotion())));
            }
        }


        // 监听关闭按钮
        imageClose.setOnClickListener(v -> dialog.dismiss());
    }


    /**
     * Shows the coin supply as three figures: issued, remaining and total.
     */
    @SuppressLint("SetTextI18n")
    public void showSurplusDialog(FameCoin fameCoin) {
        View view = LayoutInflater.from(instance).inflate(R.layout.surplus_data_dialog_layout, null);
        LinearLayout imageClose = view.findViewById(R.id.surplus_closeImg);
        TextView tvIssueNum = view.findViewById(R.id.issueNumber);
        TextView tvSurplus = view.findViewById(R.id.surplusNumber);
        TextView tvTotal = view.findViewById(R.id.issueTotalNumber);

        // The total arrives as a string and is parsed with Double.valueOf, which throws on
        // non-numeric text.
        double total = Double.valueOf(fameCoin.getTotal_coin());
        double available = fameCoin.getAvailable();
        // For example, total 1000 and available 250 give 750 issued.
        double minus = total - available;  //已发行数量

        tvIssueNum.setText(CountFormatter.formatCount(NumberUtils.toPlainDouble(minus)) + "张"); //已发行数量
        tvSurplus.setText(CountFormatter.formatCount(NumberUtils.toPlainDouble(available)) + "张");  //剩余
        // The displayed total is parsed again through NumberUtils.parseDouble, not taken from the
        // total variable above.
        tvTotal.setText(CountFormatter.formatCount(NumberUtils.parseDouble(fameCoin.getTotal_coin())) + "张");

        // 构建对话框并设置视图
        final AlertDialog dialog = new AlertDialog.Builder(instance, R.style.MyAlertDialogStyle).create();
        dialog.setView(view);

        // 显示对话框
        dialog.show();
        // 设置对话框宽度为屏幕宽度的75%
        dialog.getWindow().getAttributes().width = (int) (instance.getResources().getDisplayMetrics().widthPixels * 0.75);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.radian_dialog_bg);
        dialog.setCancelable(false);

        // 监听关闭按钮
        imageClose.setOnClickListener(v -> dialog.dismiss());
    }



    //领取红包弹窗
    public void showGetRedPacketDialog(Fame fame, double priceInt, DialogActionListener listener) {
        // Shows the reward notice for one famous person's coin. A null fame shows nothing.
        if (fame == null) return;
        View view = LayoutInflater.from(instance).inflate(R.layout.get_red_packet_dialog_layout, null);
        ImageView closeImg = view.findViewById(R.id.image_red_close);
        ImageView headImg = view.findViewById(R.id.red_Head);
        TextView tvName = view.findViewById(R.id.tv_Name);
        TextView tvPrice = view.findViewById(R.id.red_price);
        TextView tvSee = view.findViewById(R.id.tvSee);

        //名人头像
        ImageOptions imageOptions = new ImageOptions(0, R.drawable.mx_default_head_);
        // The avatar URL comes from the coin's icon, and the name below comes from the fame's nick
        // name.
        ImageLoader3.getInstance().displayImage(headImg, fame.getCoin().getCoin_icon(), imageOptions);
        //名人名称
        tvName.setText(fame.getFame().getNick_name());
        // priceInt is a double, so String.valueOf prints 8 as "8.0".
        tvPrice.setText(String.valueOf(priceInt));

        // 构建对话框并设置视图
        final AlertDialog dialog = new AlertDialog.Builder(instance, R.style.Dialog_FS).create();
        dialog.setView(view);

        // 显示对话框
        dialog.show();
        // 设置对话框宽度和高度
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = instance.getResources().getDisplayMetrics();
        layoutParams.width = metrics.widthPixels;  // 宽度为屏幕宽度
        layoutParams.height = metrics.heightPixels;  // 高度为屏幕高度
        // 设置对话框是否可以取消
        dialog.setCancelable(false);

        // 监听关闭按钮
        closeImg.setOnClickListener(v -> dialog.dismiss());

        //查看
        tvSee.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onAction(1);
            }
        });

        // 底部“详情”链接
        TextView red_bottom_content = view.findViewById(R.id.red_bottom_content);
        String text = "详情";
        SpannableString styledText = new SpannableString(text);
        // The span covers the whole two-character word, from index 0 to its length.
        int start = 0;
        int end = styledText.length();
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onAction(2);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The base ClickableSpan styling is applied first, which gives the link underline;
                // then the colour is overridden to yellow.
                ds.setColor(Color.YELLOW); // 设置字体颜色为黄色
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The plain text is set first and the styled word is appended, so only the trailing word
        // is clickable.
        red_bottom_content.setText("红包已存入您个人账户,点击查看");
        red_bottom_content.append(styledText);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        red_bottom_content.setMovementMethod(LinkMovementMethod.getInstance());
    }


    //无卡片提示弹窗

   public void showNoCardDialog() {
        // A notice with no buttons: it can only be closed with the back key or an outside tap,
        // because it is cancelable.
        View view = LayoutInflater.from(instance).inflate(R.layout.mx_no_card_dialog_layout, null);
        // 构建对话框并设置视图
        final AlertDialog dialog = new AlertDialog.Builder(instance, R.style.MyAlertDialogStyle).create();
        dialog.setView(view);

        // 显示对话框
        dialog.show();
        // 设置对话框宽度为屏幕宽度的60%
        dialog.getWindow().getAttributes().width = (int) (instance.getResources().getDisplayMetrics().widthPixels * 0.6);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.radian_dialog_bg);
        dialog.setCancelable(true);
    }


    /**
     * 复制文本到剪贴板
     */
    private void copyToClipboard(String text) {
        // Uses the stored Context to reach the system clipboard service.
        ClipboardManager clipboard = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard content is replaced with this plain text.
        clipboard.setText(text);  // 设置剪贴板内容
        // The final true makes Toasty show its icon next to the message.
        Toasty.info(instance, "已复制到粘贴板", Toast.LENGTH_SHORT, true).show();  // 显示提示消息
    }

}
