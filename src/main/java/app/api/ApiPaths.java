/*
 * Holds the backend base address, every relative endpoint path and the shared network timeout as
 * constants. basePath is fixed once, when the class loads: it is the backend.url system property
 * if set, otherwise AppConfig.baseUrl. RetrofitClient hands it to Retrofit as the base URL, so an
 * override must be an absolute http or https URL whose path is empty or ends in a slash, or the
 * Retrofit builder throws. Every endpoint path begins with a slash, so resolving it against a base
 * keeps only the base's scheme and host. DEFAULT_TIMEOUT_SECONDS, 20, is used by RetrofitClient
 * for the connect, read and write timeouts alike.
 */
package app.api;

import app.AppConfig;

/**
 * 全部api地址
 * */
public class ApiPaths {

    //静态域名 或者 ip；设置 backend.url 可指向其它后端
    public static final String basePath = System.getProperty("backend.url", AppConfig.baseUrl);

    /** 1. 公共入口模块 */
    //公共文件上传
    public static final String commonFileUpload = "/piece/CommonFileHandle/upload";
    //公共文件上传 返回base64字符串
    public static final String commonFileUpload2Base64 = "/piece/CommonFileHandle/upload2Base64";
    //公共区域model列表
    public static final String regionList = "/common/RegionShow/list";
    //公共市区model列表
    public static final String regionCitys = "/common/RegionShow/citys";
    //公共银行model列表
    public static final String commonBankList = "/common/BankShow/list";
    //公共账单类型model列表
    public static final String commonBillsTypeList = "/common/BillsTypeShow/list";
    //发送手机验证码
    public static final String smsSendSmsCode = "/common/smsHandle/sendSmsCode";
    //清单转房源
    public static final String clewConvert = "/piece/ClewHandle/convert";
    // 家具列表
    public static final String furnitureList = "/piece/FurnitureListController/list";
    //内置费用
    public static final String rentIncludeList = "/piece/RentIncludeController/list";
    //发布应用清单
    public static final String clewReserv = "/piece/ClewHandle/reserv";
    //我发布的清单列表
    public static final String clewMyReserv = "/piece/ClewHandle/myReserv";
    //删除我发布的清单
    public static final String clewDelReserv = "/piece/ClewHandle/delReserv";
    //房源列表
    public static final String houseList = "/piece/HouseShow/list";
    /**
     * Same HouseShow handler as houseList, with recommHouseList as the last segment; like
     * houseList it has no role segment after /piece, unlike the plate, landlord and merch list
     * paths below.
     */
    public static final String houseRecommHouseList = "/piece/HouseShow/recommHouseList";
    //房源修改查看房源状态
    public static final String houseShowCheckHouseStatus = "/piece/HouseShow/checkHouseStatus";
    //房源查看详情
    public static final String houseDetail = "/piece/HouseShow/detail";
    //平台端房源查看详情
    public static final String plateHouseDetail = "/piece/plate/HouseShow/detail";
    //房东码房源查看详情
    public static final String landlordHouseDetail = "/piece/landlord/HouseShow/detail";
    //中介人才模块房源查看详情
    public static final String merchHouseDetail = "/piece/merch/HouseShow/detail";
    //平台端房源列表
    public static final String plateHouseList = "/piece/plate/HouseShow/list";
    //房东码房源列表
    public static final String landlordLightTrustHouseList = "/piece/landlord/LightTrustHandle/houseList";
    //中介人才模块房源列表
    public static final String merchHouseList = "/piece/merch/HouseShow/list";
    //房东码房源详情
    public static final String landlordLightTrustDetail = "/piece/landlord/LightTrustHandle/detail";
    //房东码委托列表
    public static final String landlordLightTrustTrustList = "/piece/landlord/LightTrustHandle/trustList";
    //房东码根据房源查看详情
    public static final String landlordLightTrustDetailByHouse = "/piece/landlord/lightTrustHandle/detailByHouse";
    //房东码租赁列表
    public static final String landlordLightTrustLeaseList = "/piece/landlord/lightTrustHandle/leaseList";
    //首页房源列表
    public static final String indexShowHouseList = "/piece/IndexShow/houseList";
    //添加推荐
    public static final String houseRecommOrdersAddRecomm = "/piece/houseRecommOrdersHandle/addRecomm";
    //列表接口
    public static final String houseRecommOrdersList = "/piece/houseRecommOrdersHandle/list";
    //房源详情页面
    public static final String houseRecommOrdersDetails = "/piece/houseRecommOrdersHandle/details";
    //上传图片 base64
    public static final String baseUpload = "/piece/Base/upload";
    //平台端上架清单列表
    public static final String plateHouseRecommOrdersList = "/piece/plate/houseRecommOrdersHandle/list";
    //平台端上架清单信息
    public static final String plateHouseRecommOrdersDetails = "/piece/plate/houseRecommOrdersHandle/details";
    //平台端上架清单绑定平台账号
    public static final String plateHouseRecommOrdersAddFollow = "/piece/plate/houseRecommOrdersHandle/addFollow";

    /**
     *2. 用户模块模块
     */
    //微信获取token
    public static final String snsAccessToken = "/sns/oauth2/access_token";
    //微信获取信息
    public static final String snsUserInfo = "/sns/userinfo";
    //手机/密码登录
    public static final String userLoginPassword = "/piece/userHandle/loginPassword";
    //微信登录，openid
    public static final String userLoginWx = "/piece/userHandle/loginWx";
    //短信登录
    public static final String userLoginSmsCode = "/piece/userHandle/loginSmsCode";
    //手机号验证决定注册还是绑定
    public static final String userCheckMobilePhone = "/piece/userHandle/checkMobilePhone";
    //注册
    public static final String userRegister = "/piece/userHandle/register";
    //忘记密码
    public static final String userLosePassword = "/piece/userHandle/losePassword";
    //微信登录，手机/密码登录 绑定
    public static final String userWxBindOrRegister = "/piece/userHandle/wxBindORegister";
    //用户 收藏
    public static final String favoriteAdd = "/piece/FavoriteHandle/add";
    //取消用户收藏
    public static final String favoriteDel = "/piece/FavoriteHandle/del";
    //我的收藏列表
    public static final String favoriteMyFavoriteHouse = "/piece/FavoriteHandle/myFavoriteHouse";
    //我的钱包
    public static final String walletIndex = "/piece/WalletHandle/index";
    //提现
    public static final String walletWithdraw = "/piece/WalletHandle/withdraw";
    //明细
    public static final String walletLogList = "/piece/WalletHandle/log_list";
    //个人中心修改
    public static final String userUpPersonInfo = "/piece/userHandle/upPersonInfo";
    //个人中心头像修改
    public static final String userUpHeadImg = "/piece/userHandle/upHeadImg";
    //个人中心昵称修改
    public static final String userUpNickname = "/piece/userHandle/upNickname";
    //我的房源
    public static final String billsMyHouse = "/piece/BillsProce/myHouse";
    //我的账单
    public static final String billsMyBills = "/piece/BillsProce/myBills";
    //账单详情
    public static final String billsProceDetail = "/piece/BillsProce/billsDetail";
    //账单预览
    public static final String billsPreview = "/piece/BillsProce/billsPreview";
    //用户获取个人信息
    public static final String userInfo = "/piece/userHandle/userInfo";
    //查看用户银行卡绑定情况
    public static final String userAuthBankInfo = "/piece/userHandle/authBankInfo";
    //用户修改绑定的银行卡
    public static final String userUpBankInfo = "/piece/userHandle/upBankInfo";
    //解绑
    public static final String userUnBindCard = "/piece/userHandle/unBindCard";
    //微信绑定
    public static final String userWxBind = "/piece/UserHandle/wxBind";
    //微信解绑
    public static final String userWxUnBind = "/piece/UserHandle/wxUnBind";
    /**
     * The handler segment here is UserHandle with a capital U, as in wxBind and wxUnBind, while
     * most other user paths use userHandle; the path part of a URL is case-sensitive, so copy each
     * path exactly as written rather than normalising it.
     */
    public static final String userClUser = "/piece/UserHandle/clUser";
    //忘记钱包密码
    public static final String userLoseWalletPass = "/piece/userHandle/loseWalletPass";
    //修改钱包密码
    public static final String userUpWalletPass = "/piece/userHandle/upWalletPass";
    //推荐中流程列表接口
    public static final String recommList = "/piece/recommHandle/list";
    //推荐中流程详情
    public static final String recommDetail = "/piece/recommHandle/detail";
    //推荐
    public static final String recommAdd = "/piece/recommHandle/add";
    //获取扫码账号状态
    public static final String businessShow = "/piece/BusinessHandle/show";
    //绑定扫码账号
    public static final String businessBind = "/piece/BusinessHandle/bind";
    //解绑
    public static final String businessUnBind = "/piece/BusinessHandle/unBind";


    /** 3. 维修模块 */
    //添加清洁工单
    public static final String maintenanceAddCleanOrder = "/piece/maintenanceHandle/addCleanOrder";
    //添加维修工单
    public static final String maintenanceAddRepairOrder = "/piece/maintenanceHandle/addRepairOrder";
    //维修清洁列表
    public static final String maintenanceList = "/piece/maintenanceHandle/list";
    //维修清洁房源
    public static final String maintenanceHouses = "/piece/maintenanceHandle/houses";
    //添加维修工单
    public static final String landlordMaintenanceAddRepairOrder = "/piece/landlord/maintenanceHandle/addRepairOrder";
    //添加清洁工单
    public static final String landlordMaintenanceAddCleanOrder = "/piece/landlord/maintenanceHandle/addCleanOrder";
    //维修清洁列表
    public static final String landlordMaintenanceList = "/piece/landlord/maintenanceHandle/list";
    //维修清洁房源
    public static final String landlordMaintenanceHouses = "/piece/landlord/maintenanceHandle/houses";
    //房东码我的房源
    public static final String landlordBillsMyHouse = "/piece/landlord/BillsProce/myHouse";
    //房东码我的账单
    public static final String landlordBillsMyBills = "/piece/landlord/BillsProce/myBills";
    //房东码账单详情
    public static final String landlordBillsDetail = "/piece/landlord/BillsProce/billsDetail";
    //房东码钱包余额
    public static final String landlordWalletBalance = "/piece/landlord/WalletHandle/balance";
    //房东码钱包账单列表
    public static final String landlordWalletBillsList = "/piece/landlord/WalletHandle/bills_list";
    //房东码提现
    public static final String landlordWalletWithdraw = "/piece/landlord/WalletHandle/withdraw";
    //房东码-订单日志
    public static final String landlordOperateLogOrdersLog = "/piece/landlord/operateLogHandle/ordersLog";
    //房东码-租赁日志
    public static final String landlordOperateLogLeaseLog = "/piece/landlord/operateLogHandle/leaseLog";
    //房东码-账单日志
    public static final String landlordOperateLogBillsLog = "/piece/landlord/operateLogHandle/billsLog";
    //房东码-维保日志
    public static final String landlordOperateLogMaintenanceLog = "/piece/landlord/operateLogHandle/maintenanceLog";

    /**
     * 4. 其他模块
     */
   //留言
    public static final String contactUsSave = "/piece/ContactUsHandle/save";
    //版本信息
    public static final String versionGetVersion = "/piece/VersionShow/getVersion";

    /**
     * 5. 中介人才模块
     */
    //短租模块中介接口 预定房源 预定列表接口
    public static final String destineHouseList = "/piece/destineHouseHandle/list";
    /**
     * Shares the /piece/destineHouseHandle/ prefix with destineHouseList; this group and the
     * PaymentHandle group below carry no merch segment even though they sit under module 5.
     */
    public static final String destineHouseDetails = "/piece/destineHouseHandle/details";
    /**
     * Ends in calculateAmount like paymentCalculateAmount, but the handler differs, so the two
     * reach separate endpoints and are not interchangeable.
     */
    public static final String destineHouseCalculateAmount = "/piece/destineHouseHandle/calculateAmount";
    /**
     * The three toPayBy constants of this handler differ only in their last segment: toPayByBank,
     * toPayByZFB or toPayByWx.
     */
    public static final String destineHouseToPayByBank = "/piece/destineHouseHandle/toPayByBank";
    /**
     * The path spells ZFB in upper case while the constant name uses Zfb; build requests from the
     * constant rather than by retyping the name.
     */
    public static final String destineHouseToPayByZfb = "/piece/destineHouseHandle/toPayByZFB";
    /**
     * Same toPayByWx segment as paymentToPayByWx, but under destineHouseHandle instead of
     * PaymentHandle.
     */
    public static final String destineHouseToPayByWx = "/piece/destineHouseHandle/toPayByWx";
    //短租模块中介接口 清单添加跟进
    public static final String merchClewOrdersAddFollow = "/piece/merch/ClewOrdersHandle/addFollow";
    /**
     * From here to merchClewOrdersDepositRevoke, every path is /piece/merch/ClewOrdersHandle/ plus
     * the constant's suffix with its first letter lowered; for example, merchClewOrdersListOrganiz
     * maps to listOrganiz.
     */
    public static final String merchClewOrdersProtect = "/piece/merch/ClewOrdersHandle/protect";
    /**
     * listPublic, listOrganiz and listOwner are three list segments of one handler; the plate
     * group offers the same three under /piece/plate/recommOrdersHandle/.
     */
    public static final String merchClewOrdersListPublic = "/piece/merch/ClewOrdersHandle/listPublic";
    public static final String merchClewOrdersListOrganiz = "/piece/merch/ClewOrdersHandle/listOrganiz";
    /**
     * protect and release both appear here and again in the plate group, with the same final
     * segments.
     */
    public static final String merchClewOrdersRelease = "/piece/merch/ClewOrdersHandle/release";
    /**
     * addCustom has no plate counterpart, while addHouse and addFollow do.
     */
    public static final String merchClewOrdersAddCustom = "/piece/merch/ClewOrdersHandle/addCustom";
    public static final String merchClewOrdersAddHouse = "/piece/merch/ClewOrdersHandle/addHouse";
    /**
     * showPhone also exists in the plate group, where its handler segment starts with a capital R.
     */
    public static final String merchClewOrdersShowPhone = "/piece/merch/ClewOrdersHandle/showPhone";
    public static final String merchClewOrdersListOwner = "/piece/merch/ClewOrdersHandle/listOwner";
    /**
     * detail here and plateRecommOrdersDetail share the last segment, while other paths in this
     * file end in details or billsDetail, so check the exact final word.
     */
    public static final String merchClewOrdersDetail = "/piece/merch/ClewOrdersHandle/detail";
    /**
     * The segment is reInitiate with a capital I, matching the plate variant.
     */
    public static final String merchClewOrdersReInitiate = "/piece/merch/ClewOrdersHandle/reInitiate";
    /**
     * deposit, depositOnline and depositRevoke share one stem; in the plate group only deposit
     * keeps lower-case recommOrdersHandle, while the other two use RecommOrdersHandle.
     */
    public static final String merchClewOrdersDeposit = "/piece/merch/ClewOrdersHandle/deposit";
    public static final String merchClewOrdersDepositOnline = "/piece/merch/ClewOrdersHandle/depositOnline";
    public static final String merchClewOrdersDepositRevoke = "/piece/merch/ClewOrdersHandle/depositRevoke";
    //短租模块中介接口   收款管理接口
    public static final String paymentCalculateAmount = "/piece/PaymentHandle/calculateAmount";
    /**
     * Each PaymentHandle action comes as a pair, the second adding Partial to the same final
     * segment, for example calculateAmount and calculateAmountPartial, or toPayByBank and
     * toPayByBankPartial.
     */
    public static final String paymentCalculateAmountPartial = "/piece/PaymentHandle/calculateAmountPartial";
    public static final String paymentToPayByBank = "/piece/PaymentHandle/toPayByBank";
    public static final String paymentToPayByBankPartial = "/piece/PaymentHandle/toPayByBankPartial";
    public static final String paymentToPayByWx = "/piece/PaymentHandle/toPayByWx";
    public static final String paymentToPayByWxPartial = "/piece/PaymentHandle/toPayByWxPartial";
    /**
     * As in the destineHouseHandle group, the path spells ZFB in upper case, giving toPayByZFB and
     * toPayByZFBPartial.
     */
    public static final String paymentToPayByZfb = "/piece/PaymentHandle/toPayByZFB";
    public static final String paymentToPayByZfbPartial = "/piece/PaymentHandle/toPayByZFBPartial";
    //长租模块中介接口  房源租赁接口
    public static final String merchLeaseAdd = "/piece/merch/LeaseHandle/add";
    /**
     * The merchLease paths share /piece/merch/LeaseHandle/ with a capital L; plateLease repeats
     * add, addImages and leaseRemain under /piece/plate/LeaseHandle/.
     */
    public static final String merchLeaseEdit = "/piece/merch/LeaseHandle/edit";
    public static final String merchLeaseLeases = "/piece/merch/LeaseHandle/leases";
    public static final String merchLeaseLeaseRemain = "/piece/merch/LeaseHandle/leaseRemain";
    public static final String merchLeaseAddImages = "/piece/merch/LeaseHandle/addImages";
    /**
     * renewal alone uses leaseHandle with a lower-case l, unlike the other merchLease paths, and
     * it has no plate counterpart.
     */
    public static final String merchLeaseRenewal = "/piece/merch/leaseHandle/renewal";



    //平台端 应用清单接口
    public static final String plateRecommOrdersListOwner = "/piece/plate/recommOrdersHandle/listOwner";
    /**
     * Most of the plate group uses /piece/plate/recommOrdersHandle/ and reuses the final segments
     * of the merch ClewOrdersHandle paths, though the handler name differs between the two roles.
     */
    public static final String plateRecommOrdersDetail = "/piece/plate/recommOrdersHandle/detail";
    public static final String plateRecommOrdersListPublic = "/piece/plate/recommOrdersHandle/listPublic";
    public static final String plateRecommOrdersListOrganiz = "/piece/plate/recommOrdersHandle/listOrganiz";
    public static final String plateRecommOrdersProtect = "/piece/plate/recommOrdersHandle/protect";
    public static final String plateRecommOrdersRelease = "/piece/plate/recommOrdersHandle/release";
    public static final String plateRecommOrdersAddHouse = "/piece/plate/recommOrdersHandle/addHouse";
    public static final String plateRecommOrdersAddFollow = "/piece/plate/recommOrdersHandle/addFollow";
    /**
     * showPhone, depositRevoke, reInitiate and depositOnline use RecommOrdersHandle with a capital
     * R; the other plate paths in this group use the lower-case form.
     */
    public static final String plateRecommOrdersShowPhone = "/piece/plate/RecommOrdersHandle/showPhone";
    public static final String plateRecommOrdersDepositRevoke = "/piece/plate/RecommOrdersHandle/depositRevoke";
    public static final String plateRecommOrdersReInitiate = "/piece/plate/RecommOrdersHandle/reInitiate";
    public static final String plateRecommOrdersDepositOnline = "/piece/plate/RecommOrdersHandle/depositOnline";
    public static final String plateRecommOrdersDeposit = "/piece/plate/recommOrdersHandle/deposit";
    //平台端 房源租赁 长租模块
    public static final String plateLeaseLeaseRemain = "/piece/plate/LeaseHandle/leaseRemain";
    /**
     * plateLease covers only leaseRemain, add and addImages; edit, leases and renewal exist only
     * under merch.
     */
    public static final String plateLeaseAdd = "/piece/plate/LeaseHandle/add";
    public static final String plateLeaseAddImages = "/piece/plate/LeaseHandle/addImages";

    //平台端 经济人模块 机构列表
    public static final String plateManagerOrganizList = "/piece/plate/ManagerBase/organizList";

    //中介经纪人模块 机构列表
    public static final String merchManagerOrganizList = "/piece/merch/ManagerBase/organizList";
    //租赁预览
    public static final String leasePreview = "/piece/LeaseHandle/preview";
    /**
     * leaseList, leaseCheckTenancy and leaseDetail share /piece/LeaseHandle/ with leasePreview and
     * carry no role segment, unlike the merch and plate LeaseHandle paths.
     */
    public static final String leaseList = "/piece/LeaseHandle/list";
    public static final String leaseCheckTenancy = "/piece/LeaseHandle/checkTenancy";
    /**
     * Ends in detail, while destineHouseDetails and the houseRecommOrders paths end in details;
     * the final word is not uniform across handlers.
     */
    public static final String leaseDetail = "/piece/LeaseHandle/detail";

    /** OKHttpClient 默认的请求超时时间 */
    public static final int DEFAULT_TIMEOUT_SECONDS = 20;
}
