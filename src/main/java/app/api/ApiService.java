/*
 * Declares the HTTP endpoints of a housing-rental backend as a Retrofit interface, covering leases
 * and their previews, bills and payments, maintenance orders, customer and listing orders,
 * wallets, houses, user accounts and file uploads. Retrofit builds the implementation at runtime
 * from the annotations. It turns each method's arguments into a form-encoded, multipart or empty
 * request and decodes the reply into the declared type, in most cases a generic ApiResponse
 * wrapper. Each method returns an RxJava Observable, so no request is sent until something
 * subscribes to it. The methods share no state, and nothing in the interface enforces an order of
 * calls. Many of them come in parallel sets that differ only in a path prefix such as merch, plate
 * or landlord.
 */
package app.api;

import app.api.net.ApiResponse;

import app.api.model.AvatarUploadResult;

import app.common.BankBean;

import io.reactivex.Observable;

import com.example.jiajiale.bean.BillBean;
import com.example.jiajiale.bean.BillDetailBean;
import com.example.jiajiale.bean.BillListBean;
import com.example.jiajiale.bean.BilllookBean;
import com.example.jiajiale.bean.BoundBean;
import com.example.jiajiale.bean.BusinerBean;
import com.example.jiajiale.bean.CityListBean;
import com.example.jiajiale.bean.CityStateBean;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.FileBaseBean;
import com.example.jiajiale.bean.FurniBean;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.bean.HomeDetailBean;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.bean.ImageBean;
import com.example.jiajiale.bean.LandHouseBean;
import com.example.jiajiale.bean.LandLeaseBean;
import com.example.jiajiale.bean.LandMoneyBean;
import com.example.jiajiale.bean.LandWBHomeBean;
import com.example.jiajiale.bean.LandWallBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.LookBean;
import com.example.jiajiale.bean.LookLogBean;
import com.example.jiajiale.bean.MoneyBean;
import com.example.jiajiale.bean.OrderLeaseBean;
import com.example.jiajiale.bean.PayMoneyBean;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.bean.RecovHomeBean;
import com.example.jiajiale.bean.RentBean;
import com.example.jiajiale.bean.SweepBean;
import com.example.jiajiale.bean.TypeBean;
import com.example.jiajiale.bean.UpDataBean;
import com.example.jiajiale.bean.UserBean;
import com.example.jiajiale.bean.UserRecomBean;
import com.example.jiajiale.bean.WalletLogView_;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths that begin with a slash replace the whole path of the base URL and keep only its scheme
 * and host. The two relative paths, upload and member/avatar, are appended to the base URL's path
 * instead. With a base path of /api/, upload resolves to /api/upload but /piece/x resolves to
 * /piece/x. A String form field passed as null is left out of the body, while int, long and float
 * parameters are always sent.
 */
public interface ApiService {

    /**
     * orders_id is written as a plain decimal, so 42L goes out as orders_id=42.
     * fetchPlateRecommDetail returns the same ClientBean type but reads the plate recomm-order
     * path instead of this merch clew-order one.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/detail")
    Observable<ApiResponse<ClientBean>> fetchClewOrderDetail(@Field("orders_id") long ordersId);

    /**
     * Reads one bill by a numeric id. fetchLandlordBillDetail posts the same bills_id field to the
     * landlord-prefixed path and decodes the same BillDetailBean type.
     */
    @FormUrlEncoded
    @POST("/piece/BillsProce/billsDetail")
    Observable<ApiResponse<BillDetailBean>> fetchBillDetail(@Field("bills_id") long bills_id);

    /**
     * Plate-side counterpart of fetchHouseRecommDetail. Both post only orders_id and decode a
     * UserRecomBean, and they differ only in the /plate prefix.
     */
    @FormUrlEncoded
    @POST("/piece/plate/houseRecommOrdersHandle/details")
    Observable<ApiResponse<UserRecomBean>> fetchPlateHouseRecommDetail(@Field("orders_id") long orders_id);

    /**
     * With no parameters and no form annotation, Retrofit posts an empty body. The reply decodes
     * as LandMoneyBean, whereas fetchWalletIndex reads the non-landlord wallet into MoneyBean.
     */
    @POST("/piece/landlord/WalletHandle/balance")
    Observable<ApiResponse<LandMoneyBean>> fetchLandlordWalletBalance();

    /**
     * The float amount is formatted with Float.toString, so 250.5f is sent as amount=250.5 but
     * 12345678f becomes amount=1.2345678E7. requestWithdrawal posts the same field to the
     * non-landlord wallet path and decodes Object rather than String.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/WalletHandle/withdraw")
    Observable<ApiResponse<String>> requestLandlordWithdrawal(@Field("amount") float amount);

    /**
     * Posts lease terms under lease.* names and receives the resulting bill schedule as a list.
     * The eleven fields are the billing subset of the lease forms, rent_price through
     * charge_onmonthday, with the same names. previewBillsByLeaseId targets this same path but
     * sends only lease.id.
     */
    @FormUrlEncoded
    @POST("/piece/BillsProce/billsPreview")
    Observable<ApiResponse<List<BilllookBean>>> previewBills(
            @Field("lease.rent_price") float rent_price,
            // 租金
            @Field("lease.mort_price") float mort_price,
            // 押金金额
            @Field("lease.mortgage") int mortgage,
            @Field("lease.payfor_once") int payfor_once,
            @Field("lease.rent_begin") String rent_begin,
            // 起租日期
            @Field("lease.rent_end") String rent_end,
            // 到期日期
            @Field("lease.bills_text") String bills_text,
            // 首次账单应缴费
            @Field("lease.periodic_bills_text") String periodic_bills_text,
            // 周期账单应缴费
            @Field("lease.charge_type") int charge_type,

            @Field("lease.charge_beforeday") int charge_beforeday,
            // 账单前提前天数
            @Field("lease.charge_onmonthday") int charge_onmonthday

            // 账单前月份提前天数
    );

    /**
     * The int type is always sent. listLandlordMaintenanceHouses posts the same field to the
     * landlord path but decodes LandWBHomeBean entries instead of BillListBean.
     */
    @FormUrlEncoded
    @POST("/piece/maintenanceHandle/houses")
    Observable<ApiResponse<List<BillListBean>>> listMaintenanceHouses(@Field("type")int type);

    /**
     * Pages with page and limit, which are both primitives and so both always present. Each row
     * decodes as RecovHomeBean, the same type fetchDestinedHouseDetail returns for a single order.
     */
    @FormUrlEncoded
    @POST("/piece/destineHouseHandle/list")
    Observable<ApiResponse<List<RecovHomeBean>>> listDestinedHouses(
            @Field("page") int page,
            @Field("limit") int limit);

    /**
     * No status values are declared in this interface, so callers must pass codes the server
     * accepts. status, page and limit are ints and are always in the body.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/WalletHandle/bills_list")
    Observable<ApiResponse<List<LandWallBean>>> listLandlordWalletBills(@Field("status") int status,
                                                                        @Field("page") int page,
                                                                        @Field("limit") int limit);

    /**
     * landlord_name and landlord_phone are Strings, so passing null drops that filter from the
     * form, while status, page and limit are always sent. listPlateHouseRecommOrders takes the
     * same five fields on the /plate path.
     */
    @FormUrlEncoded
    @POST("/piece/houseRecommOrdersHandle/list")
    Observable<ApiResponse<List<UserRecomBean>>> listHouseRecommOrders(@Field("status") int status,
                                                                       @Field("page") int page,
                                                                       @Field("limit") int limit,
                                                                       @Field("landlord_name") String landlord_name,
                                                                       @Field("landlord_phone") String landlord_phone);

    /**
     * Part of a family of ClientBean list calls: listPublicClewOrders, listOwnerClewOrders and
     * listOwnerRecommOrders share these six fields, and the two Organiz lists add a leading
     * organiz_id. A null customs_name, customs_phone or house_info is omitted from the body.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/listPublic")
    Observable<ApiResponse<List<ClientBean>>> listPublicRecommOrders(@Field("status") int status,
                                                                     @Field("page") int page,
                                                                     @Field("limit") int limit,
                                                                     @Field("customs_name") String customs_name,
                                                                     @Field("customs_phone") String customs_phone,
                                                                     @Field("house_info") String house_info);

    /**
     * Every field is nested under contact., so the name argument arrives at the server as
     * contact.name. ident and apartment_scale are ints and always sent, while a null remark is
     * left out.
     */
    @FormUrlEncoded
    @POST("/piece/ContactUsHandle/save")
    Observable<ApiResponse<Object>> submitContactUs(@Field("contact.ident") int ident,
                                                    @Field("contact.name") String name,
                                                    @Field("contact.apartment_name") String apartment_name,
                                                    @Field("contact.apartment_scale") int apartment_scale,
                                                    @Field("contact.phone") String phone,
                                                    @Field("contact.remark") String remark);

    /**
     * Reads one recommendation by recomm_id. The result is the RecommendBean type that
     * listRecommends returns for each row.
     */
    @FormUrlEncoded
    @POST("/piece/recommHandle/detail")
    Observable<ApiResponse<RecommendBean>> fetchRecommendDetail(@Field("recomm_id") long recomm_id);

    /**
     * Sends only the order id and the amount. payClewDeposit adds a vouchers string on the deposit
     * path, and payRecommDepositOnline is the plate counterpart of this call.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/depositOnline")
    Observable<ApiResponse<Object>> payClewDepositOnline(
        @Field("orders_id") long orders_id,
        @Field("amount") float amount);

    /**
     * Compared with payRecommDepositOnline, this call also posts a vouchers String. A null
     * vouchers value leaves that field out of the form entirely.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/deposit")
    Observable<ApiResponse<Object>> payRecommDeposit(@Field("orders_id") long orders_id,
                                                     @Field("amount") float amount,
                                                     @Field("vouchers") String vouchers);

    /**
     * Both orders_id and source are sent. The same pair is also the whole input of
     * calculateDestinedAmount and of the three payDestinedHouseBy methods.
     */
    @FormUrlEncoded
    @POST("/piece/destineHouseHandle/details")
    Observable<ApiResponse<RecovHomeBean>> fetchDestinedHouseDetail(@Field("orders_id") long orders_id,
                                                                    @Field("source") int source);

    /**
     * One of four landlord operation-log readers, together with fetchBillLogs,
     * fetchMaintenanceLogs and fetchOrderLogs. All four send house_id, page and limit and decode
     * LookLogBean lists.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/operateLogHandle/leaseLog")
    Observable<ApiResponse<List<LookLogBean>>> fetchLeaseLogs(
            @Field("house_id") long house_id,
            @Field("page") int page,
            @Field("limit") int limit
    );

    /**
     * Non-landlord maintenance order list. listLandlordMaintenanceOrders sends the identical four
     * fields to the landlord path and decodes the same SweepBean type.
     */
    @FormUrlEncoded
    @POST("/piece/maintenanceHandle/list")
    Observable<ApiResponse<List<SweepBean>>> listMaintenanceOrders(
            @Field("house_id") long house_id,
            @Field("source") int source,
            @Field("page") int page,
            @Field("limit") int limit);

    /**
     * Takes the same six filters as listOwnerClewOrders plus a leading organiz_id. organiz_id is a
     * long and therefore always sent, so 0L still goes out as organiz_id=0.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/listOrganiz")
    Observable<ApiResponse<List<ClientBean>>> listOrganizClewOrders(@Field("organiz_id") long organiz_id,
                                                                    @Field("status") int status,
                                                                    @Field("page") int page,
                                                                    @Field("limit") int limit,
                                                                    @Field("customs_name") String customs_name,
                                                                    @Field("customs_phone") String customs_phone,
                                                                    @Field("house_info") String house_info);

    /**
     * Posts orders_id, level and organiz_id together, all primitives. releaseRecommOrder has the
     * identical three fields on the plate path.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/release")
    Observable<ApiResponse<Object>> releaseClewOrder(@Field("orders_id") long orders_id,
                                                     @Field("level") int level,
                                                     @Field("organiz_id") long organiz_id);

    /**
     * Returns one BillBean, not a list. period is a String, so a null period is left out, while
     * house_id and status are always sent. listLandlordBills is the same request on the landlord
     * path.
     */
    @FormUrlEncoded
    @POST("/piece/BillsProce/myBills")
    Observable<ApiResponse<BillBean>> listMyBills(@Field("house_id") long house_id,
                                                  @Field("status") int status,
                                                  @Field("period") String period);

    /**
     * Sends thirty form fields, all prefixed lease., and the field names come from the
     * annotations. The Java parameters are still positional, so swapping two adjacent String
     * arguments such as customs_phone and customs_sex compiles and posts the values under the
     * wrong names. The parameter named id fills lease.house.id. addPlateLease inserts
     * customs_image_wtihperson after customs_image_positive, and renewMerchLease prepends
     * lease.old_id.
     */
    @FormUrlEncoded
    @POST("/piece/merch/LeaseHandle/add")
    Observable<ApiResponse<Object>> addMerchLease(@Field("lease.orders_id") long orders_id,
                                                  @Field("lease.house.id") long id,
                                                  @Field("lease.lease_type") int lease_type,
                                                  @Field("lease.customs_name") String customs_name,// 租客姓名
                                                  @Field("lease.customs_phone") String customs_phone,
                                                  @Field("lease.customs_sex") String customs_sex,
                                                  @Field("lease.customs_code_type") int customs_code_type,
                                                  @Field("lease.customs_code_num") String customs_code_num,//身份证号码
                                                  @Field("lease.customs_region") String customs_region,
                                                  @Field("lease.customs_address") String customs_address,
                                                  @Field("lease.customs_image_back") String customs_image_back,
                                                  @Field("lease.customs_image_positive") String customs_image_positive,
                                                  @Field("lease.person_images") String person_images,
                                                  @Field("lease.rent_price") float rent_price,
                                                  @Field("lease.mort_price") float mort_price,
                                                  @Field("lease.mortgage") int mortgage,
                                                  @Field("lease.payfor_once") int payfor_once,
                                                  @Field("lease.rent_begin") String rent_begin,
                                                  @Field("lease.rent_end") String rent_end,
                                                  @Field("lease.bills_text") String bills_text,
                                                  @Field("lease.periodic_bills_text") String periodic_bills_text,
                                                  @Field("lease.charge_type") int charge_type,
                                                  @Field("lease.charge_beforeday") int charge_beforeday,
                                                  @Field("lease.charge_onmonthday") int charge_onmonthday,
                                                  @Field("lease.vouchers") String vouchers,
                                                  @Field("lease.lease_images") String lease_images,
                                                  @Field("lease.remark") String remark,
                                                  @Field("lease.period_begin") String period_begin,
                                                  @Field("lease.rent_include") String rent_include,
                                                  @Field("lease.furniture_list") String furniture_list
                                                  );

    /**
     * The parameter "id" is lease.house.id, the house. The lease being edited is the last
     * argument, lease_id, sent as lease.id. All other arguments match addMerchLease in order.
     */
    @FormUrlEncoded
    @POST("/piece/merch/LeaseHandle/edit")
    Observable<ApiResponse<Object>> editMerchLease(@Field("lease.orders_id") long orders_id,
                                                  @Field("lease.house.id") long id,
                                                  @Field("lease.lease_type") int lease_type,
                                                  @Field("lease.customs_name") String customs_name,// 租客姓名
                                                  @Field("lease.customs_phone") String customs_phone,
                                                  @Field("lease.customs_sex") String customs_sex,
                                                  @Field("lease.customs_code_type") int customs_code_type,
                                                  @Field("lease.customs_code_num") String customs_code_num,//身份证号码
                                                  @Field("lease.customs_region") String customs_region,
                                                  @Field("lease.customs_address") String customs_address,
                                                  @Field("lease.customs_image_back") String customs_image_back,
                                                  @Field("lease.customs_image_positive") String customs_image_positive,
                                                  @Field("lease.person_images") String person_images,
                                                  @Field("lease.rent_price") float rent_price,
                                                  @Field("lease.mort_price") float mort_price,
                                                  @Field("lease.mortgage") int mortgage,
                                                  @Field("lease.payfor_once") int payfor_once,
                                                  @Field("lease.rent_begin") String rent_begin,
                                                  @Field("lease.rent_end") String rent_end,
                                                  @Field("lease.bills_text") String bills_text,
                                                  @Field("lease.periodic_bills_text") String periodic_bills_text,
                                                  @Field("lease.charge_type") int charge_type,
                                                  @Field("lease.charge_beforeday") int charge_beforeday,
                                                  @Field("lease.charge_onmonthday") int charge_onmonthday,
                                                  @Field("lease.vouchers") String vouchers,
                                                  @Field("lease.lease_images") String lease_images,
                                                  @Field("lease.remark") String remark,
                                                  @Field("lease.period_begin") String period_begin,
                                                  @Field("lease.rent_include") String rent_include,
                                                  @Field("lease.furniture_list") String furniture_list,
                                                  @Field("lease.id") long lease_id
                                                  );

    /**
     * Takes the fields of addMerchLease plus customs_image_wtihperson, placed right after
     * customs_image_positive, for thirty-one in total. A caller moving arguments between the merch
     * and plate forms must shift every later argument by one position. previewLease takes exactly
     * this field list.
     */
    @FormUrlEncoded
    @POST("/piece/plate/LeaseHandle/add")
    Observable<ApiResponse<Object>> addPlateLease(@Field("lease.orders_id") long orders_id,
                                                  @Field("lease.house.id") long id,
                                                  @Field("lease.lease_type") int lease_type,
                                                  @Field("lease.customs_name") String customs_name,// 租客姓名
                                                  @Field("lease.customs_phone") String customs_phone,
                                                  @Field("lease.customs_sex") String customs_sex,
                                                  @Field("lease.customs_code_type") int customs_code_type,
                                                  @Field("lease.customs_code_num") String customs_code_num,//身份证号码
                                                  @Field("lease.customs_region") String customs_region,
                                                  @Field("lease.customs_address") String customs_address,
                                                  @Field("lease.customs_image_back") String customs_image_back,
                                                  @Field("lease.customs_image_positive") String customs_image_positive,
                                                  @Field("lease.customs_image_wtihperson") String customs_image_wtihperson,
                                                  @Field("lease.person_images") String person_images,
                                                  @Field("lease.rent_price") float rent_price,
                                                  @Field("lease.mort_price") float mort_price,
                                                  @Field("lease.mortgage") int mortgage,
                                                  @Field("lease.payfor_once") int payfor_once,
                                                  @Field("lease.rent_begin") String rent_begin,
                                                  @Field("lease.rent_end") String rent_end,
                                                  @Field("lease.bills_text") String bills_text,
                                                  @Field("lease.periodic_bills_text") String periodic_bills_text,
                                                  @Field("lease.charge_type") int charge_type,
                                                  @Field("lease.charge_beforeday") int charge_beforeday,
                                                  @Field("lease.charge_onmonthday") int charge_onmonthday,
                                                  @Field("lease.vouchers") String vouchers,
                                                  @Field("lease.lease_images") String lease_images,
                                                  @Field("lease.remark") String remark,
                                                  @Field("lease.period_begin") String period_begin,
                                                  @Field("lease.rent_include") String rent_include,
                                                  @Field("lease.furniture_list") String furniture_list
                                                  );

    /**
     * Takes addMerchLease's thirty fields after a leading lease.old_id, which makes thirty-one.
     * Because old_id comes first, each argument after it sits one position later than in
     * addMerchLease. Its own parameter id is still the house, sent as lease.house.id.
     */
    @FormUrlEncoded
    @POST("/piece/merch/leaseHandle/renewal")
    Observable<ApiResponse<Object>> renewMerchLease(@Field("lease.old_id") long old_id,
                                                    @Field("lease.orders_id") long orders_id,
                                                    @Field("lease.house.id") long id,
                                                    @Field("lease.lease_type") int lease_type,
                                                    @Field("lease.customs_name") String customs_name,// 租客姓名
                                                    @Field("lease.customs_phone") String customs_phone,
                                                    @Field("lease.customs_sex") String customs_sex,
                                                    @Field("lease.customs_code_type") int customs_code_type,
                                                    @Field("lease.customs_code_num") String customs_code_num,//身份证号码
                                                    @Field("lease.customs_region") String customs_region,
                                                    @Field("lease.customs_address") String customs_address,
                                                    @Field("lease.customs_image_back") String customs_image_back,
                                                    @Field("lease.customs_image_positive") String customs_image_positive,
                                                    @Field("lease.person_images") String person_images,
                                                    @Field("lease.rent_price") float rent_price,
                                                    @Field("lease.mort_price") float mort_price,
                                                    @Field("lease.mortgage") int mortgage,
                                                    @Field("lease.payfor_once") int payfor_once,
                                                    @Field("lease.rent_begin") String rent_begin,
                                                    @Field("lease.rent_end") String rent_end,
                                                    @Field("lease.bills_text") String bills_text,
                                                    @Field("lease.periodic_bills_text") String periodic_bills_text,
                                                    @Field("lease.charge_type") int charge_type,
                                                    @Field("lease.charge_beforeday") int charge_beforeday,
                                                    @Field("lease.charge_onmonthday") int charge_onmonthday,
                                                    @Field("lease.vouchers") String vouchers,
                                                    @Field("lease.lease_images") String lease_images,
                                                    @Field("lease.remark") String remark,
                                                    @Field("lease.period_begin") String period_begin,
                                                    @Field("lease.rent_include") String rent_include,
                                                    @Field("lease.furniture_list") String furniture_list);

    /**
     * Attaches a house to an existing clew order with an appointment date string and an int
     * specific. addHouseToRecommOrder is the plate twin, and both decode BusinerBean.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/addHouse")
    Observable<ApiResponse<BusinerBean>> addHouseToClewOrder(@Field("orders_id") long orders_id,
                                                             @Field("house_id") long house_id,
                                                             @Field("appoint_date") String appoint_date,
                                                             @Field("specific") int specific);

    /**
     * In this call rent_begin and rent_end are top-level field names, while the lease id is nested
     * as lease.id. The lease forms use lease.rent_begin and lease.rent_end instead. orders_id, id
     * and source are primitives and always sent.
     */
    @FormUrlEncoded
    @POST("/piece/LeaseHandle/checkTenancy")
    Observable<ApiResponse<Object>> checkTenancy(@Field("orders_id") long orders_id,
                                                 @Field("lease.id") long id,
                                                 @Field("rent_begin") String rent_begin,
                                                 @Field("rent_end") String rent_end,
                                                 @Field("source") int source);

    /**
     * Adds a follow-up note to a clew order. addRecommFollow and addHouseRecommFollow post the
     * same two fields to their plate paths.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/addFollow")
    Observable<ApiResponse<Object>> addClewOrderFollow(@Field("orders_id") long orders_id,
                                                       @Field("follow") String follow);

    /**
     * Creates a customer entry for a house together with appointment data. Compared with
     * reserveClew, it adds customs_source and posts to the merch path.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/addCustom")
    Observable<ApiResponse<Object>> addClewCustomer(@Field("house_id") long house_id,
                                                    @Field("appoint_date") String appoint_date,
                                                    @Field("specific") int specific,
                                                    @Field("customs_name") String customs_name,
                                                    @Field("customs_sex") String customs_sex,
                                                    @Field("customs_phone") String customs_phone,
                                                    @Field("customs_source") String customs_source);

    /**
     * The long parameter named id is sent as lease_id and so refers to a lease, whereas in the
     * lease forms a parameter named id is the house. addPlateLeaseImages posts the same four
     * fields to the plate path.
     */
    @FormUrlEncoded
    @POST("/piece/merch/LeaseHandle/addImages")
    Observable<ApiResponse<Object>> addLeaseImages(@Field("lease_id") long id,
                                                   @Field("vouchers") String vouchers,
                                                   @Field("lease_images") String lease_images,
                                                   @Field("person_images") String person_images);

    /**
     * house.id is nested, while the customer fields are top-level names. clean_type is an int and
     * always sent. addMaintenanceCleanOrder has the same six fields on the non-landlord path.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/maintenanceHandle/addCleanOrder")
    Observable<ApiResponse<Object>> addLandlordCleanOrder(@Field("house.id") long house_id,
                                                          @Field("customs_name") String customs_name,
                                                          @Field("customs_phone") String customs_phone,
                                                          @Field("expected_time") String expected_time,
                                                          @Field("clean_type") int clean_type,
                                                          @Field("depict") String depict);

    /**
     * Posts a recommendation for a house and decodes the reply as untyped Object. A null
     * customs_remark is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/piece/recommHandle/add")
    Observable<ApiResponse<Object>> addRecomm(@Field("house_id") long house_id,
                                              @Field("customs_name") String customs_name,
                                              @Field("customs_sex") String customs_sex,
                                              @Field("customs_phone") String customs_phone,
                                              @Field("customs_remark") String customs_remark);

    /**
     * Has the same customer fields as addRecomm, but replaces customs_remark with appoint_date and
     * specific. deleteReservation takes a clew_id, which is a different id from this house_id.
     */
    @FormUrlEncoded
    @POST("/piece/ClewHandle/reserv")
    Observable<ApiResponse<Object>> reserveClew(@Field("house_id") long house_id,
                                                @Field("customs_name") String customs_name,
                                                @Field("customs_sex") String customs_sex,
                                                @Field("customs_phone") String customs_phone,
                                                @Field("appoint_date") String appoint_date,
                                                @Field("specific") int specific);

    /**
     * Differs from addLandlordCleanOrder only in taking an images String where that call takes an
     * int clean_type. addMaintenanceRepairOrder is the non-landlord twin.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/maintenanceHandle/addRepairOrder")
    Observable<ApiResponse<Object>> addLandlordRepairOrder(@Field("house.id") long house_id,
                                                           @Field("customs_name") String customs_name,
                                                           @Field("customs_phone") String customs_phone,
                                                           @Field("expected_time") String expected_time,
                                                           @Field("images") String images,
                                                           @Field("depict") String depict);

    /**
     * The path is relative, so it is appended to the base URL's path instead of replacing it. The
     * description part is named in the annotation, while the file part must carry its own name, as
     * MultipartBody.Part.createFormData sets it. The reply comes back as a raw ResponseBody, which
     * the caller must close after reading.
     */
    @Multipart
    @POST("upload")
    Observable<ResponseBody> uploadFile(
            @retrofit2.http.Part("description") RequestBody description,
            @retrofit2.http.Part MultipartBody.Part file);

    /**
     * Takes a single bills_id as a String, not a long as fetchBillDetail does. It returns the
     * PayMoneyBean type that calculateBillsAmount and calculateDestinedAmount also return.
     */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/calculateAmountPartial")
    Observable<ApiResponse<PayMoneyBean>> calculatePartialPayment(@Field("bills_id") String bills_id);

    /**
     * One of five house searches with these same twelve fields, with listIndexHouses, listHouses,
     * listMerchHouses and listPlateHouses. Only keywords can be omitted, by passing null. The
     * eleven int filters are always sent, so a caller with no filter must pass whatever value the
     * server treats as unset.
     */
    @FormUrlEncoded
    @POST("/piece/HouseShow/recommHouseList")
    Observable<ApiResponse<List<HomeListBean>>> listRecommendedHouses(@Field("keywords") String keywords,
                                                                      @Field("region") int region,
                                                                      @Field("source") int source,
                                                                      @Field("bedroom") int bedroom,
                                                                      @Field("direction") int direction,
                                                                      @Field("min_price") int min_price,
                                                                      @Field("max_price") int max_price,
                                                                      @Field("furnis") int furnis,
                                                                      @Field("order") int order,
                                                                      @Field("page") int page,
                                                                      @Field("limit") int limit,
                                                                      @Field("city") int city);

    /**
     * Both values are Strings, and either one is dropped from the form when null.
     * authenticateBankInfo works on a separate path with a requestNo and an smscode.
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/upBankInfo")
    Observable<ApiResponse<String>> updateBankInfo(@Field("bank_phone") String bank_phone,
                                                   @Field("bank_account") String bank_account);

    /**
     * The identity images are referenced by numeric id through the nested names
     * person_image_back.id and person_image_positive.id. No file goes with this request. The
     * updated user comes back as UserBean.
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/upPersonInfo")
    Observable<ApiResponse<UserBean>> updatePersonInfo(@Field("truename") String truename,
                                                       @Field("person_code_num") String person_code_num,
                                                       @Field("person_image_back.id") long person_image_back_id,
                                                       @Field("person_image_positive.id") long person_image_positive_id);

    /**
     * phone, password and smscode are all Strings, and each is omitted when null. The reply is
     * Object, unlike the login calls, which return UserBean.
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/losePassword")
    Observable<ApiResponse<Object>> resetPassword(@Field("phone") String phone,
                                                  @Field("password") String password,
                                                  @Field("smscode") String smscode);

    /**
     * All thirteen fields sit under recomm., and region is nested as recomm.region.id. rent is a
     * float formatted by Float.toString, so 3500f is sent as recomm.rent=3500.0. Seven int fields
     * and the float are always present, and a null String among the other five is left out.
     */
    @FormUrlEncoded
    @POST("/piece/houseRecommOrdersHandle/addRecomm")
    Observable<ApiResponse<Object>> addHouseRecommOrder(@Field("recomm.landlord_name") String landlord_name,
                                                        @Field("recomm.landlord_sex") String landlord_sex,
                                                        @Field("recomm.landlord_phone") String landlord_phone,
                                                        @Field("recomm.region.id") int region_id,
                                                        @Field("recomm.address") String address,
                                                        @Field("recomm.conditions") int conditions,
                                                        @Field("recomm.bedroom") int bedroom,
                                                        @Field("recomm.living_room") int living_room,
                                                        @Field("recomm.toilet") int toilet,
                                                        @Field("recomm.kitchen") int kitchen,
                                                        @Field("recomm.built_up") int built_up,
                                                        @Field("recomm.rent") float rent,
                                                        @Field("recomm.house_files") String house_files);

    /**
     * Sends four String fields and decodes Object. A UserBean only comes from the login methods,
     * fetchUserInfo, updatePersonInfo and bindOrRegisterWechat.
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/register")
    Observable<ApiResponse<Object>> registerUser(@Field("nickname") String nickname,
                                                 @Field("phone") String phone,
                                                 @Field("password") String password,
                                                 @Field("smscode") String smscode);

    /**
     * The path is relative, like upload. HeaderMap adds per-request headers, and Retrofit rejects
     * a null map, key or value. Every element of the part list becomes its own part of one
     * multipart body. The reply decodes straight into AvatarUploadResult, without the ApiResponse
     * wrapper.
     */
    @Multipart
    @POST("member/avatar")
    Observable<AvatarUploadResult> uploadAvatar(@HeaderMap Map<String, String> headers,
                                   @retrofit2.http.Part List<MultipartBody.Part> file);

    /**
     * Nothing marks a body, so Retrofit posts an empty one. listFurniture is the matching call for
     * furniture, but it decodes a single FurniBean rather than a list.
     */
    @POST("/piece/RentIncludeController/list")
    Observable<ApiResponse<List<RentBean>>> listRentIncludes();

    /**
     * Non-landlord withdrawal. The amount gets the same Float.toString formatting as in
     * requestLandlordWithdrawal, but the reply is read as Object.
     */
    @FormUrlEncoded
    @POST("/piece/WalletHandle/withdraw")
    Observable<ApiResponse<Object>> requestWithdrawal(@Field("amount") float amount);

    /**
     * Sends city_id as an int. The GET endpoint listCities returns CityStateBean rows without
     * taking any parameters.
     */
    @FormUrlEncoded
    @POST("/common/RegionShow/list")
    Observable<ApiResponse<List<CityListBean>>> listRegionsByCity(@Field("city_id") int city_id);

    /**
     * Pages through favourites as HomeListBean, the row type of the house searches. addFavorite
     * and deleteFavorite change the set by house_id.
     */
    @FormUrlEncoded
    @POST("/piece/FavoriteHandle/myFavoriteHouse")
    Observable<ApiResponse<List<HomeListBean>>> listFavoriteHouses(@Field("page") int page,
                                                                   @Field("limit") int limit);

    /**
     * The parameter order here is page, limit, status, whereas listLeases and
     * listLandlordWalletBills put status first. All three are ints, so passing them in the wrong
     * order still compiles.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/lightTrustHandle/leaseList")
    Observable<ApiResponse<List<LandLeaseBean>>> listLandLeases(@Field("page") int page,
                                                                @Field("limit") int limit,
                                                                @Field("status") int status);

    /**
     * customs_name and customs_phone narrow the list and are left out when null. Each row has the
     * RecommendBean type that fetchRecommendDetail returns.
     */
    @FormUrlEncoded
    @POST("/piece/recommHandle/list")
    Observable<ApiResponse<List<RecommendBean>>> listRecommends(
            @Field("status") int status,
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("customs_name") String customs_name,
            @Field("customs_phone") String customs_phone);

    /**
     * Takes the same six fields and returns the same ClientBean rows as listPublicClewOrders, on
     * the listOwner path.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/listOwner")
    Observable<ApiResponse<List<ClientBean>>> listOwnerClewOrders(@Field("status") int status,
                                                                  @Field("page") int page,
                                                                  @Field("limit") int limit,
                                                                  @Field("customs_name") String customs_name,
                                                                  @Field("customs_phone") String customs_phone,
                                                                  @Field("house_info") String house_info);

    /**
     * Revokes the deposit by orders_id alone, and revokeClewDeposit is the merch twin. URL paths
     * are case-sensitive, and this path spells RecommOrdersHandle with a capital R, so the segment
     * has to match the server exactly.
     */
    @FormUrlEncoded
    @POST("/piece/plate/RecommOrdersHandle/depositRevoke")
    Observable<ApiResponse<Object>> revokeRecommDeposit(@Field("orders_id") long orders_id);

    /**
     * Sends orders_id and a float amount. reinitiateRecommOrder has the identical two fields on
     * the plate path.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/reInitiate")
    Observable<ApiResponse<Object>> reinitiateClewOrder(@Field("orders_id") long orders_id,
                                                        @Field("amount") float amount);

    /**
     * Adds vouchers to the fields payClewDepositOnline sends, on the deposit path. A null vouchers
     * value is omitted.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/deposit")
    Observable<ApiResponse<Object>> payClewDeposit(@Field("orders_id") long orders_id,
                                                   @Field("amount") float amount,
                                                   @Field("vouchers") String vouchers);

    /**
     * Returns a String, as do payDestinedHouseByBank and payDestinedHouseByWechat for the same
     * orders_id and source. Its contents are whatever the server places in the ApiResponse.
     */
    @FormUrlEncoded
    @POST("/piece/destineHouseHandle/toPayByZFB")
    Observable<ApiResponse<String>> payDestinedHouseByAlipay(@Field("orders_id") long orders_id,
                                                             @Field("source") int source);

    /**
     * Reads the bills log of a house, with the same paging fields and LookLogBean rows as
     * fetchLeaseLogs.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/operateLogHandle/billsLog")
    Observable<ApiResponse<List<LookLogBean>>> fetchBillLogs(@Field("house_id") long house_id,
                                                             @Field("page") int page,
                                                             @Field("limit") int limit);

    /**
     * Landlord twin of listMaintenanceOrders, with the same house_id, source, page and limit, and
     * the same SweepBean rows.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/maintenanceHandle/list")
    Observable<ApiResponse<List<SweepBean>>> listLandlordMaintenanceOrders(@Field("house_id") long house_id,
                                                                           @Field("source") int source,
                                                                           @Field("page") int page,
                                                                           @Field("limit") int limit);

    /**
     * organiz_id comes first, followed by the six filters of listOwnerRecommOrders. The long
     * organiz_id is always sent.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/listOrganiz")
    Observable<ApiResponse<List<ClientBean>>> listOrganizRecommOrders(@Field("organiz_id") long organiz_id,
                                                                      @Field("status") int status,
                                                                      @Field("page") int page,
                                                                      @Field("limit") int limit,
                                                                      @Field("customs_name") String customs_name,
                                                                      @Field("customs_phone") String customs_phone,
                                                                      @Field("house_info") String house_info);

    /**
     * Plate twin of releaseClewOrder, with orders_id, level and organiz_id all as primitives.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/release")
    Observable<ApiResponse<Object>> releaseRecommOrder(@Field("orders_id") long orders_id,
                                                       @Field("level") int level,
                                                       @Field("organiz_id") long organiz_id);

    /**
     * Landlord twin of listMyBills, with the same three fields and a single BillBean result.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/BillsProce/myBills")
    Observable<ApiResponse<BillBean>> listLandlordBills(@Field("house_id") long house_id,
                                                        @Field("status") int status,
                                                        @Field("period") String period);

    /**
     * Takes the thirty-one fields of addPlateLease, including customs_image_wtihperson, and
     * returns a String instead of Object. previewLeaseById posts to this same path with only
     * lease.id.
     */
    @FormUrlEncoded
    @POST("/piece/LeaseHandle/preview")
    Observable<ApiResponse<String>> previewLease(@Field("lease.orders_id") long orders_id,
                                                 @Field("lease.house.id") long id,
                                                 @Field("lease.lease_type") int lease_type,
                                                 @Field("lease.customs_name") String customs_name,// 租客姓名
                                                 @Field("lease.customs_phone") String customs_phone,
                                                 @Field("lease.customs_sex") String customs_sex,
                                                 @Field("lease.customs_code_type") int customs_code_type,
                                                 @Field("lease.customs_code_num") String customs_code_num,//身份证号码
                                                 @Field("lease.customs_region") String customs_region,
                                                 @Field("lease.customs_address") String customs_address,
                                                 @Field("lease.customs_image_back") String customs_image_back,
                                                 @Field("lease.customs_image_positive") String customs_image_positive,
                                                 @Field("lease.customs_image_wtihperson") String customs_image_wtihperson,
                                                 @Field("lease.person_images") String person_images,
                                                 @Field("lease.rent_price") float rent_price,
                                                 @Field("lease.mort_price") float mort_price,
                                                 @Field("lease.mortgage") int mortgage,
                                                 @Field("lease.payfor_once") int payfor_once,
                                                 @Field("lease.rent_begin") String rent_begin,
                                                 @Field("lease.rent_end") String rent_end,
                                                 @Field("lease.bills_text") String bills_text,
                                                 @Field("lease.periodic_bills_text") String periodic_bills_text,
                                                 @Field("lease.charge_type") int charge_type,
                                                 @Field("lease.charge_beforeday") int charge_beforeday,
                                                 @Field("lease.charge_onmonthday") int charge_onmonthday,
                                                 @Field("lease.vouchers") String vouchers,
                                                 @Field("lease.lease_images") String lease_images,
                                                 @Field("lease.remark") String remark,
                                                 @Field("lease.period_begin") String period_begin,
                                                 @Field("lease.rent_include") String rent_include,
                                                 @Field("lease.furniture_list") String furniture_list
                                                 );

    /**
     * Plate twin of addHouseToClewOrder, with the same four fields and a BusinerBean result.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/addHouse")
    Observable<ApiResponse<BusinerBean>> addHouseToRecommOrder(@Field("orders_id") long orders_id,
                                                               @Field("house_id") long house_id,
                                                               @Field("appoint_date") String appoint_date,
                                                               @Field("specific") int specific);

    /**
     * Adds a follow-up note to a plate house-recomm order. addRecommFollow posts the same two
     * fields to recommOrdersHandle instead of houseRecommOrdersHandle.
     */
    @FormUrlEncoded
    @POST("/piece/plate/houseRecommOrdersHandle/addFollow")
    Observable<ApiResponse<Object>> addHouseRecommFollow(@Field("orders_id") long orders_id,
                                                        @Field("follow") String follow);

    /**
     * Plate twin of addLeaseImages. The parameter id is sent as lease_id.
     */
    @FormUrlEncoded
    @POST("/piece/plate/LeaseHandle/addImages")
    Observable<ApiResponse<Object>> addPlateLeaseImages(@Field("lease_id") long id,
                                                        @Field("vouchers") String vouchers,
                                                        @Field("lease_images") String lease_images,
                                                        @Field("person_images") String person_images);

    /**
     * Non-landlord twin of addLandlordCleanOrder, with house.id nested and an int clean_type that
     * is always sent.
     */
    @FormUrlEncoded
    @POST("/piece/maintenanceHandle/addCleanOrder")
    Observable<ApiResponse<Object>> addMaintenanceCleanOrder(@Field("house.id") long house_id,
                                                             @Field("customs_name") String customs_name,
                                                             @Field("customs_phone") String customs_phone,
                                                             @Field("expected_time") String expected_time,
                                                             @Field("clean_type") int clean_type,
                                                             @Field("depict") String depict);

    /**
     * Non-landlord twin of addLandlordRepairOrder. images is a String and is dropped when null.
     */
    @FormUrlEncoded
    @POST("/piece/maintenanceHandle/addRepairOrder")
    Observable<ApiResponse<Object>> addMaintenanceRepairOrder(@Field("house.id") long house_id,
                                                              @Field("customs_name") String customs_name,
                                                              @Field("customs_phone") String customs_phone,
                                                              @Field("expected_time") String expected_time,
                                                              @Field("images") String images,
                                                              @Field("depict") String depict);

    /**
     * The token travels as a multipart part named user_token rather than as a header.
     * uploadBaseFile, uploadFileBase64 and uploadImage take the same two parts and differ in path
     * and reply type, which are String, FileBaseBean and ImageBean.
     */
    @Multipart
    @POST("/piece/userHandle/upHeadImg")
    Observable<ApiResponse<String>> uploadHeadImage(
            @retrofit2.http.Part("user_token") RequestBody user_token,
            @retrofit2.http.Part MultipartBody.Part file
            );

    /**
     * bills_ids is a single String field, and the form encoder percent-escapes reserved characters
     * such as commas inside it. payBillsByWechat and payBillsByBank send the same field, while the
     * Partial variants send one bills_id instead.
     */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/toPayByZFB")
    Observable<ApiResponse<String>> payBillsByAlipay(@Field("bills_ids") String bills_ids);

    /**
     * Same twelve search fields as listRecommendedHouses, posted to the IndexShow path.
     */
    @FormUrlEncoded
    @POST("/piece/IndexShow/houseList")
    Observable<ApiResponse<List<HomeListBean>>> listIndexHouses(@Field("keywords") String keywords,
                                                                @Field("region") int region,
                                                                @Field("source") int source,
                                                                @Field("bedroom") int bedroom,
                                                                @Field("direction") int direction,
                                                                @Field("min_price") int min_price,
                                                                @Field("max_price") int max_price,
                                                                @Field("furnis") int furnis,
                                                                @Field("order") int order,
                                                                @Field("page") int page,
                                                                @Field("limit") int limit,
                                                                @Field("city") int city);

    /**
     * The leading slash resolves /sns/userinfo against the host of this interface's base URL, like
     * every other absolute path here. access_token and openid go in a form POST body.
     */
    @FormUrlEncoded
    @POST("/sns/userinfo")
    Observable<ApiResponse<String>> fetchWechatUserInfo(@Field("access_token") String access_token,
                                                        @Field("openid") String openid);

    /**
     * Sends openid with phone and smscode, and returns a UserBean in the same way as the login
     * methods.
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/wxBindORegister")
    Observable<ApiResponse<UserBean>> bindOrRegisterWechat(@Field("openid") String openid,
                                                           @Field("phone") String phone,
                                                           @Field("smscode") String smscode);

    /**
     * Sends the four OAuth 2.0 code-exchange fields as a form POST, and the reply is decoded as
     * ApiResponse<String>. For the authorization-code grant, OAuth 2.0 uses
     * grant_type=authorization_code.
     */
    @FormUrlEncoded
    @POST("/sns/oauth2/access_token")
    Observable<ApiResponse<String>> fetchWechatAccessToken(@Field("appid") String appid,
                                                           @Field("secret") String secret,
                                                           @Field("code") String code,
                                                           @Field("grant_type") String grant_type
                                                           );

    /**
     * Posts an empty body. listMerchOrganizations reads the merch list with the same GroupBean
     * type.
     */
    @POST("/piece/plate/ManagerBase/organizList")
    Observable<ApiResponse<List<GroupBean>>> listPlateOrganizations();

    /**
     * Landlord twin of listMaintenanceHouses, decoding LandWBHomeBean rows instead of
     * BillListBean.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/maintenanceHandle/houses")
    Observable<ApiResponse<List<LandWBHomeBean>>> listLandlordMaintenanceHouses(@Field("type")int type);

    /**
     * Pages through reservations as LookBean rows. deleteReservation removes one by clew_id.
     */
    @FormUrlEncoded
    @POST("/piece/ClewHandle/myReserv")
    Observable<ApiResponse<List<LookBean>>> listMyReservations(@Field("page") int page,@Field("limit") int limit);

    /**
     * Sends source with page and limit, all ints, and decodes each row into WalletLogView_.
     */
    @FormUrlEncoded
    @POST("/piece/WalletHandle/log_list")
    Observable<ApiResponse<List<WalletLogView_>>> listWalletLogs(@Field("source") int source,
                                                                 @Field("page") int page,
                                                                 @Field("limit") int limit);

    /**
     * Plate twin of listHouseRecommOrders. The null landlord_name and landlord_phone filters are
     * omitted.
     */
    @FormUrlEncoded
    @POST("/piece/plate/houseRecommOrdersHandle/list")
    Observable<ApiResponse<List<UserRecomBean>>> listPlateHouseRecommOrders(@Field("status") int status,
                                                                            @Field("page") int page,
                                                                            @Field("limit") int limit,
                                                                            @Field("landlord_name") String landlord_name,
                                                                            @Field("landlord_phone") String landlord_phone);

    /**
     * Same six fields and ClientBean rows as listPublicRecommOrders, on the merch clew-order path.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/listPublic")
    Observable<ApiResponse<List<ClientBean>>> listPublicClewOrders(@Field("status") int status,
                                                                   @Field("page") int page,
                                                                   @Field("limit") int limit,
                                                                   @Field("customs_name") String customs_name,
                                                                   @Field("customs_phone") String customs_phone,
                                                                   @Field("house_info") String house_info);

    /**
     * Plate twin of fetchClewOrderDetail, with the same ClientBean result.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/detail")
    Observable<ApiResponse<ClientBean>> fetchPlateRecommDetail(@Field("orders_id") long orders_id);

    /**
     * Plate twin of payClewDepositOnline, posting to the RecommOrdersHandle path with a capital R.
     */
    @FormUrlEncoded
    @POST("/piece/plate/RecommOrdersHandle/depositOnline")
    Observable<ApiResponse<Object>> payRecommDepositOnline(@Field("orders_id") long orders_id,
                                                           @Field("amount") float amount);

    /**
     * Same orders_id and source pair as payDestinedHouseByAlipay, posted to toPayByBank.
     */
    @FormUrlEncoded
    @POST("/piece/destineHouseHandle/toPayByBank")
    Observable<ApiResponse<String>> payDestinedHouseByBank(@Field("orders_id") long orders_id,
                                                           @Field("source") int source);

    /**
     * Reads the maintenance log of a house, with the paging fields of fetchLeaseLogs.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/operateLogHandle/maintenanceLog")
    Observable<ApiResponse<List<LookLogBean>>> fetchMaintenanceLogs(@Field("house_id") long house_id,
                                                                    @Field("page") int page,
                                                                    @Field("limit") int limit);

    /**
     * Plate recomm-order follow-up note. addHouseRecommFollow is the house-recomm variant.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/addFollow")
    Observable<ApiResponse<Object>> addRecommFollow(@Field("orders_id") long orders_id,
                                                          @Field("follow") String follow);

    /**
     * Takes the same multipart shape as uploadHeadImage, a user_token part plus one file part, and
     * replies with a String.
     */
    @Multipart
    @POST("/piece/Base/upload")
    Observable<ApiResponse<String>> uploadBaseFile(
            @retrofit2.http.Part("user_token") RequestBody user_token,
            @retrofit2.http.Part MultipartBody.Part file
    );

    /**
     * Posts only nickname and decodes Object. fetchUserInfo is the call here that returns the user
     * as UserBean without arguments.
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/upNickname")
    Observable<ApiResponse<Object>> updateNickname(@Field("nickname") String nickname);

    /**
     * Same twelve search fields as listRecommendedHouses, posted to the base HouseShow list path.
     */
    @FormUrlEncoded
    @POST("/piece/HouseShow/list")
    Observable<ApiResponse<List<HomeListBean>>> listHouses(@Field("keywords") String keywords,
                                                           @Field("region") int region,
                                                           @Field("source") int source,
                                                           @Field("bedroom") int bedroom,
                                                           @Field("direction") int direction,
                                                           @Field("min_price") int min_price,
                                                           @Field("max_price") int max_price,
                                                           @Field("furnis") int furnis,
                                                           @Field("order") int order,
                                                           @Field("page") int page,
                                                           @Field("limit") int limit,
                                                           @Field("city") int city);

    @Streaming
    @GET
    Observable<ResponseBody> downloadStream(@Header("RANGE") String range, @Url String url);

    /**
     * Empty-body POST returning a String. updateWalletPassword has the same shape on the
     * upWalletPass path.
     */
    @POST("/piece/userHandle/loseWalletPass")
    Observable<ApiResponse<String>> resetWalletPassword();

    /**
     * Paged, with no status filter. listTrustedLandHouses reads the trustList path with the same
     * fields and LandHouseBean rows.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/LightTrustHandle/houseList")
    Observable<ApiResponse<List<LandHouseBean>>> listLandHouses(@Field("page") int page,
                                                                @Field("limit") int limit);

    /**
     * Takes status first, then page and limit. fetchLeaseDetail returns one lease by lease_id as
     * the same LeaseBean type.
     */
    @FormUrlEncoded
    @POST("/piece/LeaseHandle/list")
    Observable<ApiResponse<List<LeaseBean>>> listLeases(@Field("status") int status,
                                                        @Field("page") int page,
                                                        @Field("limit") int limit);

    /**
     * Same six fields and ClientBean rows as listOwnerClewOrders, on the plate path.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/listOwner")
    Observable<ApiResponse<List<ClientBean>>> listOwnerRecommOrders(@Field("status") int status,
                                                                    @Field("page") int page,
                                                                    @Field("limit") int limit,
                                                                    @Field("customs_name") String customs_name,
                                                                    @Field("customs_phone") String customs_phone,
                                                                    @Field("house_info") String house_info);

    /**
     * One of four house-detail reads that each send house_id and decode HomeDetailBean, the others
     * being fetchHouseDetail, fetchMerchHouseDetail and fetchPlateHouseDetail.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/HouseShow/detail")
    Observable<ApiResponse<HomeDetailBean>> fetchLandlordHouseDetail(@Field("house_id") long house_id);

    /**
     * Plate twin of reinitiateClewOrder, on the RecommOrdersHandle path.
     */
    @FormUrlEncoded
    @POST("/piece/plate/RecommOrdersHandle/reInitiate")
    Observable<ApiResponse<Object>> reinitiateRecommOrder(@Field("orders_id") long orders_id,
                                                          @Field("amount") float amount);

    /**
     * Third destined-house payment variant, taking the same orders_id and source and returning a
     * String.
     */
    @FormUrlEncoded
    @POST("/piece/destineHouseHandle/toPayByWx")
    Observable<ApiResponse<String>> payDestinedHouseByWechat(@Field("orders_id") long orders_id,
                                                             @Field("source") int source);

    /**
     * Reads the orders log of a house, with house_id, page and limit as in the other log readers.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/operateLogHandle/ordersLog")
    Observable<ApiResponse<List<LookLogBean>>> fetchOrderLogs(@Field("house_id") long house_id,
                                                              @Field("page") int page,
                                                              @Field("limit") int limit);

    /**
     * Same two multipart parts as uploadImage. The reply decodes into FileBaseBean.
     */
    @Multipart
    @POST("/piece/CommonFileHandle/upload2Base64")
    Observable<ApiResponse<FileBaseBean>> uploadFileBase64(
            @retrofit2.http.Part("user_token") RequestBody user_token,
            @retrofit2.http.Part MultipartBody.Part file
    );

    /**
     * Sends code as a String. fetchBusinessInfo posts the same field to the show path, while
     * unbindBusiness takes an smscode instead.
     */
    @FormUrlEncoded
    @POST("/piece/BusinessHandle/bind")
    Observable<ApiResponse<Object>> bindBusiness(@Field("code") String code);

    /**
     * Same twelve search fields as listRecommendedHouses, on the merch path.
     */
    @FormUrlEncoded
    @POST("/piece/merch/HouseShow/list")
    Observable<ApiResponse<List<HomeListBean>>> listMerchHouses(@Field("keywords") String keywords,
                                                                @Field("region") int region,
                                                                @Field("source") int source,
                                                                @Field("bedroom") int bedroom,
                                                                @Field("direction") int direction,
                                                                @Field("min_price") int min_price,
                                                                @Field("max_price") int max_price,
                                                                @Field("furnis") int furnis,
                                                                @Field("order") int order,
                                                                @Field("page") int page,
                                                                @Field("limit") int limit,
                                                                @Field("city") int city);

    /**
     * Sends requestNo and smscode, both Strings and each omitted when null. The reply is read as
     * Object.
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/authBankInfo")
    Observable<ApiResponse<Object>> authenticateBankInfo(@Field("requestNo") String requestNo,
                                                         @Field("smscode") String smscode);

    /**
     * Empty-body POST. bindWechat is the counterpart and takes an openid.
     */
    @POST("/piece/UserHandle/wxUnBind")
    Observable<ApiResponse<Object>> unbindWechat();

    /**
     * Same page and limit fields as listLandHouses, on the trustList path.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/LightTrustHandle/trustList")
    Observable<ApiResponse<List<LandHouseBean>>> listTrustedLandHouses(@Field("page") int page,
                                                                       @Field("limit") int limit);

    /**
     * Same path as previewLease, but the form holds only lease.id, so the server must resolve the
     * lease from that id alone.
     */
    @FormUrlEncoded
    @POST("/piece/LeaseHandle/preview")
    Observable<ApiResponse<String>> previewLeaseById(@Field("lease.id") long id);

    /**
     * Sends the orders_id and source pair of the destined-house flow and returns the PayMoneyBean
     * type of the other amount calls.
     */
    @FormUrlEncoded
    @POST("/piece/destineHouseHandle/calculateAmount")
    Observable<ApiResponse<PayMoneyBean>> calculateDestinedAmount(@Field("orders_id") long orders_id,
                                                                  @Field("source") int source);

    /**
     * Same multipart shape as uploadHeadImage. The reply decodes into ImageBean.
     */
    @Multipart
    @POST("/piece/CommonFileHandle/upload")
    Observable<ApiResponse<ImageBean>> uploadImage(
            @retrofit2.http.Part("user_token") RequestBody user_token,
            @retrofit2.http.Part MultipartBody.Part file
    );

    /**
     * Same bills_ids String field as payBillsByAlipay, posted to toPayByWx.
     */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/toPayByWx")
    Observable<ApiResponse<String>> payBillsByWechat(@Field("bills_ids") String bills_ids);

    /**
     * Same twelve search fields as listRecommendedHouses, on the plate path.
     */
    @FormUrlEncoded
    @POST("/piece/plate/HouseShow/list")
    Observable<ApiResponse<List<HomeListBean>>> listPlateHouses(@Field("keywords") String keywords,
                                                                @Field("region") int region,
                                                                @Field("source") int source,
                                                                @Field("bedroom") int bedroom,
                                                                @Field("direction") int direction,
                                                                @Field("min_price") int min_price,
                                                                @Field("max_price") int max_price,
                                                                @Field("furnis") int furnis,
                                                                @Field("order") int order,
                                                                @Field("page") int page,
                                                                @Field("limit") int limit,
                                                                @Field("city") int city);

    /**
     * One of three logins that decode UserBean, alongside loginWithSmsCode and loginWithWechat. A
     * null password is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/loginPassword")
    Observable<ApiResponse<UserBean>> loginWithPassword(@Field("phone") String phone,
                                                        @Field("password") String password);

    /**
     * A GET with no parameters, so nothing is appended to the URL. It is one of three
     * parameterless GETs under /common, together with listBanks and listCities.
     */
    @GET("/common/BillsTypeShow/list")
    Observable<ApiResponse<List<TypeBean>>> listBillTypes();

    /**
     * Merch twin of revokeRecommDeposit, taking orders_id alone.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/depositRevoke")
    Observable<ApiResponse<Object>> revokeClewDeposit(@Field("orders_id") long orders_id);

    /**
     * Requests a PayMoneyBean for a bills_ids String, the same field the payBillsBy methods take.
     * calculatePartialPayment uses a single bills_id instead.
     */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/calculateAmount")
    Observable<ApiResponse<PayMoneyBean>> calculateBillsAmount(@Field("bills_ids") String bills_ids);

    /**
     * Sends phone and smscode and decodes UserBean. sendSmsCode is the method here that posts a
     * phone to the SMS path.
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/loginSmsCode")
    Observable<ApiResponse<UserBean>> loginWithSmsCode(@Field("phone") String phone,
                                                       @Field("smscode") String smscode);

    /**
     * Empty-body POST that decodes a single FurniBean, not a list.
     */
    @POST("/piece/FurnitureListController/list")
    Observable<ApiResponse<FurniBean>> listFurniture();

    /**
     * Removes a favourite by house_id. addFavorite posts the same field to the add path.
     */
    @FormUrlEncoded
    @POST("/piece/FavoriteHandle/del")
    Observable<ApiResponse<Object>> deleteFavorite(@Field("house_id") long house_id);

    /**
     * Sends only an smscode and decodes Object.
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/unBindCard")
    Observable<ApiResponse<Object>> unbindCard(@Field("smscode") String smscode);

    /**
     * Empty-body POST that reads the non-landlord wallet as MoneyBean, whereas
     * fetchLandlordWalletBalance decodes LandMoneyBean.
     */
    @POST("/piece/WalletHandle/index")
    Observable<ApiResponse<MoneyBean>> fetchWalletIndex();

    /**
     * Same path as previewBills, but only lease.id is sent, with none of the eleven lease-term
     * fields.
     */
    @FormUrlEncoded
    @POST("/piece/BillsProce/billsPreview")
    Observable<ApiResponse<List<BilllookBean>>> previewBillsByLeaseId(@Field("lease.id") long id
    );

    /**
     * Sends openid. unbindWechat takes no fields.
     */
    @FormUrlEncoded
    @POST("/piece/UserHandle/wxBind")
    Observable<ApiResponse<Object>> bindWechat(@Field("openid") String openid);

    /**
     * Integer reply with an empty body. fetchPlateLeaseRemain does send a house.id.
     */
    @POST("/piece/merch/LeaseHandle/leaseRemain")
    Observable<ApiResponse<Integer>> fetchLeaseRemain();

    /**
     * Base HouseShow detail by house_id. The merch, plate and landlord variants decode the same
     * HomeDetailBean.
     */
    @FormUrlEncoded
    @POST("/piece/HouseShow/detail")
    Observable<ApiResponse<HomeDetailBean>> fetchHouseDetail(@Field("house_id") long house_id);

    /**
     * Posts code to the show path and decodes BoundBean. bindBusiness sends the same field to
     * bind.
     */
    @FormUrlEncoded
    @POST("/piece/BusinessHandle/show")
    Observable<ApiResponse<BoundBean>> fetchBusinessInfo(@Field("code") String code);

    /**
     * Empty-body POST returning a String, with the same shape as resetWalletPassword.
     */
    @POST("/piece/userHandle/upWalletPass")
    Observable<ApiResponse<String>> updateWalletPassword();

    /**
     * Plate counterpart of fetchLeaseRemain. It adds a nested house.id, a long that is always
     * sent.
     */
    @FormUrlEncoded
    @POST("/piece/plate/LeaseHandle/leaseRemain")
    Observable<ApiResponse<Integer>> fetchPlateLeaseRemain(@Field("house.id") long house_id);

    /**
     * Partial-payment variant of payBillsByWechat that sends a single bills_id String.
     */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/toPayByWxPartial")
    Observable<ApiResponse<String>> payPartialByWechat(@Field("bills_id") String bills_id);

    /**
     * A GET with no parameters, decoding UpDataBean.
     */
    @GET("/piece/VersionShow/getVersion")
    Observable<ApiResponse<UpDataBean>> fetchAppVersion();

    /**
     * Merch variant of the house-detail reads.
     */
    @FormUrlEncoded
    @POST("/piece/merch/HouseShow/detail")
    Observable<ApiResponse<HomeDetailBean>> fetchMerchHouseDetail(@Field("house_id") long house_id);

    /**
     * Sends only an smscode and decodes Object.
     */
    @FormUrlEncoded
    @POST("/piece/UserHandle/clUser")
    Observable<ApiResponse<Object>> clearUserAccount(@Field("smscode") String smscode);

    /**
     * A GET with no parameters returning a list of BankBean.
     */
    @GET("/common/BankShow/list")
    Observable<ApiResponse<List<BankBean>>> listBanks();

    /**
     * Returns the phone as a String for a plate recomm order. showClewPhone is the merch twin.
     */
    @FormUrlEncoded
    @POST("/piece/plate/RecommOrdersHandle/showPhone")
    Observable<ApiResponse<String>> showRecommPhone(@Field("orders_id") long orders_id);

    /**
     * Partial-payment variant of payBillsByAlipay, sending a single bills_id String.
     */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/toPayByZFBPartial")
    Observable<ApiResponse<String>> payPartialByAlipay(@Field("bills_id") String bills_id);

    /**
     * Empty-body POST decoding UserBean, the same type the login calls return.
     */
    @POST("/piece/userHandle/userInfo")
    Observable<ApiResponse<UserBean>> fetchUserInfo();

    /**
     * Plate variant of the house-detail reads.
     */
    @FormUrlEncoded
    @POST("/piece/plate/HouseShow/detail")
    Observable<ApiResponse<HomeDetailBean>> fetchPlateHouseDetail(@Field("house_id") long house_id);

    /**
     * Sends an smscode, whereas bindBusiness sends a code.
     */
    @FormUrlEncoded
    @POST("/piece/BusinessHandle/unBind")
    Observable<ApiResponse<Object>> unbindBusiness(@Field("smscode") String smscode);

    /**
     * Merch twin of listPlateOrganizations, with the same GroupBean rows.
     */
    @POST("/piece/merch/ManagerBase/organizList")
    Observable<ApiResponse<List<GroupBean>>> listMerchOrganizations();

    /**
     * Sends a lease_id and decodes a list of OrderLeaseBean.
     */
    @FormUrlEncoded
    @POST("/piece/merch/LeaseHandle/leases")
    Observable<ApiResponse<List<OrderLeaseBean>>> listOrderLeases(@Field("lease_id") long lease_id);

    /**
     * Sends only phone. A null phone would leave the form body with no fields.
     */
    @FormUrlEncoded
    @POST("/common/smsHandle/sendSmsCode")
    Observable<ApiResponse<Object>> sendSmsCode(@Field("phone") String phone);

    /**
     * Empty-body POST with the same BillListBean rows as listBillHouses, on the landlord path.
     */
    @POST("/piece/landlord/BillsProce/myHouse")
    Observable<ApiResponse<List<BillListBean>>> listLandlordBillHouses();

    /**
     * Looks up by trust_id and decodes LandHouseBean. fetchTrustDetailByHouse looks up by house_id
     * and decodes LandLeaseBean instead.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/LightTrustHandle/detail")
    Observable<ApiResponse<LandHouseBean>> fetchTrustDetail(@Field("trust_id") long trust_id);

    /**
     * Same bills_ids String field as the other full-bill payment calls, posted to toPayByBank.
     */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/toPayByBank")
    Observable<ApiResponse<String>> payBillsByBank(@Field("bills_ids") String bills_ids);

    /**
     * Empty-body POST, the non-landlord twin of listLandlordBillHouses.
     */
    @POST("/piece/BillsProce/myHouse")
    Observable<ApiResponse<List<BillListBean>>> listBillHouses();

    /**
     * Plate twin of protectClewOrder, taking orders_id alone.
     */
    @FormUrlEncoded
    @POST("/piece/plate/recommOrdersHandle/protect")
    Observable<ApiResponse<Object>> protectRecommOrder(@Field("orders_id") long orders_id);

    /**
     * Sends only phone and decodes Object.
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/checkMobilePhone")
    Observable<ApiResponse<Object>> checkMobilePhone(@Field("phone") String phone);

    /**
     * A GET with no parameters. listRegionsByCity takes a city_id and returns CityListBean rows.
     */
    @GET("/common/RegionShow/citys")
    Observable<ApiResponse<List<CityStateBean>>> listCities();

    /**
     * Sends house_id and decodes an Integer. The meaning of the returned code is not defined in
     * this interface.
     */
    @FormUrlEncoded
    @POST("/piece/HouseShow/checkHouseStatus")
    Observable<ApiResponse<Integer>> checkHouseStatus(@Field("house_id") long house_id);

    /**
     * Sends only openid. bindOrRegisterWechat adds phone and smscode to that openid.
     */
    @FormUrlEncoded
    @POST("/piece/userHandle/loginWx")
    Observable<ApiResponse<UserBean>> loginWithWechat(@Field("openid") String openid);

    /**
     * Returns one LeaseBean by lease_id, the same row type listLeases returns.
     */
    @FormUrlEncoded
    @POST("/piece/LeaseHandle/detail")
    Observable<ApiResponse<LeaseBean>> fetchLeaseDetail(@Field("lease_id") long lease_id);

    /**
     * Partial-payment variant of payBillsByBank, sending a single bills_id String.
     */
    @FormUrlEncoded
    @POST("/piece/PaymentHandle/toPayByBankPartial")
    Observable<ApiResponse<String>> payPartialByBank(@Field("bills_id") String bills_id);

    /**
     * Merch twin of protectRecommOrder, taking orders_id alone.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/protect")
    Observable<ApiResponse<Object>> protectClewOrder(@Field("orders_id") long orders_id);

    /**
     * Looks up by house_id and decodes LandLeaseBean, the row type of listLandLeases.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/lightTrustHandle/detailByHouse")
    Observable<ApiResponse<LandLeaseBean>> fetchTrustDetailByHouse(@Field("house_id") long house_id);

    /**
     * Merch twin of showRecommPhone, with the same String reply.
     */
    @FormUrlEncoded
    @POST("/piece/merch/ClewOrdersHandle/showPhone")
    Observable<ApiResponse<String>> showClewPhone(@Field("orders_id") long orders_id);

    /**
     * Sends only house_id and decodes Object.
     */
    @FormUrlEncoded
    @POST("/piece/ClewHandle/convert")
    Observable<ApiResponse<Object>> convertClew(@Field("house_id") long house_id);

    /**
     * Non-plate twin of fetchPlateHouseRecommDetail, with the same UserRecomBean result.
     */
    @FormUrlEncoded
    @POST("/piece/houseRecommOrdersHandle/details")
    Observable<ApiResponse<UserRecomBean>> fetchHouseRecommDetail(@Field("orders_id") long orders_id);

    /**
     * Takes clew_id, not house_id. Entries to remove come from listMyReservations.
     */
    @FormUrlEncoded
    @POST("/piece/ClewHandle/delReserv")
    Observable<ApiResponse<Object>> deleteReservation(@Field("clew_id") long clew_id);

    /**
     * Adds a favourite by house_id. deleteFavorite removes it by the same field.
     */
    @FormUrlEncoded
    @POST("/piece/FavoriteHandle/add")
    Observable<ApiResponse<Object>> addFavorite(@Field("house_id") long house_id);

    /**
     * Landlord twin of fetchBillDetail, with the same bills_id field and BillDetailBean result.
     */
    @FormUrlEncoded
    @POST("/piece/landlord/BillsProce/billsDetail")
    Observable<ApiResponse<BillDetailBean>> fetchLandlordBillDetail(@Field("bills_id") long bills_id);
}
