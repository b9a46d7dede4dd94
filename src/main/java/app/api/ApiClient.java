/*
 * Wraps each ApiService endpoint the screens use in a static method that takes the context, the
 * observer and then the call's own arguments, builds the Retrofit call through api() and hands it
 * to request(). No method returns a value or keeps state, so every result or error reaches the
 * caller only through the observer it passes in. Several public methods differ only in name and
 * call the same endpoint with the same arguments, so they return the same data. The list wrappers
 * pass page and limit straight through, and no paging position is tracked here.
 */
package app.api;

import android.content.Context;

import app.api.net.ApiResponse;
import app.api.net.BaseObserver;
import app.api.net.RetrofitClient;
import app.api.net.RxTransformers;

import com.example.jiajiale.bean.BusinerBean;
import com.example.jiajiale.bean.CityStateBean;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.bean.LandLeaseBean;
import com.example.jiajiale.bean.LandWallBean;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.bean.LookBean;
import com.example.jiajiale.bean.LookLogBean;
import com.example.jiajiale.bean.OrderLeaseBean;
import com.example.jiajiale.bean.PayMoneyBean;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.bean.RecovHomeBean;
import com.example.jiajiale.bean.UserBean;
import com.example.jiajiale.bean.UserRecomBean;
import com.example.jiajiale.bean.WalletLogView_;

import io.reactivex.Observable;

import java.util.List;

/**
 * The screens' requests: each sends one ApiService call on the io thread, delivers the answer to
 * the observer on the main thread and is bound to the calling activity's life. Merchant-side
 * orders (OrderDetailActivity) use the /piece/merch endpoints, platform-side orders
 * (OrderPTDetailActivity, the "Pt" names) the /piece/plate ones.
 */
public class ApiClient {

    /**
     * Asks RetrofitClient for the service on every call instead of holding it in a field, so each
     * request uses whatever instance RetrofitClient gives out at that moment.
     */
    private static ApiService api() {
        return RetrofitClient.getApiService();
    }

    /**
     * Every request is started here. A Retrofit Rx observable is cold and sends nothing until it
     * is subscribed, so a wrapper that built a call without passing it here would send no request.
     * The RxTransformers transformer is composed before subscribing so that the observer gets the
     * result on the threads and within the lifetime it sets up, and the observer alone handles
     * both success and failure.
     */
    private static <T> void request(Context context, Observable<ApiResponse<T>> call, BaseObserver<T> observer) {
        call.compose(RxTransformers.schedulersForActivity(context)).subscribe(observer);
    }

    // Account and start
    public static void login(Context context, BaseObserver<UserBean> observer, String phone, String password) {
        // Both strings are passed on unchanged; LoginActivity trims the phone but not the password
        // before calling.
        request(context, api().loginWithPassword(phone, password), observer);
    }

    public static void getCities(Context context, BaseObserver<List<CityStateBean>> observer) {
        // Answers the city list; MyApplition takes the first entry as the current city and ignores
        // an empty or failed answer.
        request(context, api().listCities(), observer);
    }

    public static void sendCode(Context context, BaseObserver<Object> observer, String phone) {
        request(context, api().sendSmsCode(phone), observer);
    }

    public static void writeOffUser(Context context, BaseObserver<Object> observer, String smsCode) {
        // Takes only the SMS code and no phone; sendCode is the wrapper here that sends a code to
        // a phone number.
        request(context, api().clearUserAccount(smsCode), observer);
    }

    // Client orders, merchant side
    public static void getOrderDetail(Context context, BaseObserver<ClientBean> observer, long orderId) {
        request(context, api().fetchClewOrderDetail(orderId), observer);
    }

    public static void protectOrder(Context context, BaseObserver<Object> observer, long orderId) {
        // Answers an untyped Object, like the other Object wrappers here, so callers can act only
        // on success or failure.
        request(context, api().protectClewOrder(orderId), observer);
    }

    public static void getGroups(Context context, BaseObserver<List<GroupBean>> observer) {
        request(context, api().listMerchOrganizations(), observer);
    }

    public static void assignRecord(Context context, BaseObserver<Object> observer, long orderId, int level, int groupId) {
        // groupId is an int here but a long in getManagerGroupClients and getMyGroupClients, so a
        // value taken from one may need a cast to reach the other.
        request(context, api().releaseClewOrder(orderId, level, groupId), observer);
    }

    public static void addFollowLog(Context context, BaseObserver<Object> observer, long orderId, String follow) {
        request(context, api().addClewOrderFollow(orderId, follow), observer);
    }

    public static void addOrderHouse(Context context, BaseObserver<BusinerBean> observer, long orderId, long houseId, String appointDate, int specific) {
        // appointDate goes out as the caller wrote it; nothing here parses or checks it. The
        // answer is a BusinerBean, not an empty acknowledgement.
        request(context, api().addHouseToClewOrder(orderId, houseId, appointDate, specific), observer);
    }

    public static void getCustomsPhone(Context context, BaseObserver<String> observer, long orderId) {
        // Answers the phone number as a plain String rather than a bean.
        request(context, api().showClewPhone(orderId), observer);
    }

    public static void getOrderLeases(Context context, BaseObserver<List<OrderLeaseBean>> observer, long leaseId) {
        // The id is named leaseId, yet it is listOrderLeases' only argument, and the answer is a
        // list of OrderLeaseBean rows.
        request(context, api().listOrderLeases(leaseId), observer);
    }

    // Client orders, platform side
    public static void getPtOrderDetail(Context context, BaseObserver<ClientBean> observer, long orderId) {
        // Platform twin of getOrderDetail, with the same argument and answer type. The next six
        // methods pair with the merchant ones above in the same order; getOrderLeases is the only
        // merchant method here without a twin.
        request(context, api().fetchPlateRecommDetail(orderId), observer);
    }

    public static void protectPtOrder(Context context, BaseObserver<Object> observer, long orderId) {
        request(context, api().protectRecommOrder(orderId), observer);
    }

    public static void getPtGroups(Context context, BaseObserver<List<GroupBean>> observer) {
        request(context, api().listPlateOrganizations(), observer);
    }

    public static void reassignRecord(Context context, BaseObserver<Object> observer, long orderId, int level, int groupId) {
        // Takes the same arguments in the same order as assignRecord (orderId, level, groupId) and
        // differs only in endpoint.
        request(context, api().releaseRecommOrder(orderId, level, groupId), observer);
    }

    public static void addOrderFollow(Context context, BaseObserver<Object> observer, long orderId, String follow) {
        request(context, api().addRecommFollow(orderId, follow), observer);
    }

    public static void updateOrderAppoint(Context context, BaseObserver<BusinerBean> observer, long orderId, long houseId, String appointDate, int specific) {
        // Despite the name, it sends the same house and appointment arguments as addOrderHouse,
        // here to addHouseToRecommOrder.
        request(context, api().addHouseToRecommOrder(orderId, houseId, appointDate, specific), observer);
    }

    public static void getOrderPhone(Context context, BaseObserver<String> observer, long orderId) {
        request(context, api().showRecommPhone(orderId), observer);
    }

    // Houses and leases of an order
    public static void checkHouseStatus(Context context, BaseObserver<Integer> observer, long houseId) {
        // Answers a bare Integer for one house; this class does not interpret it.
        request(context, api().checkHouseStatus(houseId), observer);
    }

    public static void getLeaseDetail(Context context, BaseObserver<LeaseBean> observer, long leaseId) {
        request(context, api().fetchLeaseDetail(leaseId), observer);
    }

    public static void getHomes(Context context, BaseObserver<List<HomeListBean>> observer, int page, int limit) {
        // Every filter argument of listMerchHouses is fixed to an empty string or 0, so callers
        // can set only page and limit, the tenth and eleventh arguments. Filtering would need new
        // parameters here.
        request(context, api().listMerchHouses("", 0, 0, 0, 0, 0, 0, 0, 0, page, limit, 0), observer);
    }

    public static void getPtHomes(Context context, BaseObserver<List<HomeListBean>> observer, int page, int limit) {
        // Uses the same fixed filters as getHomes, sent to the platform house list.
        request(context, api().listPlateHouses("", 0, 0, 0, 0, 0, 0, 0, 0, page, limit, 0), observer);
    }

    // Client lists: merchant side
    public static void getManagerMyClients(Context context, BaseObserver<List<ClientBean>> observer, int status, int page, int limit, String name, String phone, String house) {
        // getManagerMyClients, getMyClients, getMyClientList and getOrderClients all call
        // listOwnerClewOrders with the same six values in the same order, so a change to that
        // endpoint's arguments has to be made in all four.
        request(context, api().listOwnerClewOrders(status, page, limit, name, phone, house), observer);
    }

    public static void getMyClients(Context context, BaseObserver<List<ClientBean>> observer, int status, int page, int limit, String name, String phone, String house) {
        request(context, api().listOwnerClewOrders(status, page, limit, name, phone, house), observer);
    }

    public static void getMyClientList(Context context, BaseObserver<List<ClientBean>> observer, int status, int page, int limit, String name, String phone, String house) {
        request(context, api().listOwnerClewOrders(status, page, limit, name, phone, house), observer);
    }

    public static void getOrderClients(Context context, BaseObserver<List<ClientBean>> observer, int status, int page, int limit, String name, String phone, String house) {
        request(context, api().listOwnerClewOrders(status, page, limit, name, phone, house), observer);
    }

    public static void getManagerPublicClients(Context context, BaseObserver<List<ClientBean>> observer, int status, int page, int limit, String name, String phone, String house) {
        // getManagerPublicClients and getPublicClients both reach listPublicClewOrders with
        // identical arguments.
        request(context, api().listPublicClewOrders(status, page, limit, name, phone, house), observer);
    }

    public static void getPublicClients(Context context, BaseObserver<List<ClientBean>> observer, int status, int page, int limit, String name, String phone, String house) {
        request(context, api().listPublicClewOrders(status, page, limit, name, phone, house), observer);
    }

    public static void getManagerGroupClients(Context context, BaseObserver<List<ClientBean>> observer, long groupId, int status, int page, int limit, String name, String phone, String house) {
        // The group id comes first, before status and paging; getMyGroupClients sends exactly the
        // same call.
        request(context, api().listOrganizClewOrders(groupId, status, page, limit, name, phone, house), observer);
    }

    public static void getMyGroupClients(Context context, BaseObserver<List<ClientBean>> observer, long groupId, int status, int page, int limit, String name, String phone, String house) {
        request(context, api().listOrganizClewOrders(groupId, status, page, limit, name, phone, house), observer);
    }

    // Client lists: platform side
    public static void getClientList(Context context, BaseObserver<List<ClientBean>> observer, int status, int page, int limit, String name, String phone, String house) {
        // getClientList, getClients and getPtClients all reach listOwnerRecommOrders with the same
        // arguments, mirroring the merchant owner list above.
        request(context, api().listOwnerRecommOrders(status, page, limit, name, phone, house), observer);
    }

    public static void getClients(Context context, BaseObserver<List<ClientBean>> observer, int status, int page, int limit, String name, String phone, String house) {
        request(context, api().listOwnerRecommOrders(status, page, limit, name, phone, house), observer);
    }

    public static void getPtClients(Context context, BaseObserver<List<ClientBean>> observer, int status, int page, int limit, String name, String phone, String house) {
        request(context, api().listOwnerRecommOrders(status, page, limit, name, phone, house), observer);
    }

    public static void getPublicPtClients(Context context, BaseObserver<List<ClientBean>> observer, int status, int page, int limit, String name, String phone, String house) {
        request(context, api().listPublicRecommOrders(status, page, limit, name, phone, house), observer);
    }

    public static void getGroupClients(Context context, BaseObserver<List<ClientBean>> observer, long groupId, int status, int page, int limit, String name, String phone, String house) {
        // Like getManagerGroupClients, it puts the group id ahead of the status, paging and text
        // filters.
        request(context, api().listOrganizRecommOrders(groupId, status, page, limit, name, phone, house), observer);
    }

    // Recommendations
    public static void getMyRecommends(Context context, BaseObserver<List<RecommendBean>> observer, int status, int page, int limit, String name, String phone) {
        // Has no house filter, so name and phone are the only text filters. Its rows are
        // RecommendBean, not the UserRecomBean used by the house recommendation lists below.
        request(context, api().listRecommends(status, page, limit, name, phone), observer);
    }

    public static void getMyRecomHomes(Context context, BaseObserver<List<UserRecomBean>> observer, int status, int page, int limit, String name, String phone) {
        // getMyRecomHomes, getMyRecommendHouses and getUserRecommends share listHouseRecommOrders,
        // while getPlatformRecomHomes and getPlatformRecommends share listPlateHouseRecommOrders.
        request(context, api().listHouseRecommOrders(status, page, limit, name, phone), observer);
    }

    public static void getMyRecommendHouses(Context context, BaseObserver<List<UserRecomBean>> observer, int status, int page, int limit, String name, String phone) {
        request(context, api().listHouseRecommOrders(status, page, limit, name, phone), observer);
    }

    public static void getUserRecommends(Context context, BaseObserver<List<UserRecomBean>> observer, int status, int page, int limit, String name, String phone) {
        request(context, api().listHouseRecommOrders(status, page, limit, name, phone), observer);
    }

    public static void getPlatformRecomHomes(Context context, BaseObserver<List<UserRecomBean>> observer, int status, int page, int limit, String name, String phone) {
        request(context, api().listPlateHouseRecommOrders(status, page, limit, name, phone), observer);
    }

    public static void getPlatformRecommends(Context context, BaseObserver<List<UserRecomBean>> observer, int status, int page, int limit, String name, String phone) {
        request(context, api().listPlateHouseRecommOrders(status, page, limit, name, phone), observer);
    }

    public static void getRecomHomeDetail(Context context, BaseObserver<UserRecomBean> observer, long recomId) {
        // Fetches one recommendation by id; getPtRecomHomeDetail is its platform twin with the
        // same answer type.
        request(context, api().fetchHouseRecommDetail(recomId), observer);
    }

    public static void getPtRecomHomeDetail(Context context, BaseObserver<UserRecomBean> observer, long recomId) {
        request(context, api().fetchPlateHouseRecommDetail(recomId), observer);
    }

    // Wallet and landlord
    public static void getWalletLogs(Context context, BaseObserver<List<WalletLogView_>> observer, int source, int page, int limit) {
        // source comes first, ahead of page and limit.
        request(context, api().listWalletLogs(source, page, limit), observer);
    }

    public static void getLandLeases(Context context, BaseObserver<List<LandLeaseBean>> observer, int page, int limit, int status) {
        // The order here is page, limit, status, but the wallet bill calls just below take status,
        // page, limit. Mixing them up still compiles because all three are ints.
        request(context, api().listLandLeases(page, limit, status), observer);
    }

    public static void getLandWallLogs(Context context, BaseObserver<List<LandWallBean>> observer, int status, int page, int limit) {
        // getLandWallLogs and getLandWalls send the same call and return the same LandWallBean
        // list.
        request(context, api().listLandlordWalletBills(status, page, limit), observer);
    }

    public static void getLandWalls(Context context, BaseObserver<List<LandWallBean>> observer, int status, int page, int limit) {
        request(context, api().listLandlordWalletBills(status, page, limit), observer);
    }

    /** The records (记录) of a landlord's houses: the maintenance log, whose rows carry photos. */
    public static void getLookLogs(Context context, BaseObserver<List<LookLogBean>> observer, long landlordId, int page, int limit) {
        // Keyed only by landlordId plus paging; unlike the other landlord lists, it takes no
        // status.
        request(context, api().fetchMaintenanceLogs(landlordId, page, limit), observer);
    }

    // The user's own lists
    public static void getLeaseList(Context context, BaseObserver<List<LeaseBean>> observer, int status, int page, int limit) {
        // Filters by status first, then pages.
        request(context, api().listLeases(status, page, limit), observer);
    }

    public static void getReserveHomeList(Context context, BaseObserver<List<RecovHomeBean>> observer, int page, int limit) {
        request(context, api().listDestinedHouses(page, limit), observer);
    }

    public static void getCollects(Context context, BaseObserver<List<HomeListBean>> observer, int page, int limit) {
        request(context, api().listFavoriteHouses(page, limit), observer);
    }

    public static void deleteCollect(Context context, BaseObserver<Object> observer, long houseId) {
        // Removes a favourite by house id.
        request(context, api().deleteFavorite(houseId), observer);
    }

    public static void getLookList(Context context, BaseObserver<List<LookBean>> observer, int page, int limit) {
        request(context, api().listMyReservations(page, limit), observer);
    }

    public static void deleteLook(Context context, BaseObserver<Object> observer, long lookId) {
        // Takes the reservation's own id, where deleteCollect takes a house id.
        request(context, api().deleteReservation(lookId), observer);
    }

    // Reserved homes and their payment
    public static void getReserveDetail(Context context, BaseObserver<RecovHomeBean> observer, long orderId, int source) {
        // All five reserved-home calls take the same orderId and source pair in the same order, so
        // a screen can keep the two values and reuse them for the detail, the amount and each
        // payment method.
        request(context, api().fetchDestinedHouseDetail(orderId, source), observer);
    }

    public static void getPayMessage(Context context, BaseObserver<PayMoneyBean> observer, long orderId, int source) {
        request(context, api().calculateDestinedAmount(orderId, source), observer);
    }

    public static void getBankPayUrl(Context context, BaseObserver<String> observer, long orderId, int source) {
        // The three payment calls differ only in endpoint, and each answers a String that the
        // caller uses for its payment method.
        request(context, api().payDestinedHouseByBank(orderId, source), observer);
    }

    public static void getWxPayId(Context context, BaseObserver<String> observer, long orderId, int source) {
        request(context, api().payDestinedHouseByWechat(orderId, source), observer);
    }

    public static void getAlipayPayId(Context context, BaseObserver<String> observer, long orderId, int source) {
        request(context, api().payDestinedHouseByAlipay(orderId, source), observer);
    }
}
