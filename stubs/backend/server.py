# Stand-in for the app's backend (the real server cannot be had here); keeps all data in memory, loaded from data.json.
"""Answers the paths ApiClient calls as {"code","msg","data"} JSON, from form fields and the data.

Run: python3 stubs/backend/server.py --port 8080 [--data PATH]   (listens on 127.0.0.1 only)
Codes: 200 ok, 300 no/unknown token (the app logs out), 335 refused (msg says why).
Keys starting with "_" in data.json are server-side bookkeeping (owner, pool, status of beans that
have no status field ...) and never leave the server; a "business" given as a string names an entry
of "businesses". The sms code for write-off is printed on the server's stderr.
"""
import argparse
import json
import os
import random
import secrets
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DB = {}
TOKENS = {}      # token -> user id
SMS = {}         # phone -> last code sent
LOCK = threading.Lock()
USER_FIELDS = ("id", "phone", "nickname", "head_image", "merch_might", "plate_might", "show_landlord",
               "bank_status", "token", "business")
CLIENT_HOUSE_FIELDS = ("id", "price", "direction", "label", "toilet", "remark", "living_room", "elevator",
                       "bedroom", "mortgage", "source", "built_up", "house_info_all", "payfor_once",
                       "max_floor", "phone", "cover", "in_floor")


class Refused(Exception):
    """Answered as code 335 with the message."""


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def num(f, key, default=0):
    try:
        return int(float(f.get(key) or default))
    except ValueError:
        raise Refused("参数%s格式错误" % key)


def biz(ref, full=True):
    b = dict(DB["businesses"].get(ref) or DB["businesses"]["none"])
    if not full:  # HomeListBean.BusinessBean has no function switches
        b.pop("function", None)
    return b


def clean(o, full_biz=True):
    """Drops the server-only "_" keys and expands business references."""
    if isinstance(o, list):
        return [clean(x, full_biz) for x in o]
    if not isinstance(o, dict):
        return o
    return {k: (biz(v, full_biz) if k == "business" and isinstance(v, str) else clean(v, full_biz))
            for k, v in o.items() if not k.startswith("_")}


def mask(phone):
    return phone[:3] + "****" + phone[-4:] if phone and len(phone) >= 7 else phone


def find(rows, key, value, msg):
    for r in rows:
        if r.get(key) == value:
            return r
    raise Refused(msg)


def page(rows, f):
    p, limit = max(num(f, "page", 1), 1), max(num(f, "limit", 10), 1)
    return rows[(p - 1) * limit: p * limit]


def match(rows, f, fields):
    """Substring filters: request field -> function reading the row's text; absent or empty = no filter."""
    for field, get in fields.items():
        want = (f.get(field) or "").strip()
        if want:
            rows = [r for r in rows if want in (get(r) or "")]
    return rows


def by_status(rows, f, field="status", key="status", all_value=0):
    if f.get(field) in (None, ""):
        return rows
    want = num(f, field)
    return rows if want == all_value else [r for r in rows if r.get(key) == want]


# ---------------------------------------------------------------- account
def login(f, _):
    user = next((u for u in DB["users"] if u["phone"] == (f.get("phone") or "").strip()), None)
    if user is None:
        raise Refused("该手机号未注册")
    if user.get("password") != f.get("password"):
        raise Refused("密码错误")
    if not user.get("token"):
        user["token"] = secrets.token_hex(16)
    TOKENS[user["token"]] = user["id"]
    return user_json(user)


def user_json(user):
    return clean({k: user.get(k) for k in USER_FIELDS})


def cities(f, _):
    return clean(DB["cities"])


def send_sms(f, _):
    phone = (f.get("phone") or "").strip()
    if len(phone) != 11 or not phone.isdigit():
        raise Refused("请输入正确的手机号")
    SMS[phone] = "%06d" % random.randint(0, 999999)
    print("[sms] code for %s: %s" % (phone, SMS[phone]), file=sys.stderr, flush=True)
    return None


def write_off(f, user):
    code = (f.get("smscode") or "").strip()
    if not code:
        raise Refused("请输入验证码")
    if SMS.get(user["phone"]) != code:
        raise Refused("验证码错误")
    del SMS[user["phone"]]
    DB["users"].remove(user)
    for t in [t for t, uid in TOKENS.items() if uid == user["id"]]:
        del TOKENS[t]
    return None


# ---------------------------------------------------------------- client orders (side = merch | plate)
def client_json(side, o):
    d = clean(o)
    d["customs_phone"] = mask(o.get("customs_phone"))
    h = next((h for h in DB[side]["houses"] if h["id"] == o.get("house")), None)
    d["house"] = {k: h.get(k) for k in CLIENT_HOUSE_FIELDS} if h else None
    return d


def house_text(side, o):
    h = next((h for h in DB[side]["houses"] if h["id"] == o.get("house")), None)
    return h["house_info_all"] if h else ""


def client_list(side, scope):
    def handler(f, user):
        rows = DB[side]["orders"]
        if scope == "own":
            rows = [o for o in rows if o.get("_owner") == user["id"]]
        elif scope == "public":
            rows = [o for o in rows if o.get("_pool") == "public"]
        else:
            gid = num(f, "organiz_id")
            rows = [o for o in rows if o.get("_pool") == "group" and o.get("_organiz_id") == gid]
        rows = match(by_status(rows, f), f, {"customs_name": lambda o: o.get("customs_name"),
                                             "customs_phone": lambda o: o.get("customs_phone"),
                                             "house_info": lambda o: house_text(side, o)})
        return [client_json(side, o) for o in page(rows, f)]
    return handler


def visible_order(side, f, user):
    o = find(DB[side]["orders"], "id", num(f, "orders_id"), "客户订单不存在")
    if o.get("_owner") != user["id"] and not o.get("_pool"):
        raise Refused("客户订单不存在")
    return o


def order_op(side, op):
    def handler(f, user):
        o = visible_order(side, f, user)
        if op == "detail":
            return client_json(side, o)
        if op == "phone":
            return o.get("customs_phone")
        if op == "follow":
            text = (f.get("follow") or "").strip()
            if not text:
                raise Refused("请输入跟进内容")
            o.setdefault("logs", []).insert(0, {"notic": "我添加了跟进", "remark": text, "create_time": now()})
            return None
        if op == "protect":
            if not o.get("_pool"):
                raise Refused("该客户不在客户池中")
            o.update(_owner=user["id"], _pool=None, _organiz_id=None)
            return None
        if op == "release":
            if o.get("_owner") != user["id"]:
                raise Refused("只能释放自己的客户")
            level, gid = num(f, "level", -1), num(f, "organiz_id")
            if level == 0:
                o.update(_owner=None, _pool="public", _organiz_id=None)
            elif level == 1:
                find(DB[side]["groups"], "id", gid, "请选择小组")
                o.update(_owner=None, _pool="group", _organiz_id=gid)
            else:
                raise Refused("请选择释放到公共客户池或小组客户池")
            return None
        if op == "house":
            # house_id 0 (the order has no house yet) sets only the appointment; the house stays
            hid = num(f, "house_id")
            h = find(DB[side]["houses"], "id", hid, "房源不存在") if hid else None
            date = (f.get("appoint_date") or "").strip()
            if not date:
                raise Refused("请选择预约时间")
            o.update(appoint_time=date, status=max(o.get("status") or 1, 2), _specific=num(f, "specific"))
            if h:
                o.update(house=h["id"], business=h.get("business"))
            return biz(o.get("business"))
        raise AssertionError(op)
    return handler


def groups(side):
    return lambda f, user: clean(DB[side]["groups"])


def houses(side):
    def handler(f, user):
        rows = match(DB[side]["houses"], f, {"keywords": lambda h: h.get("house_info_all")})
        for field in ("source", "bedroom", "direction"):
            if num(f, field):
                rows = [h for h in rows if h.get(field) == num(f, field)]
        lo, hi = num(f, "min_price"), num(f, "max_price")
        rows = [h for h in rows if h["price"] >= lo and (not hi or h["price"] <= hi)]
        return clean(page(rows, f), full_biz=False)
    return handler


def check_house(f, user):
    hid = num(f, "house_id")
    return int(any(h["id"] == hid and h.get("status") == 1 for s in ("merch", "plate") for h in DB[s]["houses"]))


# ---------------------------------------------------------------- the user's own and landlord lists
def own_list(table, owner="_user", status=None, full_biz=True, filters=None):
    """status = (request field, row key, value meaning all) or None; filters = substring fields."""
    def handler(f, user):
        rows = [r for r in DB[table] if owner is None or r.get(owner) == user["id"]]
        if status:
            rows = by_status(rows, f, *status)
        rows = match(rows, f, {k: (lambda r, k=k: r.get(k)) for k in (filters or ())})
        return clean(page(rows, f), full_biz)
    return handler


def records(f, user):
    # The app sends the landlord's id as house_id; a real house id of the landlord narrows the list.
    hid = num(f, "house_id")
    rows = [r for r in DB["records"] if r.get("_landlord") == user["id"]]
    if hid and any(r.get("_house_id") == hid for r in rows):
        rows = [r for r in rows if r.get("_house_id") == hid]
    return clean(page(rows, f))


def detail(table, key, field, owner=None, msg="记录不存在"):
    def handler(f, user):
        r = find([r for r in DB[table] if owner is None or r.get(owner) == user["id"]], key, num(f, field), msg)
        return clean(r)
    return handler


def order_leases(f, user):
    lid = num(f, "lease_id")
    return clean([r for r in DB["order_leases"] if r.get("_lease_id") == lid])


def delete(table, key, field, msg):
    def handler(f, user):
        rows = DB[table]
        r = find([r for r in rows if r.get("_user") == user["id"]], key, num(f, field), msg)
        rows.remove(r)
        return None
    return handler


# ---------------------------------------------------------------- reserved homes and their payment
def destined(f, user):
    oid, src = num(f, "orders_id"), num(f, "source", -1)
    for r in DB["destined"]:
        if r["orders_id"] == oid and r.get("_user") == user["id"] and (src < 0 or r.get("source") == src):
            return r
    raise Refused("预定订单不存在")


def destined_detail(f, user):
    return clean(destined(f, user))


def amounts(r):
    try:
        deposit = float(r.get("deposit") or 0)
    except ValueError:
        deposit = 0.0
    fee = round(deposit * DB["pay"].get("fee_rate", 0), 2)
    return deposit + fee, fee


def unpaid(f, user):
    r = destined(f, user)
    if r.get("stage") != 0:
        raise Refused("该订单无需支付")
    return r


def calculate(f, user):
    total, fee = amounts(unpaid(f, user))
    return {"total_str": "%.2f" % total, "company": DB["pay"]["company"], "fee_str": "%.2f" % fee}


def pay(channel):
    def handler(f, user):
        r = unpaid(f, user)
        pid = "%s%d%02d%d" % (channel, r["orders_id"], r.get("source", 0), int(time.time() * 1000) % 10 ** 8)
        if channel == "BK":
            # the bank's own payment page is outside this stand-in; the app only shows its address
            return "https://bank-pay.example/pay?pay_id=%s&amount=%.2f" % (pid, amounts(r)[0])
        return pid
    return handler


ROUTES = {
    "/piece/userHandle/loginPassword": login,
    "/common/RegionShow/citys": cities,
    "/common/smsHandle/sendSmsCode": send_sms,
    "/piece/UserHandle/clUser": write_off,
    "/piece/HouseShow/checkHouseStatus": check_house,
    "/piece/merch/HouseShow/list": houses("merch"),
    "/piece/plate/HouseShow/list": houses("plate"),
    "/piece/merch/ManagerBase/organizList": groups("merch"),
    "/piece/plate/ManagerBase/organizList": groups("plate"),
    "/piece/LeaseHandle/list": own_list("leases", status=("status", "_status", -2)),
    "/piece/LeaseHandle/detail": detail("leases", "id", "lease_id", msg="租约不存在"),
    "/piece/merch/LeaseHandle/leases": order_leases,
    "/piece/destineHouseHandle/list": own_list("destined"),
    "/piece/destineHouseHandle/details": destined_detail,
    "/piece/destineHouseHandle/calculateAmount": calculate,
    "/piece/destineHouseHandle/toPayByBank": pay("BK"),
    "/piece/destineHouseHandle/toPayByWx": pay("WX"),
    "/piece/destineHouseHandle/toPayByZFB": pay("ZFB"),
    "/piece/FavoriteHandle/myFavoriteHouse": own_list("favorites", full_biz=False),
    "/piece/FavoriteHandle/del": delete("favorites", "id", "house_id", "收藏不存在"),
    "/piece/ClewHandle/myReserv": own_list("reservations"),
    "/piece/ClewHandle/delReserv": delete("reservations", "id", "clew_id", "约看不存在"),
    "/piece/WalletHandle/log_list": own_list("wallet_logs", status=("source", "_source", 0)),
    "/piece/recommHandle/list": own_list("recommends", status=("status", "_status", 0),
                                         filters=("customs_name", "customs_phone")),
    "/piece/houseRecommOrdersHandle/list": own_list("house_recomms", status=("status", "status", 0),
                                                    filters=("landlord_name", "landlord_phone")),
    "/piece/houseRecommOrdersHandle/details": detail("house_recomms", "id", "orders_id", "_user", "推荐不存在"),
    "/piece/plate/houseRecommOrdersHandle/list": own_list("house_recomms", None, ("status", "status", 0),
                                                          filters=("landlord_name", "landlord_phone")),
    "/piece/plate/houseRecommOrdersHandle/details": detail("house_recomms", "id", "orders_id", msg="推荐不存在"),
    "/piece/landlord/lightTrustHandle/leaseList": own_list("land_leases", "_landlord", ("status", "_status", 0)),
    "/piece/landlord/WalletHandle/bills_list": own_list("land_bills", "_landlord", ("status", "_status", 0)),
    "/piece/landlord/operateLogHandle/maintenanceLog": records,
}
for _side, _base, _phone in (("merch", "/piece/merch/ClewOrdersHandle/", "/piece/merch/ClewOrdersHandle/showPhone"),
                             ("plate", "/piece/plate/recommOrdersHandle/", "/piece/plate/RecommOrdersHandle/showPhone")):
    for _name, _scope in (("listOwner", "own"), ("listPublic", "public"), ("listOrganiz", "group")):
        ROUTES[_base + _name] = client_list(_side, _scope)
    for _name in ("detail", "addFollow", "protect", "release", "addHouse"):
        ROUTES[_base + _name] = order_op(_side, {"addFollow": "follow", "addHouse": "house"}.get(_name, _name))
    ROUTES[_phone] = order_op(_side, "phone")


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        raw = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def handle_any(self):
        url = urlsplit(self.path)
        fields = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        length = int(self.headers.get("Content-Length") or 0)
        if length:
            body = self.rfile.read(length).decode("utf-8", "replace")
            fields.update({k: v[-1] for k, v in parse_qs(body, keep_blank_values=True).items()})
        route = ROUTES.get(url.path)
        if route is None:
            return self.answer(404, {"code": 404, "msg": "接口不存在: " + url.path, "data": None})
        with LOCK:
            user = None
            if not url.path.startswith("/common/") and url.path != "/piece/userHandle/loginPassword":
                uid = TOKENS.get(self.headers.get("token") or "")
                user = next((u for u in DB["users"] if u["id"] == uid), None)
                if user is None:
                    return self.answer(200, {"code": 300, "msg": "登录已失效", "data": None})
            try:
                data = route(fields, user)
            except Refused as e:
                return self.answer(200, {"code": 335, "msg": str(e), "data": None})
            except Exception as e:  # a bug here: say so instead of dropping the connection
                return self.answer(500, {"code": 500, "msg": "stand-in error: %r" % e, "data": None})
        self.answer(200, {"code": 200, "msg": "操作成功", "data": data})

    do_GET = do_POST = handle_any


def main():
    ap = argparse.ArgumentParser(description="Stand-in backend for the app, data in memory.")
    ap.add_argument("--port", type=int, default=8080)
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"))
    args = ap.parse_args()
    with open(args.data, encoding="utf-8") as fh:
        DB.update(json.load(fh))
    for u in DB["users"]:
        if u.get("token"):
            TOKENS[u["token"]] = u["id"]
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("backend stand-in on http://127.0.0.1:%d (data %s)" % (args.port, args.data), file=sys.stderr, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
