/*
 * Holds the server endpoint addresses the app uses, as string constants. One private base URL is
 * chosen once, when the class is first initialised: the system property magic_star.baseUrl if it
 * is set, otherwise a host picked by isRelease. Each public constant then appends a fixed path to
 * that base. All of them are built during that single static initialisation, in textual order, so
 * they share whichever base was chosen then and never change afterwards. Paths fall under several
 * prefixes such as /api/, /newapi/ and /auth/, and a few constants hold identical paths.
 */
package com.brametra.magic_star.api;

/**
 * Every declared member is static, so callers read the fields directly. The first such read
 * triggers the one-time initialisation that fixes every URL.
 */
public class ApiUrls {
    /**
     * Read by baseUrl's initializer, so it has to stay declared above baseUrl; moving it below
     * would be rejected as an illegal forward reference. It is not final, but assigning it at
     * runtime changes no URL, because baseUrl and every constant are built once at class
     * initialisation. For example, if it is true here and no property is given, every URL starts
     * with the HTTPS host, and setting it to false later still leaves them there.
     */
    public static boolean isRelease = true;

    /**
     * Release builds use the HTTPS host; otherwise this is plain HTTP on port 8900. It has no
     * trailing slash because every path below starts with "/". Every URL field concatenates this
     * value, so it must stay above them. The system property magic_star.baseUrl, when set, points the
     * app at another server (the local stand-in of the tests and of the start command).
     */
    private static String baseUrl = System.getProperty("magic_star.baseUrl", isRelease ? "https://api.example" : "http://203.0.113.4:8900");

    // 平台登录
    public static final String loginUrl = baseUrl + "/api/user/applogin";

    // 平台注册
    public static final String registerUrl = baseUrl + "/api/user/appregist";

    // 修改登录密码
    public static final String modifyPwdUrl = baseUrl + "/api/user/modifyPwd";

    // 修改交易密码
    public static final String modifyDealPwdUrl = baseUrl + "/api/user/modifyDealPwd";

    // 获取用户信息
    public static final String userInfoUrl = baseUrl + "/api/user/getUserInfo";

    // 获取主页竞价行情以及热点币种
    public static final String marketPriceInfoUrl = baseUrl + "/api/market/getMarketPriceInfo";

    // 币种列表
    public static final String coinListUrl = baseUrl + "/api/coin/getCoinlist";

    // 获取交易区列表
    public static final String marketByCoinUrl = baseUrl + "/api/market/getMarketByCoin";

    // 获取交易区行情信息
    public static final String marketTradeDataUrl = baseUrl + "/api/market/getMarketTradeData";

    // 提交订单
    public static final String submitOrderUrl = baseUrl + "/api/trade/submitOrder";

    // 撤销订单
    public static final String cancelOrderUrl = baseUrl + "/api/trade/cancleOrder";

    // 糖果列表
    public static final String candyListUrl = baseUrl + "/api/candy/getCandyList";

    // 糖果详情
    public static final String candyInfoUrl = baseUrl + "/api/candy/getCandyInfo";

    // 获取用户资产
    public static final String capitalUrl = baseUrl + "/api/user/getCapital";

    // 交易区挂单交易列表
    public static final String tradeByMarketUrl = baseUrl + "/api/trade/getTradeByMarket";

    // 获取其他已完成挂单和个人已完成和未完成交易
    public static final String doneTradeUrl = baseUrl + "/api/trade/getDoneTrade";

    // 获取充值地址
    public static final String kickDepositUrl = baseUrl + "/auth/getkickDposit";

    // 修改交易类型
    public static final String modifyDealTypeUrl = baseUrl + "/api/user/modifyDealType";

    // 版本更新
    public static final String updateAppUrl = baseUrl + "/api/updateApp/updateApp";

    // 忘记交易密码
    public static final String forgotDealPwdUrl = baseUrl + "/api/user/forgotDealPwd";

    // 获取币种涨跌幅
    public static final String upDownNumUrl = baseUrl + "/api/updateApp/upDownNum";

    // 余额充值
    public static final String chargeMoneyUrl = baseUrl + "/api/finance/chargeMoney";

    // 余额提现基础
    public static final String baseRollOutUrl = baseUrl + "/api/finance/baseRollOut";

    // 余额提现
    public static final String rollOutUrl = baseUrl + "/api/finance/rollOut";

    /**
     * Sits under /api/finance/ in lowercase, while myFinanceListUrl further down uses
     * /api/Finance/. Each literal is sent exactly as written, so the casing of each path has to
     * match what the server routes.
     */
    public static final String myFinanceUrl = baseUrl + "/api/finance/myFinance";

    // 取消充值或提现
    public static final String cancelOpUrl = baseUrl + "/api/finance/canelOp";

    /**
     * The field name and the path segment are spelled differently. Callers only see the field, and
     * only the literal is sent.
     */
    public static final String checkMobileUrl = baseUrl + "/api/user/checkMoble";

    /**
     * Login-password counterpart of forgotDealPwdUrl above. Both are plain strings under
     * /api/user/ with no query part, so any parameters come from the code that sends the request.
     */
    public static final String forgotPwdUrl = baseUrl + "/api/user/forgotPwd";

    // 获取k线数据
    public static final String klineUrl = baseUrl + "/api/kline/getKline";

    // 添加推荐钱包
    public static final String addWalletUrl = baseUrl + "/api/user/addWallet";

    // 根据appKey获取app相关信息
    public static final String configByAppkeyUrl = baseUrl + "/api/appConfig/getConfigByAppkey";

    // 获取交易奖励列表
    public static final String tradeBonusLogUrl = baseUrl + "/api/bonuslog/getTradeBonusLog";

    // 获取持仓奖励列表
    public static final String holdBonusLogUrl = baseUrl + "/api/bonuslog/getHoldBonusLog";

    // 点击奖励列表
    public static final String clickBonusLogUrl = baseUrl + "/api/bonuslog/getClickBonusLog";

    // 获取推荐奖励列表
    public static final String riBonusLogUrl = baseUrl + "/api/bonuslog/getRIBonusLog";

    // 获取币种详情
    public static final String coinInfoUrl = baseUrl + "/api/coin/getCoinInfo";

    // 公告列表
    public static final String noticeUrl = baseUrl + "/api/notice/getNotic";

    /**
     * The final segment, otherinfo, is all lowercase, unlike the other /api/market/ routes above,
     * which use mixed case such as getMarketPriceInfo.
     */
    public static final String otherInfoUrl = baseUrl + "/api/market/otherinfo";

    // 获取底层协议信息
    public static final String agreementUrl = baseUrl + "/api/baseconfig/getagreement";

    // 兑换余额
    public static final String exchangeUrl = baseUrl + "/api/exchange/exchange";

    // 获取交易的充值协议类型（md）
    public static final String acceptorChargeTypeUrl = baseUrl + "/api/acceptor/chargeType";

    // 挂单交易
    public static final String acceptorChargeUrl = baseUrl + "/api/acceptor/charge";

    // 挂单充值
    public static final String depositUrl = baseUrl + "/api/acceptor/deposit";

    // 交易地址列表
    public static final String myTxAddressUrl = baseUrl + "/api/user/myTxAddress";

    // 创建交易充值地址
    public static final String addTxAddressUrl = baseUrl + "/api/user/addTxAddress";

    // 中币系统交易记录接口（分页）
    public static final String myAcceptorListUrl = baseUrl + "/api/user/myAcceptorList";

    // 撤销挂单
    public static final String cancelAcceptorUrl = baseUrl + "/api/acceptor/cancelacceptor";

    // 点击按钮执行相应的操作
    public static final String setAProcessUrl = baseUrl + "/api/acceptor/setAProcess";

    // 初始化秘钥
    public static final String aliInitializeUrl = baseUrl + "/api/ali/getInitialize";

    // 获取通道信息以及公钥
    public static final String aliNoticeCertUrl = baseUrl + "/api/ali/noticeCert";

    // 魔星账号认领第一步申请
    public static final String fameApplyOneUrl = baseUrl + "/api/fame/apply_one";

    // 获取阿里云的临时密钥
    public static final String aliStsUrl = baseUrl + "/api/ali/getSTS";

    /**
     * Second of the numbered apply steps under /api/fame/: apply_one, apply_two, apply_three and
     * then apply_done. They are separate constants, so nothing in this class enforces that they
     * are called in that order.
     */
    public static final String fameApplyTwoUrl = baseUrl + "/api/fame/apply_two";

    // 添加标签（用户自添加标签）
    public static final String addTagUrl = baseUrl + "/api/tags/addTag";

    // 删除标签
    public static final String deleteTagUrl = baseUrl + "/api/tags/deleteTag";

    // 获取申请认领的预设标签
    public static final String applyTagsUrl = baseUrl + "/api/tags/getApplyTags";

    // 魔星主页添加公告
    public static final String addNoticeUrl = baseUrl + "/api/FameNotice/addNotice";

    // 获取公告列表
    public static final String fameNoticeListUrl = baseUrl + "/api/FameNotice/noticeList";

    // 魔星账号认领第三步（初始化秘钥）
    public static final String fameInitializeUrl = baseUrl + "/api/fame/initialize";

    /**
     * Declared among the fame and ali routes but routed under /api/user/. Position in this file
     * carries no meaning; only the literal decides the endpoint.
     */
    public static final String certUrl = baseUrl + "/api/user/getCert";

    /**
     * Its path, /api/fame/apply_three, is distinct from fameInitializeUrl's /api/fame/initialize,
     * so the two reach different endpoints.
     */
    public static final String fameApplyThreeUrl = baseUrl + "/api/fame/apply_three";

    // 申请第四步
    public static final String fameApplyDoneUrl = baseUrl + "/api/fame/apply_done";

    // 创建签名
    public static final String createSignUrl = baseUrl + "/api/Pay/createSign";

    // 更改手机号或者邮箱
    public static final String editPhonesUrl = baseUrl + "/api/user/editPhones";

    // 添加小票
    public static final String addReceiptUrl = baseUrl + "/api/user/addReceipt";

    // 获取魔星汇总信息
    public static final String fameMainUrl = baseUrl + "/api/Fame/getFameMain";

    // 电子钱包充币/提币列表（分页）
    public static final String changerListUrl = baseUrl + "/api/Bill/changerList";

    // 取消订单
    public static final String cancelChangerUrl = baseUrl + "/api/Bill/cancelChanger";

    // 判断魔星是否已经申请成功了，不能重复申请
    public static final String checkRepeatUrl = baseUrl + "/api/fame/checkRepeat";

    // 查询币种的详情资金信息
    public static final String coinDetailUrl = baseUrl + "/api/user/getCoinDetail";

    // 冻结币的列表
    public static final String freezeListUrl = baseUrl + "/api/CoinFreeze/getFreezeList";

    // 修改魔星的申请的信息
    public static final String mobifyColumnUrl = baseUrl + "/api/fame/mobifyColumn";

    // 申请销毁魔星账号
    public static final String destroyApplyUrl = baseUrl + "/api/fame/destroyApply";

    // 销毁魔星列表
    public static final String destroyListUrl = baseUrl + "/api/Fame/destroyList";

    // 取消申请销毁
    public static final String destroyCancelUrl = baseUrl + "/api/fame/destroyCancel";

    // 获取所有魔星列表
    public static final String fameListUrl = baseUrl + "/api/Fame/getFameList";

    // 根据魔星id获取魔星的详情
    public static final String fameInfoUrl = baseUrl + "/api/Fame/getFameInfo";

    // 魔星市值统计
    public static final String userCoinCapitalUrl = baseUrl + "/api/user_coin/getCapital";

    // 所有魔星流转
    public static final String fameTradeLogAllUrl = baseUrl + "/api/fame_trade_log/all";

    // 添加浏览记录
    public static final String visitLogAddUrl = baseUrl + "/api/visit_log/add";

    // 当前用户浏览前五的魔星
    public static final String visitLogCoinsUrl = baseUrl + "/api/visit_log/coins";

    // 用户浏览历史记录
    public static final String visitLogAllUrl = baseUrl + "/api/visit_log/all";

    /**
     * Shares the /api/fame_trade_log/ prefix with fameTradeLogAllUrl above. fameTradeLogUrl and
     * fameTradeLogAltUrl further down live under /api/fame/ instead, so despite similar names they
     * are different routes.
     */
    public static final String fameTradeLogIncomeUrl = baseUrl + "/api/fame_trade_log/incomeList";

    // 商品后台参数
    public static final String fameCoinBackDataUrl = baseUrl + "/api/fame_coin/backData";

    // 商品页面全部标签
    public static final String fameTagsUrl = baseUrl + "/api/fame_tags/getTags";

    /**
     * Under /api/user_coin/, like userCoinCapitalUrl. That constant's path ends in getCapital just
     * as capitalUrl's does, but the prefixes differ (/api/user_coin/ versus /api/user/), so those
     * two are distinct endpoints.
     */
    public static final String userCoinBackUrl = baseUrl + "/api/user_coin/coinBack";

    /**
     * One of two constants under /api/fame_tags/. The tag routes near the top use /api/tags/
     * instead, so the prefix, not the word tags, tells them apart.
     */
    public static final String fameTagRelationsUrl = baseUrl + "/api/fame_tags/getRelations";

    /**
     * Uses a capitalised /api/Index/ segment. Like every literal here it is appended unchanged, so
     * the full URL is baseUrl immediately followed by /api/Index/index, with no slash added or
     * removed.
     */
    public static final String indexUrl = baseUrl + "/api/Index/index";

    // get sncc_price from server
    public static final String priceUrl = baseUrl + "/api/user/getPrice";

    // 获取全部标签
    public static final String allTagsUrl = baseUrl + "/api/tags/getAllTags";

    /**
     * Another /api/user/ route. Because each constant repeats its prefix as a literal rather than
     * building it from a shared constant, moving the user routes to a new prefix means editing
     * each one.
     */
    public static final String updateLogoUrl = baseUrl + "/api/user/updateLogo";

    // 修改回拨值
    public static final String changeBackValueUrl = baseUrl + "/api/fame_coin/changeBackValue";

    // 设置发放额度
    public static final String changeReleaseValueUrl = baseUrl + "/api/fame_coin/changeReleaseValue";

    // 获取sncc的价格信息
    public static final String superPriceUrl = baseUrl + "/api/user/getSuperPrice";

    // 根据opencode获取unionid和昵称
    public static final String unionidUrl = baseUrl + "/api/user/getUnionid";

    // 静默注册——给某人点赞
    public static final String doLikeUrl = baseUrl + "/api/user/doLike";

    // 静默注册——是否给某人点过赞
    public static final String isLikedUrl = baseUrl + "/api/user/isLiked";

    // 静默注册——被赞列表
    public static final String likedListUrl = baseUrl + "/api/user/getLikedList";

    // 静默注册—— 根据USER_ID获取收益和hii号
    public static final String asInfoUrl = baseUrl + "/api/user/asinfo";

    // 根据用户id获取用户绑定的魔星信息
    public static final String famesByUserUrl = baseUrl + "/api/fame/getFamesByUser";

    // 获取排行榜
    public static final String rankListUrl = baseUrl + "/api/rank_list/rankList";

    // 获取sncc的余额
    public static final String userSuperCoinUrl = baseUrl + "/api/user/getUserSuperCoin";

    // 获取所有sncc的列表
    public static final String superCoinListUrl = baseUrl + "/api/finance/getSupperCoinList";

    // 修改魔星描述
    public static final String editFameMainUrl = baseUrl + "/api/Fame/editFameMain";

    // 添加用户自定义价格
    public static final String updatePriceUrl = baseUrl + "/api/user/updatePrice";

    // 我发布的魔星代币
    public static final String myCoinListUrl = baseUrl + "/api/user/myCoinlist";

    // 获取金、银钻石列表分页
    public static final String diamondListUrl = baseUrl + "/api/rank_list/diamondList";

    // 给某个hii粉丝点赞
    public static final String pointToOtherUrl = baseUrl + "/api/user/pointToOther";

    // 获取一些开关是否开启和app的一些配置信息
    public static final String appInitUrl = baseUrl + "/newapi/appinit";

    // 发送验证码接口
    public static final String sendMobileCodeUrl = baseUrl + "/newapi/sms/sendMobleCode";

    // 快速登录——手机或者邮箱登录
    public static final String quickLoginUrl = baseUrl + "/newapi/login/quicklogin";

    // kol注册
    public static final String kolRegisterUrl = baseUrl + "/newapi/Register/kolregister";

    // 手机或者邮箱注册
    public static final String quickRegisterUrl = baseUrl + "/newapi/Register/quickregister";

    // 粉方	粉方通知列表（分页）
    public static final String legacyNoticeUrl = baseUrl + "/api/Notic/getNotic";

    // 修改金富实名认证以及名称和让利顺位
    public static final String editProfileUrl = baseUrl + "/api/user/editProfile";

    // 获取当前用户可用的hcny
    public static final String hcnyUrl = baseUrl + "/api/user/getHcny";

    // 我的拨币记录（分页）
    public static final String myFinanceListUrl = baseUrl + "/api/Finance/getMyFinanceList";

    // 收藏置顶
    public static final String setTopUrl = baseUrl + "/api/favorites/setTop";

    // 取消置顶
    public static final String removeFromTopUrl = baseUrl + "/api/favorites/removeFromTop";

    // 详情页流转的K线
    public static final String fameTradeKLineUrl = baseUrl + "/api/fame_trade_json/kLine";

    // 全部流转
    public static final String fameTradeAllUrl = baseUrl + "/api/Fametrade/all";

    // 全部商品列表
    public static final String fameCoinAllUrl = baseUrl + "/api/fame_coin/all";

    /**
     * The path repeats the word across two segments, /api/fame_purchase/purchase. It is a
     * different route from purchaseInfoUrl, which lives under /newapi/fame_main/.
     */
    public static final String famePurchaseUrl = baseUrl + "/api/fame_purchase/purchase";

    // 添加收藏
    public static final String favoritesAddUrl = baseUrl + "/api/Favorites/add";

    // 取消收藏
    public static final String favoritesRemoveUrl = baseUrl + "/api/Favorites/remove";

    // 是否已收藏
    public static final String favoritesCheckUrl = baseUrl + "/api/Favorites/check";

    // 场外充币
    public static final String changerUrl = baseUrl + "/api/Bill/changer";

    // 场外提币
    public static final String rechangerUrl = baseUrl + "/api/Bill/rechanger";

    /**
     * The only constant under /api/Callback/, with a capital C.
     */
    public static final String notifyCallUrl = baseUrl + "/api/Callback/notifycall";

    // 获取当前用户的粉丝列表（分页）
    public static final String myFansListUrl = baseUrl + "/api/user/myFanslist";

    // 发帖
    public static final String postArticleUrl = baseUrl + "/newapi/article/postArticle";

    // 评论列表
    public static final String commentListUrl = baseUrl + "/newapi/comments/commentList";

    // 置顶
    public static final String setArticlePosUrl = baseUrl + "/newapi/article/setArticlePos";

    // 删除文章
    public static final String deleteArticleUrl = baseUrl + "/newapi/article/deleteArticle";

    // 对应魔星下列表
    public static final String articleListUrl = baseUrl + "/newapi/article/articleList";

    /**
     * Also under /newapi/article/, like setArticlePosUrl above, but it ends in articleTop, so the
     * two reach separate routes.
     */
    public static final String articleTopUrl = baseUrl + "/newapi/article/articleTop";

    // 点击文章进入魔星主页
    public static final String articleIntroduceUrl = baseUrl + "/newapi/article/articleIntroduce";

    /**
     * commentUrl, deleteCommentUrl and commentListUrl all sit under /newapi/comments/ (plural),
     * while the article routes use /newapi/article/ (singular).
     */
    public static final String commentUrl = baseUrl + "/newapi/comments/comment";

    /**
     * Pairs with commentUrl above; the two differ only in their last segment.
     */
    public static final String deleteCommentUrl = baseUrl + "/newapi/comments/deleteComment";

    // 获取魔星列表（轮播图以及投票）
    public static final String fameIndexListUrl = baseUrl + "/newapi/fames/indexlist";

    // 获取魔星列表（关注和最新）
    public static final String fameNewListUrl = baseUrl + "/newapi/fames/list";

    // 平台信息列表
    public static final String platformListUrl = baseUrl + "/newapi/appinit/platfromList";

    // 行业等级列表
    public static final String classifyListUrl = baseUrl + "/newapi/appinit/classifyList";

    // 排序类型列表
    public static final String sortTypeListUrl = baseUrl + "/newapi/appinit/sortTypeList";

    /**
     * Lives under /newapi/appinit/ with the list routes above, not under /newapi/thumbsup/. Its
     * last segment is the lowercase setlike.
     */
    public static final String setLikeUrl = baseUrl + "/newapi/appinit/setlike";

    /**
     * Same prefix as setLikeUrl, but the last segment is mixed-case likeSearch, so the literal has
     * to be kept as written.
     */
    public static final String likeSearchUrl = baseUrl + "/newapi/appinit/likeSearch";

    /**
     * One of five routes under /newapi/thumbsup/: this one, cancel, check and list next to it, and
     * thumbsupUserUrl further down.
     */
    public static final String doThumbsupUrl = baseUrl + "/newapi/thumbsup/doThumbsup";

    // 取消赞美
    public static final String cancelThumbsupUrl = baseUrl + "/newapi/thumbsup/cancelThumbsup";

    // 是否赞美
    public static final String checkThumbsupUrl = baseUrl + "/newapi/thumbsup/checkThumbsup";

    // 根据id获取点赞列表
    public static final String listThumbsupUrl = baseUrl + "/newapi/thumbsup/listThumbsup";

    // 用魔星CODE获取魔星的详情
    public static final String fameMainV2Url = baseUrl + "/api/Fame/getFameMain";

    // 获取用户全部小票
    public static final String receiptListUrl = baseUrl + "/api/user/getReceiptList";

    // (单张)小票详情
    public static final String receiptUrl = baseUrl + "/api/user/getReceipt";

    // 用于(修改／添加)小票
    public static final String addReceiptAltUrl = baseUrl + "/api/user/addReceipt";

    // 删除小票
    public static final String deleteReceiptUrl = baseUrl + "/api/user/deleteReceipt";

    // 用户全部收藏列表
    public static final String favoritesAllUrl = baseUrl + "/api/favorites/all";

    // get banner message
    public static final String advUrl = baseUrl + "/api/advertisement/getAdv";

    // 新的获取用户信息的接口
    public static final String newUserInfoUrl = baseUrl + "/newapi/user/getInfo";

    // 获取流转记录（分页）
    public static final String fameTradeLogUrl = baseUrl + "/api/fame/getFameTradeLog";

    // 创建魔星交易
    public static final String createTradeUrl = baseUrl + "/api/Fametrade/createTrade";

    // 魔星粉丝团
    public static final String fansTeamUrl = baseUrl + "/newapi/fames/fansteam";

    /**
     * Uses the lowercase /api/fametrade/ prefix, as closeTradeUrl and tradeListUrl do, while
     * createTradeUrl and fameTradeAllUrl use /api/Fametrade/. Each spelling is sent as written.
     */
    public static final String coinTradeInfoUrl = baseUrl + "/api/fametrade/getCoinTradeInfo";

    // 删除平仓拍卖
    public static final String closeTradeUrl = baseUrl + "/api/fametrade/close";

    // 意见反馈
    public static final String feedbackUrl = baseUrl + "/newapi/feedback";

    // 获取挂单列表（分页）
    public static final String tradeListUrl = baseUrl + "/api/fametrade/tradelist";

    // 粉方	粉方通知列表（分页）
    public static final String legacyNoticeAltUrl = baseUrl + "/api/Notic/getNotic";

    // 更改手机号的接口
    public static final String changeMobileUrl = baseUrl + "/newapi/user/changeMobile";

    // 获取粉方的某些信息
    public static final String facInfoUrl = baseUrl + "/newapi/user/getfacinfo";

    // 快速注册kol
    public static final String quickKolRegisterUrl = baseUrl + "/newapi/Register/quickkolregister";

    // 新的登录接口
    public static final String quickRegAndLoginUrl = baseUrl + "/newapi/login/quickRegAndLogin";

    // 查看分红
    public static final String dividendUrl = baseUrl + "/api/Fame/get_Dividend";

    // take dividend
    public static final String takeDividendUrl = baseUrl + "/api/Fame/take_Dividend";

    // get dividend direct
    public static final String directTakeDividendUrl = baseUrl + "/api/Fame/direct_take_Dividend";

    // 小票命名一键转化
    public static final String namePatternUrl = baseUrl + "/newapi/fast/namePattern";

    /**
     * Shares the /newapi/appinit/ prefix with appInitUrl, whose path is just /newapi/appinit with
     * nothing after it.
     */
    public static final String hotUrl = baseUrl + "/newapi/appinit/hot";

    /**
     * transactionUrl and transactionListUrl share /newapi/recommend/ and differ only by the _list
     * suffix. recommendListUrl below uses /newapi/Recommend/ with a capital R.
     */
    public static final String transactionUrl = baseUrl + "/newapi/recommend/transaction";

    // 分类推荐商品
    public static final String transactionListUrl = baseUrl + "/newapi/recommend/transaction_list";

    // 购物车下架时间列表
    public static final String timeShelvesUrl = baseUrl + "/newapi/good_shelves/timeShelves";

    // 商品详情
    public static final String goodsDetailsUrl = baseUrl + "/newapi/fame_goods/detailsGoods";

    // 获取魔星汇总信息
    public static final String fameMainNewUrl = baseUrl + "/newapi/Fame_Main/getFameMain";

    // 魔星主页获取分类
    public static final String fameMainIndexUrl = baseUrl + "/newapi/Fame_Main/index";

    // 业务分类总展示接口
    public static final String classifyShowUrl = baseUrl + "/newapi/classify/show";

    /**
     * Lowercase /newapi/fame_trade/ prefix, shared with the create/type and detail routes below.
     * The older trade routes use /api/Fametrade/ or /api/fametrade/ instead.
     */
    public static final String fameTradeListUrl = baseUrl + "/newapi/fame_trade/getList";

    /**
     * The trade type is the last path segment, so createTrade10Url, 20, 30 and 40 differ only in
     * that number. None of them is built from a parameter, so another type would need its own
     * constant.
     */
    public static final String createTrade30Url = baseUrl + "/newapi/fame_trade/create/type/30";

    // 明牌到提交接口
    public static final String createTrade40Url = baseUrl + "/newapi/fame_trade/create/type/40";

    // 挂单交易到提交接口
    public static final String createTrade20Url = baseUrl + "/newapi/fame_trade/create/type/20";

    // 获取更多的信息
    public static final String purchaseInfoUrl = baseUrl + "/newapi/fame_main/showPurchaseInfo";

    // 下单接口
    public static final String createTrade10Url = baseUrl + "/newapi/fame_trade/create/type/10";

    // 确定购买
    public static final String determineBuyUrl = baseUrl + "/newapi/buy_goods/DetermineBuy";

    // 获取订单信息
    public static final String goodsOrdersListUrl = baseUrl + "/newapi/Goods_Orders/getList";

    // 魔星列表
    public static final String listByMarketPriceUrl = baseUrl + "/newapi/fame_main/listByMarketPrice";

    // 排行榜
    public static final String listByRankUrl = baseUrl + "/newapi/fame_main/listByRank";

    /**
     * Capital R in /newapi/Recommend/, unlike the lowercase /newapi/recommend/ of transactionUrl;
     * the two prefixes are kept exactly as written.
     */
    public static final String recommendListUrl = baseUrl + "/newapi/Recommend/list";

    // 商品订单详情页面
    public static final String goodsOrderDetailsUrl = baseUrl + "/newapi/Goods_Orders/details";

    // fame trade record
    public static final String fameTradeLogAltUrl = baseUrl + "/api/fame/tradelog";

    // 创建一个推荐
    public static final String createRecommendUrl = baseUrl + "/newapi/user_recommend/create";

    // 只获取推荐自己的记录
    public static final String userRecommendListUrl = baseUrl + "/newapi/user_recommend/getRecommendList";

    // 根据流转id获取流转记录
    public static final String fameTradeDetailUrl = baseUrl + "/newapi/fame_trade/detail";

    // 根据点赞id获取点赞参数
    public static final String thumbsupUserUrl = baseUrl + "/newapi/thumbsup/getThumbsupUser";

    // get recommended list for home
    public static final String homeFameListUrl = baseUrl + "/newapi/fame_main/homeFameList";

    // 获取商品列表（包括拍卖以及现货商品）
    public static final String homeGoodsListUrl = baseUrl + "/newapi/fame_goods/getHomeGoodsList";

    // 根据商品信息获取魔星信息
    public static final String fameByGoodsUrl = baseUrl + "/newapi/fame_main/getFameByGoods";
}
