/*
 * Renders one row of a ranking list whose columns are picked by a field list from the ranking
 * data. The constructor inflates a fixed layout once and maps each field key to one of its child
 * views. update stores the ranking, then updateFields rebuilds the row's children in field order,
 * and only when the comma-joined field names change. bindItem then fills each view whose key
 * appears in that string. The trend chart is filled later: its points arrive through a callback
 * and are drawn on the main looper through the handler.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.click.ResultCallback;
import com.brametra.magic_star.model.rank.BoardPoint;
import com.brametra.magic_star.model.rank.NetFame;
import com.brametra.magic_star.model.rank.NetField;
import com.brametra.magic_star.model.rank.NetItemData;
import com.brametra.magic_star.model.rank.NetRankData;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.nex3z.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 动态排行榜视图
 */
public class BoardDynicView extends RelativeLayout {
    //头像或者名字
    public final String userNameKey = "user_name";
    /**
     * Avatar and name keys for one kind of list; usernameKey and userlogoKey below are a second
     * spelling that maps to the same two views.
     */
    public final String userLogoKey = "user_logo";

    //总算力或者涨幅
    public final String selfPromotionKey = "self_promotion";
    public final String changeKey = "change";

    //算力走势
    public final String klineKey = "kline";

    //排名
    public final String rankKey = "rank";

    //支持数
    public final String supportKey = "support";
    //名家跟单
    public final String famesKey = "fames";
    /**
     * Shown in likedTv as the item's liked count.
     */
    public final String likedKey = "liked";


    //交易员
    public final String usernameKey = "username";
    public final String userlogoKey = "userlogo";

    /**
     * Bound to the main looper, so the trend points from the keyline callback are drawn on the UI
     * thread.
     */
    private SafeRunnableHandler handler;
    /**
     * Maps each field key to the one prebuilt view that shows it. Two keys can share a view, which
     * is why updateFields adds a view only while it has no parent.
     */
    private HashMap<String, View> viewsByKey;
    /**
     * Comma-joined names of the field list last applied, in list order; empty means no field set
     * is shown, and bindItem tests its keys against this string.
     */
    private String currentFields;
    private NetRankData rankData;
    private List<NetField> fields;
    private StringBuilder textBuilder;

    private String[] fieldNames; //字段顺序
    private int itemIndex; //item索引

    private LinearLayout itemsLayout;
    private RelativeLayout headLayout;
    private LinearLayout userLayout;
    private FrameLayout indexLayout;
    private DrawLineView trendView;
    private FlowLayout flowLayout;
    private TextView supportTv;
    private TextView totalTv;
    private TextView changeTv;
    private TextView likedTv;


    /**
     * Inflating with this as root attaches the layout to this view and returns it, so the lookups
     * below search its children. In this class the views are moved only by updateFields, which
     * removes and re-adds them.
     */
    public BoardDynicView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textBuilder = new StringBuilder();
        currentFields = "";
        itemIndex = 0;
        viewsByKey = new HashMap<>();
        rankData = null;

        //UI线程异步处理
        handler = new SafeRunnableHandler(context.getMainLooper());
        View layoutView = LayoutInflater.from(context).inflate(R.layout.item_board_all_child, this);
        itemsLayout = layoutView.findViewById(R.id.itemsLl);
        headLayout = layoutView.findViewById(R.id.headRl);
        userLayout = layoutView.findViewById(R.id.userLl);
        indexLayout = layoutView.findViewById(R.id.indexFl);
        trendView = layoutView.findViewById(R.id.trendView);
        flowLayout = layoutView.findViewById(R.id.flowLayout);
        supportTv = layoutView.findViewById(R.id.suanliTv);
        totalTv = layoutView.findViewById(R.id.totalTv);
        changeTv = layoutView.findViewById(R.id.changeTv);
        likedTv = layoutView.findViewById(R.id.diamondLinkTv);

        viewsByKey.put(userNameKey, userLayout);
        viewsByKey.put(userLogoKey, headLayout);

        viewsByKey.put(selfPromotionKey, totalTv);
        viewsByKey.put(changeKey, changeTv);
        viewsByKey.put(klineKey, trendView);
        viewsByKey.put(rankKey, indexLayout);

        viewsByKey.put(usernameKey, userLayout);
        viewsByKey.put(userlogoKey, headLayout);
        viewsByKey.put(supportKey, supportTv);
        viewsByKey.put(famesKey, flowLayout);
        viewsByKey.put(likedKey, likedTv);
    }

    /**
     * 更新字段并绑定数据
     */
    public void update(NetRankData rankData, List<NetField> fields, NetItemData item, int itemIndex) {
        // rankData is stored before binding because bindItem reads it for region labels and
        // badges. updateFields runs before bindItem because bindItem tests keys against the
        // currentFields that updateFields sets.
        this.rankData = rankData;
        this.itemIndex = itemIndex;
        updateFields(fields);
        bindItem(item);
    }

    private void updateFields(List<NetField> fields) {
        // An empty or null list clears the rows and forgets the previous field set, so the next
        // non-empty list is applied again.
        if (fields == null || fields.size() == 0) {
            itemsLayout.removeAllViews();
            this.fields = null;
            currentFields = "";
            return;
        }

        // An equal list skips all work, so rebinding rows with the same field list leaves the
        // children in place.
        if (this.fields != null && this.fields.equals(fields)) {
            return;
        }

        this.fields = fields;
        // textBuilder is reused across calls, so it is cleared first; for example, fields
        // user_logo, user_name and rank join to user_logo,user_name,rank.
        textBuilder.setLength(0);
        for (NetField item : this.fields) {
            if (textBuilder.length() > 0) {
                textBuilder.append(",");
            }

            textBuilder.append(item.getFields());
        }

        String tmp = textBuilder.toString();
        // A different list with the same names gives the same string and also keeps the current
        // children.
        if (currentFields.contentEquals(tmp)) {
            return;
        }

        currentFields = textBuilder.toString();
        fieldNames = currentFields.split(",");
        // All rows are removed so the views can be added again in the new order; keys that have no
        // view in viewsByKey are skipped.
        itemsLayout.removeAllViews();
        for (String tag : fieldNames) {
            View view = viewsByKey.get(tag);

            //如果view之前添加过了，就不重复添加了
            if (view != null && view.getParent() == null) {
                // Avatar and name are always added as an adjacent pair, avatar first, whichever
                // key comes first. For user_name, rank: user_name adds headLayout then userLayout,
                // and rank adds indexLayout. For user_logo, user_name the second key finds
                // userLayout already attached and adds nothing.
                if (view.equals(headLayout)) {
                    itemsLayout.addView(view);
                    if (userLayout.getParent() == null) {
                        itemsLayout.addView(userLayout);
                    }
                } else if (view.equals(userLayout)) {
                    if (headLayout.getParent() == null) {
                        itemsLayout.addView(headLayout);
                    }

                    itemsLayout.addView(view);
                } else {
                    itemsLayout.addView(view);
                }
            }
        }
    }

    private void bindItem(NetItemData item) {
        // A null item leaves the views showing the previous binding.
        if (item == null) {
            return;
        }

        //避免update未调用
        if (fieldNames == null) {
            fieldNames = currentFields.split(",");
        }
        //算力榜
        if (currentFields.contains(userNameKey)) {
            // Looked up inside itemsLayout, so it is null and skipped when the name row is not
            // attached there.
            TextView name = itemsLayout.findViewById(R.id.nameTopTv);
            if (name != null) {
                name.setText(item.getVirtalUser_name());
            }

            //算力分布
            if (rankData != null && rankData.getFields() != null && rankData.getFields().size() > 1) {
                if (rankData.getCurNetRegion() != null) {
                    TextView contentBottomTv = itemsLayout.findViewById(R.id.contentBottomTv);
                    if (contentBottomTv != null) {
                        if (rankData.getRegion().size() > 1) {
                            contentBottomTv.setVisibility(VISIBLE);
                            contentBottomTv.setText(rankData.getCurNetRegion().getName());
                        } else {
                            contentBottomTv.setVisibility(GONE);
                        }
                    }
                }
            }

        }

        //头像
        if (currentFields.contains(userLogoKey)) {
            CircleImageView logo = itemsLayout.findViewById(R.id.headImg);
            if (logo != null) {
                // Prefers user_logo and falls back to userLogo; the trader branch below tries them
                // in the opposite order. The default head drawable is passed for both image
                // options.
                String userLogo = item.getUser_logo();
                if (TextUtils.isEmpty(userLogo)) {
                    userLogo = item.getUserLogo();
                }

                ImageLoader3.getInstance().display(logo, userLogo,
                        new ImageOptions(R.drawable.mx_default_head_, R.drawable.mx_default_head_));
            }

            if (rankData != null) {
                ImageView tagIv = itemsLayout.findViewById(R.id.tagImg);
                if (tagIv != null) {
                    // index is the item's position in the current region's list, found with
                    // indexOf, or -1 when there is no region. Positions 0, 1 and 2 get the first,
                    // second and third badge; the third entry, for example, gets kol_top_three.
                    // Other positions and type 10 make the badge INVISIBLE, which keeps its space.
                    int index = rankData.getCurNetRegion() != null
                            ? rankData.getCurNetRegion().getList().indexOf(item) : -1;
                    if (rankData.getType() != 10) {//类型10不显示前三标记
                        tagIv.setVisibility(VISIBLE);
                        if (index == 0) {
                            tagIv.setImageResource(R.drawable.kol_top_one);
                        } else if (index == 1) {
                            tagIv.setImageResource(R.drawable.kol_top_two);
                        } else if (index == 2) {
                            tagIv.setImageResource(R.drawable.kol_top_three);
                        } else {
                            tagIv.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tagIv.setVisibility(INVISIBLE);
                    }
                }
            }
        }

        //交易员
        if (currentFields.contains(usernameKey)) {
            TextView name = itemsLayout.findViewById(R.id.nameTopTv);
            if (name != null) {
                // Trader rows fill the same name view through the virtual username getter.
                name.setText(item.getVirtalusername());
            }
        }

        if (currentFields.contains(userlogoKey)) {
            CircleImageView logo = itemsLayout.findViewById(R.id.headImg);
            if (logo != null) {
                // Here userLogo is tried first and user_logo is the fallback.
                String userLogo = item.getUserLogo();
                if (TextUtils.isEmpty(userLogo)) {
                    userLogo = item.getUser_logo();
                }

                ImageLoader3.getInstance().display(logo, userLogo,
                        new ImageOptions(R.drawable.mx_default_head_, R.drawable.mx_default_head_));
            }

            if (rankData != null) {
                ImageView tagIv = itemsLayout.findViewById(R.id.tagImg);
                if (tagIv != null) {
                    int index = rankData.getCurNetRegion() != null
                            ? rankData.getCurNetRegion().getList().indexOf(item) : -1;

                    // Same badge rule as in the avatar branch above.
                    if (rankData.getType() != 10) {//类型10不显示前三标记
                        tagIv.setVisibility(VISIBLE);
                        if (index == 0) {
                            tagIv.setImageResource(R.drawable.kol_top_one);
                        } else if (index == 1) {
                            tagIv.setImageResource(R.drawable.kol_top_two);
                        } else if (index == 2) {
                            tagIv.setImageResource(R.drawable.kol_top_three);
                        } else {
                            tagIv.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tagIv.setVisibility(INVISIBLE);
                    }
                }
            }
        }

        //支持数
        if (currentFields.contains(supportKey)) {
            supportTv.setText(String.valueOf(item.getSupport()));
        }

        //总算力
        if (currentFields.contains(selfPromotionKey)) {
            // Shown without digit grouping.
            totalTv.setText(NumberUtils.formatNumberNoGrouping(Double.valueOf(item.getSelf_promotion())));
        }

        //涨幅
        if (currentFields.contains(changeKey)) {
            // Shows the formatted change with a percent sign. A value below zero takes the fall
            // color and zero or above takes the rise color, so a change of -1.5 is drawn in the
            // fall color.
            changeTv.setText(NumberUtils.formatNumberNoGrouping(Double.valueOf(item.getChange())) + "%");
            if (NumberUtils.toPlainDouble(item.getChange()) < 0.0) {
                changeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fall));
            } else {
                changeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_rise));
            }
        }

        //算力走势
        if (currentFields.contains(klineKey)) {
            // The trend keeps the item it was last bound to, so a late callback for an earlier item
            // draws nothing, and each bound item's points replace the old ones.
            trendView.setTag(item);
            // The callback may arrive off the UI thread, so the drawing is posted through the
            // main-looper handler.
            item.getLocalKeyline(new ResultCallback() {
                @Override
                public void onResult(final Object value) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (trendView.getTag() != item) {
                                return;
                            }
                            // Old points are cleared, the new list is added in order, and
                            // invalidate then triggers a redraw.
                            trendView.clearPoints();
                            List<BoardPoint> points = (List<BoardPoint>) value;
                            for (int i = 0; i < points.size(); i++) {
                                trendView.addPoint(points.get(i).getX(), points.get(i).getY());
                            }
                            if (trendView != null) {
                                trendView.invalidate();
                            }
                        }
                    });
                }
            });
        }

        //排名
        if (currentFields.contains(rankKey)) {
            // The number comes from the item's rank, but the badge is picked by
            // rankData.getIndex(), so rankData must be set when the rank field is present. Values
            // 0, 1 and 2 pick the three images, and any other value hides the badge.
            String rankStr = String.valueOf(item.getRank());
            TextView rank = indexLayout.findViewById(R.id.indexTv);
            if (rank != null) {
                rank.setText(rankStr);
            }
            ImageView tagIv = indexLayout.findViewById(R.id.indexImg);
            if (tagIv != null) {
                tagIv.setVisibility(VISIBLE);
                if (rankData.getIndex() == 0) {
                    tagIv.setImageResource(R.drawable.inde_one);
                } else if (rankData.getIndex() == 1) {
                    tagIv.setImageResource(R.drawable.index_two);
                } else if (rankData.getIndex() == 2) {
                    tagIv.setImageResource(R.drawable.index_three);
                } else {
                    tagIv.setVisibility(View.INVISIBLE);
                }
            }
        }

        //点赞数
        if (currentFields.contains(likedKey)) {
            likedTv.setText(String.valueOf(item.getLiked()));
        }

        //名家跟单
        if (currentFields.contains(famesKey)) {
            // A null list returns from bindItem; since this is the last branch, only the fame
            // avatars are left unchanged.
            List<NetFame> fames = item.getFames();
            if (fames == null) {
                return;
            }

            int i = 0;
            // Fills one avatar child per fame, starting at the first child of the flow layout: it
            // makes the child visible and loads the fame's logo. The loop stops early at the first
            // TextView child.
            for (i = 0; i < fames.size(); i++) {
                //遇到TextView子项即停止
                if (flowLayout.getChildAt(i) instanceof TextView) {
                    break;
                }
                CircleImageView fameImg = (CircleImageView) flowLayout.getChildAt(i);
                if (fameImg != null) {
                    fameImg.setVisibility(VISIBLE);
                }
                ImageLoader3.getInstance().display(fameImg, fames.get(i).getLogo(),
                        new ImageOptions(R.drawable.mx_default_head_, R.drawable.mx_default_head_));
            }

            // Hides children from the first unused one up to, but not including, the last child.
            // With four avatars and a TextView last, two fames show children 0 and 1 and hide 2
            // and 3; the last child is never touched here.
            for (; i < flowLayout.getChildCount() - 1; i++) {
                flowLayout.getChildAt(i).setVisibility(GONE);
            }
        }
    }
}
